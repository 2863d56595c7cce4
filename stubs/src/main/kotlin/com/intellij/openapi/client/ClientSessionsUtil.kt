// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.client

import com.intellij.openapi.application.Application

/** Finds the session of the client that the current code runs for (here: the application's own session). */
object ClientSessionsUtil {
  private val sessions = java.util.concurrent.ConcurrentHashMap<Application, ClientAppSession>()

  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession = sessions.getOrPut(application) { ClientAppSession() }

  /** The session, in the project, of the client the current code runs for. */
  @JvmStatic
  fun getCurrentSession(project: com.intellij.openapi.project.Project): ClientProjectSession =
    ClientSessionsManager.getProjectSession(project, com.intellij.codeWithMe.ClientId.current) ?: error("no session of ${com.intellij.codeWithMe.ClientId.current} in $project")

  /** Runs [action] for each connected client's application session of the given kind. */
  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    ClientSessionsManager.getAppSessions().filter { kind.matches(it) }.forEach(action)
  }
}
