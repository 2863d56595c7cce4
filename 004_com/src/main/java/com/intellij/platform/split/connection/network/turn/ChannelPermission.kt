package com.intellij.platform.split.connection.network.turn

import java.net.InetSocketAddress

/** A channel binding of the allocation to [peerAddress]; servers keep it 10 minutes, it is refreshed after 5. */
class ChannelPermission(val channelNumber: Int, val peerAddress: InetSocketAddress) {
  @Volatile
  var boundAtMillis: Long = System.currentTimeMillis()

  val isRefreshRequired: Boolean
    get() = System.currentTimeMillis() - boundAtMillis > 5 * 60_000L
}
