// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** A map that tells its watchers of each entry put, replaced or removed. */
open class ViewableMap<K : Any, V : Any> private constructor(private val map: LinkedHashMap<K, V>) :
  IViewableMap<K, V>, MutableMap<K, V> by map {
  constructor() : this(LinkedHashMap())

  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(K, V?, V?) -> Unit>()

  override fun advise(lifetime: Lifetime, handler: (key: K, old: V?, new: V?) -> Unit) {
    if (!lifetime.onTerminationIfAlive { listeners.remove(handler) }) return
    listeners.add(handler)
    map.toList().forEach { (k, v) -> handler(k, null, v) }
  }

  override fun put(key: K, value: V): V? {
    val old = map.put(key, value)
    if (old != value) listeners.forEach { it(key, old, value) }
    return old
  }

  override fun remove(key: K): V? {
    val old = map.remove(key) ?: return null
    listeners.forEach { it(key, old, null) }
    return old
  }

  override fun putAll(from: Map<out K, V>) = from.forEach { (k, v) -> put(k, v) }
  override fun clear() = map.keys.toList().forEach { remove(it) }
  override fun toString() = map.toString()
}
