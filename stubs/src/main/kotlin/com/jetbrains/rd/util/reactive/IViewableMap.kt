// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** A map whose entries can be watched: [view] calls the handler for each entry with a lifetime that ends when the entry goes. */
interface IViewableMap<K : Any, V : Any> : MutableMap<K, V> {
  /** Calls [handler] with every change after the current entries (given as additions). */
  fun advise(lifetime: Lifetime, handler: (key: K, old: V?, new: V?) -> Unit)

  /** Calls [handler] for each entry added and removed (a replaced value: removed, then added). */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = advise(lifetime) { key, old, new ->
    if (old != null) handler(AddRemove.Remove, key, old)
    if (new != null) handler(AddRemove.Add, key, new)
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val entries = HashMap<K, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    advise(lifetime) { key, old, new ->
      if (old != null) entries.remove(key)?.terminate()
      if (new != null) {
        val lt = lifetime.createNested()
        entries[key] = lt
        handler(lt, key, new)
      }
    }
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) =
    view(lifetime) { lt: Lifetime, k: K, v: V -> handler(lt, java.util.AbstractMap.SimpleImmutableEntry(k, v)) }
}
