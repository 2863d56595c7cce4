// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: an empty border around a control. */
class BeEmptyBorder(val top: Int = 0, val left: Int = 0, val bottom: Int = 0, val right: Int = 0)
