// Host stand-in.
package com.intellij.openapi.editor.ex

import javax.swing.*

open class EditorEx(val document: Document) { val component: JComponent = JPanel() }
/**
 * Fixed text; the platform document is editable.
 */
class Document(val immutableCharSequence: String) { fun getLineNumber(offset: Int) = immutableCharSequence.take(offset).count { it == '\n' } }
class TextRange(val startOffset: Int, val endOffset: Int) { fun subSequence(text: CharSequence) = text.subSequence(startOffset, endOffset) }
class RangeMarker(val textRange: TextRange)
