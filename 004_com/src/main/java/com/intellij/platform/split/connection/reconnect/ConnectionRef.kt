package com.intellij.platform.split.connection.reconnect

import com.intellij.platform.split.connection.flow.ChannelConnection
import kotlinx.coroutines.CompletableDeferred

/** Hands the frame connection of a transport to whoever waits for it. */
class ConnectionRef {
  private val connection = CompletableDeferred<ChannelConnection>()

  fun send(conn: ChannelConnection) {
    connection.complete(conn)
  }

  suspend fun await(): ChannelConnection = connection.await()
}
