// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

/** The session of one client in one project: its services, its application session. */
open class ClientProjectSession(val appSession: ClientAppSession, val project: Project) : ClientSession() {
  val isController: Boolean get() = appSession.isController
  val isLocal: Boolean get() = appSession.isLocal
  val clientId: com.intellij.codeWithMe.ClientId get() = appSession.clientId
}
