// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import javax.swing.JComboBox

/** Selects the property's item; applying the panel writes the selected item back. */
fun <T> Cell<JComboBox<T>>.bindItem(prop: MutableProperty<T?>): Cell<JComboBox<T>> {
  component.selectedItem = prop.get()
  @Suppress("UNCHECKED_CAST")
  root.applyCallbacks += { prop.set(component.selectedItem as T?) }
  return this
}
