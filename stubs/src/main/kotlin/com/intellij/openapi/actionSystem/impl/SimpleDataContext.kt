// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey

/** A data context built from keys and values. */
class SimpleDataContext private constructor(private val values: Map<String, Any?>) : DataContext {
  override fun getData(dataId: String): Any? = values[dataId]

  class Builder {
    private val values = HashMap<String, Any?>()
    fun <T> add(key: DataKey<T>, value: T?): Builder = apply { values[key.name] = value }
    fun build(): DataContext = SimpleDataContext(values.toMap())
  }

  companion object {
    @JvmStatic fun builder(): Builder = Builder()
  }
}
