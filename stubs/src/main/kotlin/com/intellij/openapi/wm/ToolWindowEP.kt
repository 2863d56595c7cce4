// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm

import com.intellij.openapi.extensions.ExtensionPointName

/** A registered tool window: its id and factory. */
class ToolWindowEP(val id: String, val factory: ToolWindowFactory) {
  companion object {
    @JvmField val EP_NAME: ExtensionPointName<ToolWindowEP> = ExtensionPointName("com.intellij.toolWindow")
  }
}
