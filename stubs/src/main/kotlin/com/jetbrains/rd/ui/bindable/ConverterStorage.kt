// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The Swing components a client's BE models stand for, by the id the client knows them by (kept while their lifetime lives). */
class ConverterStorage {
  private val components = ConcurrentHashMap<Int, Component>()
  private val counter = AtomicInteger()

  /** Stores [component] for [model] (a popup model gets the id as its data id); the id. */
  fun storeComponent(component: Component, model: Any, lifetime: Lifetime): Int {
    val id = counter.incrementAndGet()
    components[id] = component
    (model as? BeAbstractPopup)?.dataId?.value = id
    lifetime.onTermination { components.remove(id) }
    return id
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  fun idOf(component: Component): Int? = components.entries.firstOrNull { it.value === component }?.key

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): ConverterStorage = session.getService(ConverterStorage::class.java)
    @JvmStatic fun getComponentId(component: Component?, session: ClientAppSession): Int? = component?.let { getInstance(session).idOf(it) }
  }
}
