package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.state.ConnectionHandler
import kotlinx.coroutines.flow.FlowCollector

internal object CollectorHolder {
  /** A new target server means the client is connecting again. */
  val collector = FlowCollector<ClientState> { ConnectionHandler.stateSink.setState(ConnectionStateKind.Connecting) }
}
