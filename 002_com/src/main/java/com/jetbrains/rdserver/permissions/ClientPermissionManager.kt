package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession

// What a client may do in a project: the client that controls the host may write files, guests may not
class ClientPermissionManager(private val session: ClientProjectSession) {
  fun hasFileWriteAccess(): Boolean = session.isController

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.getService(ClientPermissionManager::class.java)
  }
}
