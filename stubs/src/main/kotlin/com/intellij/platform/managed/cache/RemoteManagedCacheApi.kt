// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.managed.cache

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.util.Base64

/** The backend's managed caches, called over the frontend session's protocol. */
class RemoteManagedCacheApi {
  private val protocol: IProtocol
    get() = ApplicationManager.getApplication().getFrontendSessionOrNull()?.protocol ?: throw IllegalStateException("no frontend session")
  private fun id(cacheId: CacheId) = cacheId.name + "@" + (cacheId.projectId?.value ?: "")
  private fun enc(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
  private fun dec(text: String) = Base64.getDecoder().decode(text)

  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>>? {
    val reply = protocol.call("cache.create", id(cacheId), params.serDeVersion.toString())
    return reply.lines().filter { it.isNotEmpty() }.map { dec(it.substringBefore(' ')) to dec(it.substringAfter(' ')) }.asFlow()
  }

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    if (value == null) protocol.call("cache.remove", id(cacheId), enc(key)) else protocol.call("cache.put", id(cacheId), enc(key), enc(value))
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? =
    protocol.call("cache.get", id(cacheId), enc(key)).takeIf { it.isNotEmpty() }?.let { dec(it) }

  companion object {
    fun getInstance(): RemoteManagedCacheApi = ApplicationManager.getApplication().getService(RemoteManagedCacheApi::class.java)
  }
}
