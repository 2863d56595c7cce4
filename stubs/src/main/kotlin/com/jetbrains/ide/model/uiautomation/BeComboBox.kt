// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Model: a combo box whose items are its children; the selected one is [selected]. */
class BeComboBox(selected: BeControl?) : BeControlWithValidationOnProperty("comboBox") {
  val items: MutableList<BeControl> get() = children
  val selected: Property<BeControl?> = Property(selected)
}
