// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.Window
import java.awt.event.FocusEvent

/** The toolkit's focus peer: the window the toolkit takes as focused, and focus delivery to a component. */
class IdeKeyboardFocusManagerPeer {
  private var focusedWindow: Window? = null

  fun setCurrentFocusedWindow(window: Window?) { focusedWindow = window }
  fun getCurrentFocusedWindow(): Window? = focusedWindow

  companion object {
    /** Asks the component to take the focus in its window. */
    @JvmStatic
    fun deliverFocus(current: Component?, lightweightChild: Component, window: Window, temporary: Boolean,
                     focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean =
      lightweightChild.requestFocusInWindow(cause)
  }
}
