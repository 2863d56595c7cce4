/*
 * Combines a local ManagedCache with a byte-array ManagedCache, and every operation not overridden
 * here goes to the local one. Writes and removals reach both stores, and reads try the local store
 * first. Keys and values are converted to and from bytes with the given DataExternalizers, and a
 * coroutine started at construction copies remote entries into the local store.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A cache that keeps its data both in a local cache and in a distributed cache.
 */
internal class LocalRemoteCache<K : Any, V : Any>(
  private val localCache: ManagedCache<K, V>,
  private val remoteCache: ManagedCache<ByteArray, ByteArray>,
  private val keySerializer: DataExternalizer<K>,
  private val valueSerializer: DataExternalizer<V>,
  coroutineScope: CoroutineScope
) : ManagedCache<K, V> by localCache {
  init {
    // The copy runs asynchronously, so the local store may lack remote entries just after
    // construction, which get covers by falling back to the remote store. If entries() returns
    // null, nothing is copied.
    coroutineScope.launch {
      // Copy entries written by a remote process into the local cache unless they are already there
      remoteCache.entries()?.collect { (distributedKey, distributedValue) ->
        val key = keyFromBytes(distributedKey)
        val value = valueFromBytes(distributedValue)
        if (localCache.get(key) == null) {
          localCache.put(key, value)
        }
      }
    }
  }

  override suspend fun put(key: K, value: V) {
    localCache.put(key, value)
    remoteCache.put(key.toBytes(), valueToBytes(value))
  }

  override suspend fun get(key: K): V? {
    // A remote hit is decoded and returned but never written into the local store.
    return localCache.get(key) ?: remoteCache.get(key.toBytes())?.let { valueFromBytes(it) }
  }

  override suspend fun remove(key: K) {
    localCache.remove(key)
    remoteCache.remove(key.toBytes())
  }

  private fun K.toBytes(): ByteArray = getBytes(value = this, keySerializer)

  fun keyFromBytes(bytes: ByteArray): K =
    DataInputStream(bytes.inputStream()).let {
      keySerializer.read(it)
    }

  fun valueFromBytes(bytes: ByteArray): V =
    DataInputStream(bytes.inputStream()).let {
      valueSerializer.read(it)
    }

  private fun valueToBytes(value: V): ByteArray = getBytes(value, valueSerializer)

  private fun <T> getBytes(value: T, serializer: DataExternalizer<T>): ByteArray {
    val outputStream = ByteArrayOutputStream()
    serializer.save(DataOutputStream(outputStream), value)
    return outputStream.toByteArray()
  }
}
