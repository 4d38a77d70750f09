// Host stand-in.
package com.intellij.diff.tools.util

import com.intellij.openapi.editor.ex.Document
import com.intellij.openapi.project.Project
import javax.swing.*

object FoldingModelSupport {
  class LineSeparatorDescription(val description: String, val anchorLine: Int)
  fun getLineSeparatorDescription(project: Project?, document: Document, line: Int): LineSeparatorDescription? {
    val lines = document.immutableCharSequence.lines()
    /**
     * Brace heuristic; the platform uses the language's structure.
     */
    val anchor = (line downTo 0).firstOrNull { lines[it].trimEnd().endsWith('{') } ?: return null
    return LineSeparatorDescription(lines[anchor].trim(), anchor)
  }
}
class DiffSplitter(val first: JComponent, val second: JComponent) : JPanel()
