/*
 * Keeps the current connection in a volatile field and the user-visible connection state in a flow
 * starting at NotConnected; both are reached through the companion's single instances.
 */
package com.jetbrains.thinclient.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.FrontendConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The client's current connection and the connection state shown to the user. */
class ConnectionHandler {
  @Volatile private var connection: FrontendConnection? = null

  fun setCurrent(connection: FrontendConnection?) { this.connection = connection }
  /**
   * Throws IllegalStateException while no connection is set, including after setCurrent(null).
   */
  fun current(): FrontendConnection = connection ?: throw IllegalStateException("not connected")

  class StateSink {
    private val state = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.NotConnected)
    // Read-only view; only setState changes the value.
    val current: StateFlow<ConnectionStateKind> get() = state
    fun setState(kind: ConnectionStateKind) { state.value = kind }
  }

  companion object {
    val instance = ConnectionHandler()
    val stateSink = StateSink()
  }
}
