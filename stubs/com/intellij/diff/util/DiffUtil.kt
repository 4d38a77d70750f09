// Host stand-in.
package com.intellij.diff.util

import com.intellij.openapi.editor.ex.*

object DiffUtil {
  fun getLinesRange(document: Document, line1: Int, line2: Int): TextRange {
    val lines = document.immutableCharSequence.split('\n')
    val start = lines.take(line1).sumOf { it.length + 1 }
    return TextRange(start, start + lines.subList(line1, line2).joinToString("\n").length)
  }
}
