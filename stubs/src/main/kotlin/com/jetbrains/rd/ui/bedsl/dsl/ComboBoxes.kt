// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * A combo box of [items] shown as [valueOf] gives them; when the client selects a control, [onSelected] gets its item
 * (a control the box got later stands for itself).
 */
@Suppress("UNCHECKED_CAST")
fun <T> combobox(lifetime: Lifetime, items: List<T>, selected: T, text: String, onSelected: (T) -> Unit, valueOf: (T) -> BeControl): BeComboBox {
  val controls = items.map(valueOf)
  val box = BeComboBox(controls.getOrNull(items.indexOf(selected)) ?: valueOf(selected))
  box.items.addAll(controls)
  box.selected.change.advise(lifetime) { control ->
    if (control != null) onSelected(items.getOrNull(controls.indexOf(control)) ?: control as T)
  }
  return box
}

/** The control inside a border. */
fun withBorder(control: BeControl, border: BeEmptyBorder): BeControl = BeControl("border").also { it.style["border"] = border; it.children.add(control) }
