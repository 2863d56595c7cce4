/*
 * Builds a zeroed native socket address block for quiche from an InetSocketAddress: 16 bytes for a
 * 4-byte address, 28 for a 16-byte one, holding family, port and address bytes.
 */
package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet4Address
import java.net.InetSocketAddress

/** A native `struct sockaddr_in`/`sockaddr_in6` (Linux layout) for an address, as quiche takes it. */
internal class SockAddrI(address: InetSocketAddress) {
  private val ip = address.address.address
  private val memory = Memory(if (ip.size == 4) 16L else 28L).apply { clear() }

  init {
    memory.setShort(0, (if (address.address is Inet4Address) AF_INET else AF_INET6).toShort())
    // Port goes in big-endian, byte by byte: 8080 (0x1F90) gives 0x1F at byte 2 and 0x90 at byte
    // 3.
    memory.setByte(2, (address.port shr 8).toByte())
    memory.setByte(3, address.port.toByte())
    memory.write(if (ip.size == 4) 4 else 8, ip, 0, ip.size)
  }

  val quicheSockAddr: Pointer get() = memory
  val nativeSize: Int get() = memory.size().toInt()
  fun size(): Int = nativeSize

  private companion object {
    const val AF_INET = 2
    const val AF_INET6 = 10
  }
}

internal val InetSocketAddress.quicheSockAddr: SockAddrI get() = SockAddrI(this)
