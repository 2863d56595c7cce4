/*
 * Registers app sessions for clients a and b, each holding a project session whose active clients
 * are a and c. FileClosedUpdate for a must then leave only c in both sessions.
 */
package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FileClosedUpdateTest {
  /**
   * Answers every call with an empty string, so no backend peer is needed.
   */
  private object Wire : IProtocol {
    override val name = "test"
    override fun call(method: String, vararg args: String) = ""
  }

  @Test
  fun `closing client is dropped from every remote session's active clients`() {
    val project = Project("p")
    val sessions = listOf("a", "b").map {
      val app = RemoteAppSessionImpl(Wire, clientId = it).also(ClientSessionsManager::addAppSession)
      RemoteProjectSessionImpl(app, project).also { s -> app.projectSessions += s; s.solution.cwmActiveClientsModel.activeClients += listOf("a", "c") }
    }
    try {
      FileClosedUpdate(ClientId("a")).run()
      sessions.forEach { assertEquals(setOf("c"), it.solution.cwmActiveClientsModel.activeClients) }
    }
    finally {
      // Sessions go into the shared ClientSessionsManager, so they are removed even when an
      // assertion fails and later tests never see them.
      sessions.forEach { ClientSessionsManager.removeAppSession(it.appSession) }
    }
  }
}
