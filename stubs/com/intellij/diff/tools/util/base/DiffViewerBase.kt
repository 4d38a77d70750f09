// Host stand-in.
package com.intellij.diff.tools.util.base

import javax.swing.*

interface DiffViewerListener

open class DiffViewerBase {
  val textSettings = TextDiffSettings()
  /**
   * Empty here; the platform stores and notifies listeners.
   */
  fun addListener(listener: DiffViewerListener) {}
}
class TextDiffSettings
class DiffPanelBase(val viewer: DiffViewerBase, content: JComponent) : JPanel() { init { add(content) } }
