// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.components

/** A persisted settings object: its fields are [StoredProperty] delegates made with [property]. */
abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  @Suppress("UNCHECKED_CAST")
  protected fun <T> property(defaultValue: T): StoredProperty<T> =
    StoredProperty(defaultValue).also { properties.add(it as StoredProperty<Any>) }

  fun __getProperties(): List<StoredProperty<Any>> = properties
}
