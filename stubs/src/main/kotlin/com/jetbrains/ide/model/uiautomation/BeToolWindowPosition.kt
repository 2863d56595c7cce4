// Stand-in for the host platform (the IDE remote UI model), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: the side of the client's frame a tool window is on. */
enum class BeToolWindowPosition { Left, Right, Bottom, Top }
