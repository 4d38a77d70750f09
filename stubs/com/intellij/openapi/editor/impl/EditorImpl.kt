// Host stand-in.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.editor.event.EditorMouseEvent
import com.intellij.openapi.editor.ex.*

class EditorImpl(document: Document) : EditorEx(document) { val popupHandlers = mutableListOf<Any>() }
class ContextMenuPopupHandler(private val group: ActionGroup) { fun getActionGroup(event: EditorMouseEvent) = group }
