/*
 * Reports the number of guest client sessions that ClientSessionsManager lists for the project.
 */
package com.intellij.cwm.guestsession

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** How many guests have the project open. */
class GuestsCounter(private val project: Project) {
  /**
   * Zero when no guest session is listed.
   */
  fun currentGuests(): Int = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}
