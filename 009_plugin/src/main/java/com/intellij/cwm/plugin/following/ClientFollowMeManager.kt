package com.intellij.cwm.plugin.following

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager

// One client's side of the follow graph: the sessions, in the same project, of the clients that follow it
class ClientFollowMeManager(private val session: ClientProjectSession) {
  val followerSessions: List<ClientProjectSession>
    get() = FollowMeManager.getInstance(session.project).getFollowers(session.clientId)
      .mapNotNull { ClientSessionsManager.getProjectSession(session.project, it) }

  companion object {
    fun getInstance(session: ClientProjectSession): ClientFollowMeManager = session.getService(ClientFollowMeManager::class.java)
  }
}
