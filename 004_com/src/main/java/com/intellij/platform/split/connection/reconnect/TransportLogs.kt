package com.intellij.platform.split.connection.reconnect

import com.intellij.openapi.diagnostic.Logger

/** Log categories of the transport layer. */
object TransportLogs {
  val transport: Logger = Logger.getInstance("#com.intellij.platform.split.connection.transport")
}
