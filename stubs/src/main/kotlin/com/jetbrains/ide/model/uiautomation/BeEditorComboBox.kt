// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Model: an editable combo box: its editor control, its values (children) and the index the client selected. */
class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty("editorComboBox") {
  val values: MutableList<BeControl> get() = children
  val selectedIndex: Property<Int> = Property(-1)
}
