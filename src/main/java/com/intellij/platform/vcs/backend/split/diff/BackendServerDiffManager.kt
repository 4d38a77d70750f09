/*
 * Routes diff requests by client. Calls made under the local client id go to the standard diff
 * manager, and all other calls are shown for the remote client. showDiff sends remote calls to
 * showDiffBuiltin, which hands them to showRemoteDiff. There, a controller session in a modal
 * state gets a modal diff dialog, and every other case opens the chain in a focused diff editor
 * tab.
 */
package com.intellij.platform.vcs.backend.split.diff

import com.intellij.codeWithMe.ClientId
import com.intellij.diff.DiffDialogHints
import com.intellij.diff.DiffManagerImpl
import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.editor.ChainDiffVirtualFile
import com.intellij.diff.editor.DiffEditorTabFilesManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diff.DiffBundle
import com.intellij.openapi.project.Project

internal class BackendServerDiffManager: DiffManagerImpl() {
  override fun showDiff(project: Project?, chain: DiffRequestChain, hints: DiffDialogHints) {
    if (ClientId.isCurrentlyUnderLocalId) {
      super.showDiff(project, chain, hints)
    }
    else {
      showDiffBuiltin(project, chain, hints)
    }
  }

  override fun showDiffBuiltin(project: Project?, chain: DiffRequestChain, hints: DiffDialogHints) {
    if (ClientId.isCurrentlyUnderLocalId) {
      super.showDiffBuiltin(project, chain, hints)
    }
    else {
      showRemoteDiff(project, chain)
    }
  }

  private fun showRemoteDiff(project: Project?, chain: DiffRequestChain) {
    if (project == null) {
      // A remote diff needs a project to find the client session and the editor tab manager, so a
      // null project throws IllegalStateException.
      error("Can't show diff: project is null - $chain")
    }

    val session = ClientSessionsUtil.getCurrentSession(project)
    if (session.isController && ModalityState.current() != ModalityState.nonModal()) {
      super.showDiffBuiltin(project, chain, DiffDialogHints.MODAL)
    }
    else {
      val diffFile = ChainDiffVirtualFile(chain, DiffBundle.message("label.default.diff.editor.tab.name"))
      DiffEditorTabFilesManager.getInstance(project).showDiffFile(diffFile, /* focusEditor = */ true)
    }
  }
}
