// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util.registry

import java.awt.Color

/** One registry key, read from the system property of its name. */
class RegistryValue(val key: String) {
  private val text: String? get() = System.getProperty(key)
  fun asBoolean(): Boolean = text.toBoolean()

  /** Sets the key's value and tells its listeners. */
  fun setValue(value: String) {
    System.setProperty(key, value)
    listeners[key].orEmpty().forEach { it.afterValueChanged(this) }
  }

  /** Tells [listener] of each change until [parent] is disposed. */
  fun addListener(listener: RegistryValueListener, parent: com.intellij.openapi.Disposable) {
    listeners.getOrPut(key) { java.util.concurrent.CopyOnWriteArrayList() }.add(listener)
    com.intellij.openapi.util.Disposer.register(parent) { listeners[key]?.remove(listener) }
  }

  private companion object {
    val listeners = java.util.concurrent.ConcurrentHashMap<String, MutableList<RegistryValueListener>>()
  }
  fun asInteger(): Int = text?.trim()?.toIntOrNull() ?: 0
  /** A colour written as rrggbb (hex), or [default]. */
  fun asColor(default: Color?): Color? = text?.trim()?.removePrefix("#")?.toIntOrNull(16)?.let { Color(it) } ?: default
}
