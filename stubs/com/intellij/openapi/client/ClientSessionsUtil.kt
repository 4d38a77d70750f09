// Host stand-in.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.ComponentManager
import com.intellij.openapi.project.Project

class ClientAppSession(val clientId: ClientId) : ComponentManager()
class ClientProjectSession(val appSession: ClientAppSession, val project: Project, val isController: Boolean) { init { project.sessions += this } }
object ClientSessionsUtil {
  fun getCurrentSession(project: Project) = project.sessions.single { it.appSession.clientId == ClientId.current }
}
