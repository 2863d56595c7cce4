// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot

/** The host's data collector: what was known before, and what providers put in (a later entry for a key replaces an earlier one; suppliers run when the data is read). */
class CollectedData(known: Map<DataKey<*>, Any>) : DataSink, DataSnapshot {
  private val entries = LinkedHashMap<DataKey<*>, () -> Any?>()

  init { known.forEach { (key, value) -> entries[key] = { value } } }

  val keys: List<DataKey<*>> get() = entries.keys.toList()

  override fun <T : Any> set(key: DataKey<T>, data: T?) { entries[key] = { data } }
  override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) { entries[key] = data }
  override fun <T : Any> lazyNull(key: DataKey<T>) { entries[key] = { null } }

  fun read(key: DataKey<*>): Any? = entries[key]?.invoke()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> get(key: DataKey<T>): T? = entries[key]?.invoke() as T?
}
