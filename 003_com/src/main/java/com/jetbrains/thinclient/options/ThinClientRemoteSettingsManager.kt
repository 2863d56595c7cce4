package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** The remote settings pages of a frontend session: their lifetimes end with it, their components are cached per project. */
class ThinClientRemoteSettingsManager : Disposable {
  private val caches = ConcurrentHashMap<Any, DirectTransferComponentsCache>()

  /** The cache of the backend components shown for [project] (null: application pages). */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.getOrPut(project ?: this) { DirectTransferComponentsCache(CACHE_SIZE) }

  override fun dispose() = caches.clear()

  companion object {
    const val CACHE_SIZE = 8
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      session.getService(ThinClientRemoteSettingsManager::class.java)
  }
}

/**
 * The components last shown, newest first, up to [capacity]: a component pushed out of the cache gets its
 * release callback called (its page may then drop it and ask the backend again when shown next).
 */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val entries = ArrayList<Pair<JComponent, () -> Unit>>()

  fun putAsFirst(component: JComponent, onRelease: () -> Unit) {
    val evicted = synchronized(entries) {
      entries.removeIf { it.first === component }
      entries.add(0, component to onRelease)
      if (entries.size > capacity) entries.removeAt(entries.size - 1) else null
    }
    evicted?.second?.invoke()
  }

  fun remove(component: JComponent) = synchronized(entries) { entries.removeIf { it.first === component } }

  operator fun contains(component: JComponent): Boolean = synchronized(entries) { entries.any { it.first === component } }
}
