/*
 * Contract for traffic counters keyed by RdId: bytes are added and released per id, counters
 * looked up or created on demand, the total kept in totalBytes, and entities registered for a
 * lifetime.
 */
package com.intellij.platform.split.connection.registry

import com.intellij.platform.split.connection.core.socket.stats.ByteCounter
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.IRdWireable
import com.jetbrains.rd.util.lifetime.Lifetime

/** Traffic accounting of the protocol's entities. */
interface RdEntityStore {
  val totalBytes: ByteCounter
  var mode: RegistryMode
  fun getCounterIds(): Array<RdId>
  fun getLocation(rdId: RdId): String?
  fun getCounter(rdId: RdId): ByteCounter?
  fun getOrCreateCounter(rdId: RdId): ByteCounter
  fun addBytes(id: RdId, numBytes: Long)
  fun releaseBytes(id: RdId, numBytes: Long)
  fun register(lifetime: Lifetime, entity: IRdWireable)
}
