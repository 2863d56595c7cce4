// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.client

/** Which sessions a lookup covers: the host's own, the remote ones, or all. */
enum class ClientKind {
  LOCAL, REMOTE, GUEST, CONTROLLER, ALL;

  fun matches(session: ClientAppSession): Boolean = when (this) {
    LOCAL -> session.isLocal
    REMOTE -> !session.isLocal
    GUEST -> !session.isLocal && session.isGuest
    CONTROLLER -> session.isController
    ALL -> true
  }
}
