package com.intellij.platform.split.connection.network.quic

/** A STUN or TURN server: host, port (default 3478) and protocol. */
data class StunTurnUrl(val host: String, val port: Int?, val protocol: Protocol = Protocol.UDP) {
  enum class Protocol { UDP, TCP }

  val portNotNull: Int get() = port ?: DEFAULT_PORT

  override fun toString() = "${protocol.name.lowercase()}://$host:$portNotNull"

  companion object {
    const val DEFAULT_PORT = 3478
  }
}
