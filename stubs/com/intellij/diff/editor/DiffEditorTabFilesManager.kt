// Host stand-in.
package com.intellij.diff.editor

import com.intellij.diff.chains.DiffRequestChain
import com.intellij.openapi.project.Project

data class ChainDiffVirtualFile(val chain: DiffRequestChain, val name: String)
class DiffEditorTabFilesManager {
  val tabs = mutableListOf<Any>()
  /**
   * Only records the file; the platform opens an editor.
   */
  fun showDiffFile(file: ChainDiffVirtualFile, focusEditor: Boolean) { tabs += file to focusEditor }
  companion object { fun getInstance(project: Project) = project.service { DiffEditorTabFilesManager() } }
}
