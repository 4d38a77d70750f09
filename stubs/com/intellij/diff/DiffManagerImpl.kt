// Host stand-in.
package com.intellij.diff

import com.intellij.diff.chains.DiffRequestChain
import com.intellij.openapi.project.Project

enum class DiffDialogHints { DEFAULT, MODAL }
open class DiffManagerImpl {
  val windows = mutableListOf<Any>()
  open fun showDiff(project: Project?, chain: DiffRequestChain, hints: DiffDialogHints) = showDiffBuiltin(project, chain, hints)
  /**
   * Only records the call; the platform opens a diff.
   */
  open fun showDiffBuiltin(project: Project?, chain: DiffRequestChain, hints: DiffDialogHints) { windows += chain to hints }
}
