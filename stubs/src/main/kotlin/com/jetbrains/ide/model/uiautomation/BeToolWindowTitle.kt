// Stand-in for the host platform (the IDE remote UI model), not the real thing: only the members the project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Model: the title on a tool window's stripe button. */
class BeToolWindowTitle(text: String) {
  val text: Property<String> = Property(text)
}
