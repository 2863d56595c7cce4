// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable

/** Tree of disposables: disposing a parent disposes its children first. */
object Disposer {
  private val children = java.util.IdentityHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Disposable, Boolean>())

  @JvmStatic fun newDisposable(): Disposable = object : Disposable { override fun dispose() {} }
  @JvmStatic fun newDisposable(name: String): Disposable = object : Disposable {
    override fun dispose() {}
    override fun toString() = name
  }

  @JvmStatic fun register(parent: Disposable, child: Disposable) {
    synchronized(this) {
      if (parent in disposed) { dispose(child); return }
      children.getOrPut(parent) { mutableListOf() }.add(child)
    }
  }

  @JvmStatic fun isDisposed(d: Disposable): Boolean = synchronized(this) { d in disposed }

  @JvmStatic fun dispose(d: Disposable) {
    val kids = synchronized(this) {
      if (!disposed.add(d)) return
      children.remove(d).orEmpty().reversed()
    }
    kids.forEach { dispose(it) }
    d.dispose()
  }
}
