// Stand-in for the host platform (the IDE remote UI model), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

/** Model: how a tool window is shown on the client. */
enum class BeToolWindowState { Hidden, Visible, Active }
