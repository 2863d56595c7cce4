package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import java.util.concurrent.ConcurrentHashMap

/** The UDP socket a TURN client talks through, and the channel bindings of its allocation by channel number. */
class TurnSocket(val datagrams: IDatagramSocketWrapper) {
  val peersByChannel: MutableMap<Int, ChannelPermission> = ConcurrentHashMap()
}
