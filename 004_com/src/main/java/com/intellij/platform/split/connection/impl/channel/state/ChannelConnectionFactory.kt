package com.intellij.platform.split.connection.impl.channel.state

import com.intellij.platform.split.connection.flow.ChannelConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicInteger

/** Makes the frame connection over a transport's byte channel; it lives until the channel closes. */
object ChannelConnectionFactory {
  private val ids = AtomicInteger()

  fun createChannelConnection(channel: ByteChannel): ChannelConnection =
    ChannelConnection(Lifetime.Eternal, "channel-${ids.incrementAndGet()}", channel)
}
