/*
 * Answers two backend requests from a client's VCS model by finding the document the client names
 * and reading data from it. When the model extension is created for a session, both handlers are
 * installed on the model. Each handler finds the document through the session's document
 * synchronizer and returns null at the first missing piece. The folding handler runs the
 * line-separator lookup inside a read action and wraps its text and anchor line in a reply. The
 * gutter handler maps a highlighter back to its changed range in the line status tracker and
 * returns that range's text from the base document.
 */
package com.intellij.platform.vcs.backend.split

import com.intellij.diff.tools.util.FoldingModelSupport
import com.intellij.diff.util.DiffUtil
import com.intellij.openapi.application.readAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.util.setSuspend
import com.intellij.openapi.vcs.impl.LineStatusTrackerManager
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionReply
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionRequest
import com.jetbrains.rd.ide.model.VcsGutterMarkerId
import com.jetbrains.rd.ide.model.VcsModel
import com.jetbrains.rd.protocol.SolutionExtListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.BackendDocumentHost

internal class VcsModelListener : SolutionExtListener<VcsModel> {
  override fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: VcsModel) {
    // The folding handler is installed as suspending so it can await the read action, while the
    // gutter handler runs as a plain synchronous call.
    model.getFoldingDescription.setSuspend { _, request -> getDiffFoldingDescription(session, request) }
    model.getVcsGutterMarkerOldContent.set { request -> getVcsGutterMarkerOldContent(session, request) }
  }

  private suspend fun getDiffFoldingDescription(session: ClientProjectSession,
                                                request: DiffFoldingDescriptionRequest): DiffFoldingDescriptionReply? {
    val docSynch = BackendDocumentHost.getInstance(session.appSession).tryGetSynchronizer(request.editorId.documentId)
    val document = docSynch?.document ?: return null
    val description = readAction {
      FoldingModelSupport.getLineSeparatorDescription(session.project, document, request.lineNumber)
    } ?: return null
    return DiffFoldingDescriptionReply(description.description, description.anchorLine)
  }

  private fun getVcsGutterMarkerOldContent(session: ClientProjectSession, request: VcsGutterMarkerId): String? {
    val project = session.project
    val docSynch = BackendDocumentHost.getInstance(session.appSession).tryGetSynchronizer(request.documentId) ?: return null
    val document = docSynch.document ?: return null
    val markupContributor = BackendMarkupHost.getInstance(session.appSession).getContributor(document, project) ?: return null

    val foundGutterMarker = markupContributor.getRangeMarker(request.highlighterId) ?: return null

    val tracker = LineStatusTrackerManager.getInstance(project).getLineStatusTracker(document) ?: return null
    // Only the marker's start offset picks the line, so a marker spanning several lines resolves
    // through its first line.
    val lineNumber = document.getLineNumber(foundGutterMarker.textRange.startOffset)
    val range = tracker.getRangeForLine(lineNumber) ?: return null

    // The range's vcs lines index the base document rather than the edited one, so the text is cut
    // from tracker.vcsDocument.
    val linesRange = DiffUtil.getLinesRange(tracker.vcsDocument, range.vcsLine1, range.vcsLine2)
    return linesRange.subSequence(tracker.vcsDocument.immutableCharSequence).toString()
  }
}
