// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: a size given in pixels. */
data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()
