// Host stand-in.
package com.intellij.diff.tools.util.side

import javax.swing.*

class DiffContentLayoutPanel(val title: JComponent?, val content: JComponent) : JPanel()
