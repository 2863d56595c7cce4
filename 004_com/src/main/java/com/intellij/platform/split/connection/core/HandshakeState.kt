package com.intellij.platform.split.connection.core

/** Where a wire is in its handshake. */
enum class HandshakeState {
  NOT_CONNECTED,
  CONNECTING,
  CONNECTED,
}
