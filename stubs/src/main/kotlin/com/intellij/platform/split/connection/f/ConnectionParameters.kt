// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.f

/** The parameters a connection was started with. */
data class ConnectionParameters(val mode: String, val transport: String, val sessionId: String) {
  fun M(): String = mode
  fun F(): String = sessionId
  fun mode(): String = mode
  fun transport(): String = transport
}
