// Host stand-in.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.protocol.*

class VcsModel {
  val getFoldingDescription = RdCall<DiffFoldingDescriptionRequest, DiffFoldingDescriptionReply?>()
  val getVcsGutterMarkerOldContent = RdCall<VcsGutterMarkerId, String?>()
}
data class TextControlId(val documentId: String)
data class DiffFoldingDescriptionRequest(val editorId: TextControlId, val lineNumber: Int)
data class DiffFoldingDescriptionReply(val description: String, val anchorLine: Int)
data class VcsGutterMarkerId(val documentId: String, val highlighterId: Long)
data class ActionRegistrationModel(val actionGroup: String)
data class BeDiffFoldingSettings(val contextRange: Int = 0, val expandByDefault: Boolean = false)
class BeOneSideDiffViewer(val content: BeControl, val editorId: TextControlId, val group: ActionRegistrationModel?) : BeControl()
class BeUnifiedDiffViewer(val content: BeControl, val editorId: TextControlId, val group: ActionRegistrationModel?) : BeControl() { val foldingSettings = Property(BeDiffFoldingSettings()) }
data class BeSideBySideDiffViewer(val content: BeControl, val leftId: TextControlId, val leftGroup: ActionRegistrationModel?,
                                  val rightId: TextControlId, val rightGroup: ActionRegistrationModel?) : BeControl() {
  val foldingSettings = Property(BeDiffFoldingSettings())
}
