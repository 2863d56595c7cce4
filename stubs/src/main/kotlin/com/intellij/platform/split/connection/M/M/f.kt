// Stand-in for the host's split-connection library (its classes carry obfuscated names), not the real thing: only the members the project calls.
package com.intellij.platform.split.connection.M.M

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.net.URI
import java.nio.channels.SocketChannel

/** Opens transports to a list of endpoints for one lifetime. */
class f private constructor(private val lifetime: Lifetime) {
  private var endpoints: List<URI> = emptyList()

  /** A socket to one endpoint; [M] gives its wire, which [Wire.j] closes. */
  class Transport(val name: String, private val channel: SocketChannel) {
    inner class Wire { fun j() = channel.close() }
    fun M(): Wire = Wire()
    val isOpen: Boolean get() = channel.isOpen
  }

  fun M(endpoints: List<URI>) { this.endpoints = endpoints }

  /** Connects to the first endpoint that answers; the transport closes when [lifetime] ends. */
  fun M(lifetime: Lifetime): Transport {
    var last: Exception? = null
    for (endpoint in endpoints) {
      try {
        val channel = SocketChannel.open(InetSocketAddress(endpoint.host, endpoint.port))
        lifetime.onTermination { channel.close() }
        return Transport("tcp://${endpoint.host}:${endpoint.port}", channel)
      } catch (e: Exception) { last = e }
    }
    throw java.io.IOException("no endpoint answers: $endpoints", last)
  }

  companion object {
    fun m(lifetime: Lifetime): f = f(lifetime)
  }
}
