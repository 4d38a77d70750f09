// Host stand-in.
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.ex.EditorEx
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.document.BackendDocumentHost

class BackendEditorHost(private val session: ClientAppSession) {
  private val ids = HashMap<EditorEx, TextControlId>()
  fun bindEditor(editor: EditorEx) = TextControlId(BackendDocumentHost.getInstance(session).register(editor.document)).also { ids[editor] = it }
  companion object {
    fun getInstance(session: ClientAppSession) = session.service { BackendEditorHost(session) }
    fun textControlIdForSession(editor: EditorEx, session: ClientAppSession) = getInstance(session).ids[editor]
  }
}
