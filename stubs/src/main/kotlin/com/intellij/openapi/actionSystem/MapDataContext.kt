// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem

/** A data context built from a map of key names to values. */
class MapDataContext(private val values: Map<String, Any?>) : DataContext {
  override fun getData(dataId: String): Any? = values[dataId]
}
