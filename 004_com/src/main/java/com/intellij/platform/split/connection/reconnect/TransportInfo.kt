package com.intellij.platform.split.connection.reconnect

import com.intellij.platform.split.connection.core.transport.TransportSession
import com.intellij.platform.split.connection.impl.channel.state.TransportReadyCompleted
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.channels.ByteChannel

/**
 * A transport that a [TransportCreator] opened: its byte [channel], the frame session over it, and the
 * lifetime [transport] whose end closes it. [channelRef] receives the frame connection made for the channel
 * once the transport wins; [attempt] is the reconnect attempt that produced it.
 */
class TransportInfo(
  val name: String,
  val transport: LifetimeDefinition,
  val channel: ByteChannel,
  val transportSession: TransportSession,
  private val ready: suspend () -> TransportReadyCompleted,
) {
  @Volatile
  var attempt: Int = 0

  val channelRef: ConnectionRef = ConnectionRef()

  suspend fun awaitTransportReady(): TransportReadyCompleted = ready()

  override fun toString() = "TransportInfo($name, attempt=$attempt)"
}
