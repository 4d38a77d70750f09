// Host stand-in.
package com.intellij.diff.tools.simple

import com.intellij.diff.tools.util.base.DiffViewerBase
import com.intellij.openapi.editor.ex.EditorEx

class SimpleDiffViewer(val editor1: EditorEx, val editor2: EditorEx) : DiffViewerBase()
class SimpleOnesideDiffViewer(val editor: EditorEx) : DiffViewerBase()
