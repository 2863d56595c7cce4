package com.intellij.platform.split.connection.network.quic

import java.io.IOException

/** The QUIC handshake did not finish in time. */
class QuicTimeoutException(message: String) : IOException(message)
