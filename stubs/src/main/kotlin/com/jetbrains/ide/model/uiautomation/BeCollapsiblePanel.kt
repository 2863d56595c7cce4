// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A titled panel that can be collapsed; [isExpanded] follows the user's toggling. */
class BeCollapsiblePanel(title: String, expanded: Boolean) : BeControl("collapsible", title) {
  val isExpanded: IProperty<Boolean> = Property(expanded)
}
