/*
 * Contract for a transport factory of one type; createConnectionInfo returns the opened transport
 * or its failure.
 */
package com.intellij.platform.split.connection.reconnect

import com.intellij.platform.split.connection.TransportType

/** Opens transports of one [type]. */
interface TransportCreator {
  val type: TransportType
  val name: String
  fun createConnectionInfo(id: String): Result<TransportInfo>
}
