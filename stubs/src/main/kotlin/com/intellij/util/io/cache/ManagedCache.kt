// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.io.cache

import kotlinx.coroutines.flow.Flow

interface ManagedCache<K, V> {
  suspend fun put(key: K, value: V)
  suspend fun get(key: K): V?
  suspend fun remove(key: K)
  /** All entries, or null when the cache cannot list them. */
  suspend fun entries(): Flow<Pair<K, V>>?
}
