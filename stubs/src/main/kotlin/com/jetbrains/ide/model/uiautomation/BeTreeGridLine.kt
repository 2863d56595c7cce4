// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Model: a line of a tree grid: its text, its child lines, whether it is selected. */
class BeTreeGridLine(text: String?) : BeControl("line", text) {
  val isSelected: Property<Boolean> = Property(false)
}
