// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.client

/** The application sessions of the connected clients; the host adds one when a client connects. */
object ClientSessionsManager {
  private val appSessions = java.util.concurrent.CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic fun getAppSessions(): List<ClientAppSession> = appSessions
  @JvmStatic fun getAppSession(clientId: com.intellij.codeWithMe.ClientId): ClientAppSession? = appSessions.find { it.clientId == clientId }
  /** The sessions of the clients of the given kind in the project. */
  @JvmStatic fun getProjectSessions(project: com.intellij.openapi.project.Project, kind: ClientKind): List<ClientProjectSession> =
    appSessions.filter { kind.matches(it) }.flatMap { it.projectSessions }.filter { it.project == project }
  /** The session of the client [clientId] in the project, if that client has it open. */
  @JvmStatic fun getProjectSession(project: com.intellij.openapi.project.Project, clientId: com.intellij.codeWithMe.ClientId): ClientProjectSession? =
    getAppSession(clientId)?.projectSessions?.find { it.project == project }
  @JvmStatic fun addAppSession(session: ClientAppSession) { appSessions.add(session) }
  @JvmStatic fun removeAppSession(session: ClientAppSession) { appSessions.remove(session) }
}
