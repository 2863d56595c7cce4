// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: the size the client picks from the content. */
object BeControlSizeDefault : BeControlSize() { override fun toString() = "default" }
