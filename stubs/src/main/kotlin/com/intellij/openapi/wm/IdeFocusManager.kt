// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm

import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Window

/** Focus in the IDE's windows, read from the AWT focus manager. */
class IdeFocusManager private constructor() {
  val focusOwner: Component? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  /** The IDE window that had the focus last (the focused window, if any). */
  val lastFocusedIdeWindow: Window? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow

  /** Gives the focus back to the focused window's default component. */
  fun requestDefaultFocus(forced: Boolean) {
    lastFocusedIdeWindow?.mostRecentFocusOwner?.requestFocusInWindow()
  }

  companion object {
    private val instance = IdeFocusManager()
    @JvmStatic fun getGlobalInstance(): IdeFocusManager = instance
  }
}
