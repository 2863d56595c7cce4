/*
 * Indexes the rd entities bound to one connection by their RdId, so a lookup by id finds the
 * entity.
 */
package com.intellij.platform.split.connection.core

import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.IRdWireable
import java.util.concurrent.ConcurrentHashMap

/** The entities bound to a connection's protocol, by id. */
class RdProtocol {
  private val entities = ConcurrentHashMap<RdId, IRdDynamic>()

  /**
   * Binding a second entity with the same id replaces the first.
   */
  fun bind(entity: IRdWireable) {
    entities[entity.rdid] = entity
  }

  fun tryGetById(id: RdId): IRdDynamic? = entities[id]
}
