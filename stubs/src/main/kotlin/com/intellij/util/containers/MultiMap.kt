// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.containers

/** A map from a key to a list of values. */
class MultiMap<K, V> {
  private val map = LinkedHashMap<K, MutableList<V>>()

  operator fun get(key: K): Collection<V> = map[key]?.toList() ?: emptyList()

  fun putValue(key: K, value: V) { map.getOrPut(key) { ArrayList() }.add(value) }

  fun remove(key: K, value: V): Boolean {
    val values = map[key] ?: return false
    val removed = values.remove(value)
    if (values.isEmpty()) map.remove(key)
    return removed
  }

  fun entrySet(): Set<Map.Entry<K, Collection<V>>> = map.entries.associate { it.key to it.value.toList() as Collection<V> }.entries
}
