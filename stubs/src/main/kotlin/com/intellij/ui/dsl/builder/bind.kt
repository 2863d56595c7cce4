// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import kotlin.reflect.KMutableProperty0

/** Selects the button of the property's value; applying the panel sets the property to the selected button's value. */
fun <T> ButtonsGroup.bind(prop: KMutableProperty0<T>): ButtonsGroup {
  buttons.forEach { (button, value) -> button.isSelected = value == prop.get() }
  @Suppress("UNCHECKED_CAST")
  root.applyCallbacks += { buttons.firstOrNull { it.first.isSelected }?.let { prop.set(it.second as T) } }
  return this
}
