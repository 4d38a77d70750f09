// Host stand-in.
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.ex.Document

class BackendDocumentHost {
  private val synchronizers = HashMap<String, DocumentSynchronizer>()
  fun tryGetSynchronizer(documentId: String) = synchronizers[documentId]
  fun register(document: Document) = "document${synchronizers.size}".also { synchronizers[it] = DocumentSynchronizer(document) }
  companion object { fun getInstance(session: ClientAppSession) = session.service { BackendDocumentHost() } }
}
class DocumentSynchronizer(val document: Document?)
