package com.intellij.platform.split.connection.core.session

/** A connection whose peer proved who it is in the handshake. */
interface AuthenticatedConnection {
  fun handshake(): Handshake

  /** The handshake's outcome: the credentials the peer gave. */
  class Handshake(private val credentials: Any?) {
    fun credentials(): Any? = credentials
  }
}
