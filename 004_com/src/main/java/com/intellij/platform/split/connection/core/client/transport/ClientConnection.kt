package com.intellij.platform.split.connection.core.client.transport

import com.intellij.platform.split.connection.TransportType

/** A client's end of a split connection: the kind of transport it came over. */
class ClientConnection(private val transportType: TransportType) {
  fun transportType(): TransportType = transportType
}
