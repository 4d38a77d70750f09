// Host stand-in.
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.ex.*
import com.intellij.openapi.project.Project

class BackendMarkupHost {
  val contributors = HashMap<Document, MarkupContributor>()
  fun getContributor(document: Document, project: Project) = contributors[document]
  companion object { fun getInstance(session: ClientAppSession) = session.service { BackendMarkupHost() } }
}
class MarkupContributor(private val markers: Map<Long, RangeMarker>) { fun getRangeMarker(id: Long) = markers[id] }
