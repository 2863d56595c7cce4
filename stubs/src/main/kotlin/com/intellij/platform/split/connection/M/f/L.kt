// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.M.f

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.M.M.f

/** Registers a client over a transport: [q] when registered, [T] when refused, null when the transport is closed. */
object L {
  fun M(clientId: ClientId, environment: String, transport: f.Transport): Any? = when {
    !transport.isOpen -> null
    clientId.value.isBlank() || environment.isBlank() -> T("no client id or environment")
    else -> q(clientId.value)
  }
}
