// Stand-in for the host platform (the IDE remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: where a balloon points from its target. */
enum class BePosition { Below, Above, Left, Right }
