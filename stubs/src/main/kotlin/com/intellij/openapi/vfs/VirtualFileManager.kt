// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.vfs

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.newvfs.events.VFileEvent

/** Keeps the file listeners; the host's file system refresh hands them its events through [fireEvents]. */
class VirtualFileManager {
  private val asyncListeners = java.util.concurrent.CopyOnWriteArrayList<AsyncFileListener>()

  fun addAsyncFileListener(listener: AsyncFileListener, parentDisposable: Disposable) {
    asyncListeners.add(listener)
    Disposer.register(parentDisposable) { asyncListeners.remove(listener) }
  }

  fun fireEvents(events: List<VFileEvent>) {
    val appliers = asyncListeners.mapNotNull { it.prepareChange(events) }
    appliers.forEach { it.beforeVfsChange() }
    appliers.forEach { it.afterVfsChange() }
  }

  companion object {
    private val instance = VirtualFileManager()
    @JvmStatic fun getInstance(): VirtualFileManager = instance
  }
}
