// Stand-in for the backend (the remote-development server), not the real thing: the backend's managed caches,
// kept in memory and served through a BackendPeer.
package stubs.backend

import java.util.concurrent.ConcurrentHashMap

class ManagedCacheBackend(peer: BackendPeer) {
  private val caches = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
  private fun cache(id: String) = caches.getOrPut(id) { ConcurrentHashMap() }

  init {
    peer.handle("cache.create") { (id) -> cache(id).entries.joinToString("\n") { "${it.key} ${it.value}" } }
    peer.handle("cache.put") { (id, key, value) -> cache(id)[key] = value; "" }
    peer.handle("cache.get") { (id, key) -> cache(id)[key] ?: "" }
    peer.handle("cache.remove") { (id, key) -> cache(id).remove(key); "" }
  }
}
