// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.io.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/** The host's local cache, kept in memory. */
class MapManagedCache<K : Any, V : Any> : ManagedCache<K, V> {
  private val map = java.util.concurrent.ConcurrentHashMap<K, V>()
  override suspend fun put(key: K, value: V) { map[key] = value }
  override suspend fun get(key: K): V? = map[key]
  override suspend fun remove(key: K) { map.remove(key) }
  override suspend fun entries(): Flow<Pair<K, V>> = map.entries.map { it.key to it.value }.asFlow()
}
