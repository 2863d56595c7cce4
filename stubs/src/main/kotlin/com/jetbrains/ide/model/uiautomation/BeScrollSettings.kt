// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: when a grid scrolls by itself. */
enum class BeScrollSettings { NO_AUTOSCROLL, AUTOSCROLL_TO_SELECTION }
