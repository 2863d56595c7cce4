// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.components

import kotlin.reflect.KProperty

/** One field of a [BaseState]: its name, default and current value. */
class StoredProperty<T>(private val defaultValue: T) {
  var name: String? = null
    private set
  private var value: T = defaultValue

  operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): StoredProperty<T> = also { name = property.name }
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
  operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) { value = newValue }

  /** Nested states compare field by field. */
  fun isEqualToDefault(): Boolean {
    val current = value
    return if (current is BaseState) current.__getProperties().all { it.isEqualToDefault() } else current == defaultValue
  }
}
