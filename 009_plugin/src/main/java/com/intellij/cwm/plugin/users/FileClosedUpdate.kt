/*
 * Queued update that, when run, removes this client's id from the active-clients set of each
 * project session belonging to every remote client session.
 */
package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.util.getApplication
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.protocolModel

/**
 * The client id is passed as the update's identity, so a merging queue folds repeated updates for
 * the same client into one run.
 */
internal class FileClosedUpdate(private val currentClientId: ClientId) : Update(currentClientId) {
  override fun run() {
    ClientSessionsUtil.forEachSession(getApplication(), ClientKind.REMOTE) {
      for (projectSession in it.projectSessions) {
        projectSession.protocolModel.cwmActiveClientsModel.activeClients.remove(currentClientId.value)
      }
    }
  }
}
