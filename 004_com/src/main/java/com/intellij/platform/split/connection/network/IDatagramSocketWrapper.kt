package com.intellij.platform.split.connection.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/** A UDP socket that several users share: each takes the datagrams of its peer, one takes the rest. */
interface IDatagramSocketWrapper {
  val localAddress: InetSocketAddress?
  fun send(bytes: ByteArray, address: InetSocketAddress)
  fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit)
  fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit)
}
