// Host stand-in.
package com.intellij.openapi.editor.event

import com.intellij.openapi.editor.ex.EditorEx
import java.awt.event.MouseEvent

enum class EditorMouseEventArea { EDITING_AREA }
/**
 * Drops its arguments; the platform event exposes them.
 */
class EditorMouseEvent(editor: EditorEx, mouseEvent: MouseEvent, area: EditorMouseEventArea)
