// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManager

/** The application-level session of one client: its services. */
open class ClientAppSession : ComponentManager() {
  /** Whether this client controls the host (the owner of an unattended host). */
  open val isController: Boolean get() = false

  /** The id of the client this session serves. */
  open val clientId: com.intellij.codeWithMe.ClientId get() = com.intellij.codeWithMe.ClientId.localId

  /** Whether this client is a guest (a remote client that does not control the host). */
  open val isGuest: Boolean get() = false

  /** How the client is shown to the user. */
  open val name: String get() = clientId.value

  /** Whether this client owns the host (its own session or the controlling client). */
  open val isOwner: Boolean get() = isLocal || isController

  val isRemote: Boolean get() = !isLocal

  /** Whether this is the host's own session. */
  open val isLocal: Boolean get() = clientId == com.intellij.codeWithMe.ClientId.localId

  /** The sessions of this client in the open projects; the host adds one when the client joins a project. */
  val projectSessions: MutableList<ClientProjectSession> = java.util.concurrent.CopyOnWriteArrayList()
}
