/*
 * Gives code that has only a project the backend's ClientConnectionManager, which a project-level
 * service holds and getInstance looks up through the project's services.
 */
package com.intellij.cwm.host.guests.connection

import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.clients.ClientConnectionManager

/** The project's hold on the backend's connection manager. */
class ConnectionManagerProvider(private val connectionManager: ClientConnectionManager) {
  fun connectionManager(): ClientConnectionManager = connectionManager

  companion object {
    @JvmStatic fun getInstance(project: Project): ConnectionManagerProvider = project.getService(ConnectionManagerProvider::class.java)
  }
}
