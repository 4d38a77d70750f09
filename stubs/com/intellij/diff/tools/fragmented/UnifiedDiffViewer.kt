// Host stand-in.
package com.intellij.diff.tools.fragmented

import com.intellij.diff.tools.util.base.DiffViewerBase
import com.intellij.openapi.editor.ex.EditorEx

class UnifiedDiffViewer(val editor: EditorEx) : DiffViewerBase()
