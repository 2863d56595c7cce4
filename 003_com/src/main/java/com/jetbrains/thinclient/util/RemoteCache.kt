package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

/**
 * A generic key–value cache implementation that delegates all operations to a remote service
 * through [RemoteManagedCacheApi].
 *
 * This class implements the [ManagedCache] interface, providing an abstraction for storing
 * and retrieving byte arrays by their keys. All cache operations (put, get, remove) are
 * performed asynchronously and delegate the actual work to the remote cache.
 *
 * The cache is identified by a `cacheId` built from the project ID and the
 * specified `cacheName`. A serialization/deserialization version is passed to the
 * remote cache when it is created.
 *
 * **Coroutines:**
 * The given `CoroutineScope` is used to create the remote cache asynchronously.
 *
 * **Usage:**
 * ```kotlin
 * val cache = RemoteCache(
 *     cacheName = "MyCache",
 *     serDeVersion = 1,
 *     coroutineScope = myScope,
 *     project = myProject
 * )
 * cache.put(key, value)
 * val retrieved = cache.get(key)
 * ```
 *
 * @property cacheId The identifier for this cache, built from the project ID and cache name.
 * @property remoteContentDeferred A deferred that creates the remote cache and completes with
 *           its entries. All operations suspend on this deferred to ensure
 *           the cache is ready before use.
 *
 * @param cacheName The name of this cache, used for identification.
 *          Note that the cache actually registered in the remote service will receive a
 *          slightly different name from the one that is specified here.
 * @param serDeVersion The version number used for serialization/deserialization.
 * @param coroutineScope The coroutine scope used to create the remote cache.
 * @param project The project context, used to build the [CacheId].
 */
class RemoteCache(
  cacheName: String,
  serDeVersion: Int,
  coroutineScope: CoroutineScope,
  project: Project,
) : ManagedCache<ByteArray, ByteArray> {
  private val cacheId = CacheId(cacheName + "", project.projectId())
  private val remoteContentDeferred = coroutineScope.async {
    val api = RemoteManagedCacheApi.getInstance()
    api.createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    val api = RemoteManagedCacheApi.getInstance()
    api.put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    val api = RemoteManagedCacheApi.getInstance()
    return api.get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    val api = RemoteManagedCacheApi.getInstance()
    api.put(cacheId, key, null)
  }

  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>>? = remoteContentDeferred.await()

  private suspend fun ensureReadyForWork() {
    remoteContentDeferred.join()
  }
}
