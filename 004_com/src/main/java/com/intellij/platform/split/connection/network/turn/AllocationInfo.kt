package com.intellij.platform.split.connection.network.turn

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.TransportAddress

/** A TURN allocation: the relayed address, valid until [expiresAtMillis]; its [lifetime] ends when it is given up. */
class AllocationInfo(val relayedAddress: TransportAddress, val lifetime: LifetimeDefinition, @Volatile var expiresAtMillis: Long) {
  /** Refreshed once less than half of the server's lifetime of [lifetimeSeconds] is left. */
  @Volatile
  var lifetimeSeconds: Int = 600

  val isRefreshRequired: Boolean
    get() = expiresAtMillis - System.currentTimeMillis() < lifetimeSeconds * 500L
}
