// Stand-in for the host platform (the IDE remote UI model), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Model: a tool window of one client: its place, title, whether it is split and can close contents, and its state (none until the client sets one). */
class BeToolWindow(
  val position: BeToolWindowPosition,
  val title: BeToolWindowTitle,
  val canCloseContents: Boolean = true,
  val sideTool: Boolean = false,
) {
  val state: Property<BeToolWindowState?> = Property(null)
}
