// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.lux

/** Images sent to the client, by url; the backend's cache tells when items leave it. */
open class LuxImageCache {
  class Backend : LuxImageCache() {
    private val items = LinkedHashSet<String>()
    private val removedHandlers = java.util.concurrent.CopyOnWriteArrayList<(List<String>) -> Unit>()

    fun add(url: String) { synchronized(items) { items.add(url) } }
    fun remove(urls: List<String>) {
      val removed = synchronized(items) { urls.filter { items.remove(it) } }
      if (removed.isNotEmpty()) removedHandlers.forEach { it(removed) }
    }
    fun onItemsRemoved(handler: (List<String>) -> Unit) { removedHandlers.add(handler) }
  }
}
