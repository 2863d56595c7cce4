// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import com.intellij.ui.components.TextFieldWithBrowseButton
import kotlin.reflect.KMutableProperty0

/** Shows the property's text; applying the panel writes the field's text back. */
fun Cell<TextFieldWithBrowseButton>.bindText(prop: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> {
  component.text = prop.get()
  root.applyCallbacks += { prop.set(component.text) }
  return this
}
