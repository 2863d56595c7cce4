/*
 * Shares one UDP socket among several peers. A daemon reader thread receives each datagram, copies
 * it and routes it by sender address, either to the handlers advised for that address or else to
 * the catch-all handlers. Lifetimes remove handlers and close the socket.
 */
package com.intellij.platform.split.connection.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** [IDatagramSocketWrapper] over a [DatagramSocket]: a daemon thread hands each datagram to the handlers of its sender. */
class DatagramSocketWrapper(lifetime: Lifetime, private val socket: DatagramSocket) : IDatagramSocketWrapper {
  private val byAddress = ConcurrentHashMap<InetSocketAddress, CopyOnWriteArrayList<(ByteArray) -> Unit>>()
  private val remaining = CopyOnWriteArrayList<(InetSocketAddress, ByteArray) -> Unit>()

  override val localAddress: InetSocketAddress?
    get() = socket.localSocketAddress as? InetSocketAddress

  init {
    val reader = thread(isDaemon = true, name = "datagrams on ${socket.localSocketAddress}") {
      // 65536 bytes is larger than any UDP payload, so no datagram is cut short.
      val buffer = ByteArray(65536)
      try {
        while (!socket.isClosed) {
          val packet = DatagramPacket(buffer, buffer.size)
          socket.receive(packet)
          val from = packet.socketAddress as InetSocketAddress
          // The bytes are copied because the next receive reuses the buffer.
          val bytes = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
          val handlers = byAddress[from]
          // A sender with no handlers, or with an empty list left after its lifetimes ended, falls
          // through to the remaining handlers.
          if (handlers.isNullOrEmpty()) remaining.forEach { it(from, bytes) } else handlers.forEach { it(bytes) }
        }
      }
      catch (_: SocketException) {
      }
    }
    lifetime.onTermination {
      // Closing first makes the blocked receive throw SocketException, which ends the loop; join
      // then waits at most one second.
      socket.close()
      reader.join(1000)
    }
  }

  override fun send(bytes: ByteArray, address: InetSocketAddress) {
    socket.send(DatagramPacket(bytes, bytes.size, address))
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    val handlers = byAddress.getOrPut(address) { CopyOnWriteArrayList() }
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }

  override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {
    remaining.add(handler)
    lifetime.onTermination { remaining.remove(handler) }
  }
}
