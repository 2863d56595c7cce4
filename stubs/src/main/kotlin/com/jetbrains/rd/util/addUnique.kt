// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableList

/** Puts a key that must not be there yet; the entry is removed when [lifetime] ends. */
fun <K, V> MutableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(!containsKey(key)) { "key already present: $key" }
  put(key, value)
  lifetime.onTermination { remove(key) }
}

/** Adds [value], which must not be in the list yet, for as long as [lifetime] lives. */
fun <T> ViewableList<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "$value is already in the list" }
  if (lifetime.onTerminationIfAlive { remove(value) }) add(value)
}
