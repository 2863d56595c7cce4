// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.comms.state

/** The state of the connection to the other side. */
sealed class ConnectionStateKind {
  object NotConnected : ConnectionStateKind() { override fun toString() = "NotConnected" }
  object Connecting : ConnectionStateKind() { override fun toString() = "Connecting" }
  object Connected : ConnectionStateKind() { override fun toString() = "Connected" }
  object Faulted : ConnectionStateKind() { override fun toString() = "Faulted" }
  object Closed : ConnectionStateKind() { override fun toString() = "Closed" }
  data class Declined(val reason: com.intellij.platform.split.connection.ConnectionDeclineReason = com.intellij.platform.split.connection.ConnectionDeclineReason.UserDeclined) : ConnectionStateKind()
  data class Terminated(val exitCode: Int = 0, val message: String? = null) : ConnectionStateKind()
}
