/*
 * Application-wide list of wires for the traffic widgets, fetched through getInstance.
 */
package com.intellij.platform.split.connection.widget

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.clients.WireEntryRegistry
import java.util.concurrent.CopyOnWriteArrayList

/** Application service: the wires whose traffic the widgets show. */
class WireStatsRegistryService {
  /**
   * Copy-on-write, so widgets can iterate while wires are added or removed on other threads.
   */
  val registeredWires: MutableList<WireEntryRegistry.Wire> = CopyOnWriteArrayList()

  companion object {
    @JvmStatic
    fun getInstance(): WireStatsRegistryService = service()
  }
}
