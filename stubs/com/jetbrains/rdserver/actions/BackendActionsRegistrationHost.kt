// Host stand-in.
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionRegistrationModel

class BackendActionsRegistrationHost {
  fun createModel(group: ActionGroup, fromMainMenu: Boolean) = ActionRegistrationModel(group.id)
  companion object { fun getInstance(session: ClientAppSession): BackendActionsRegistrationHost? = session.service { BackendActionsRegistrationHost() } }
}
