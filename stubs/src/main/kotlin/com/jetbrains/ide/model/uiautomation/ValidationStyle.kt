// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: how a control shows its validation result. */
enum class ValidationStyle { Border, InnerBorder, Icon }
