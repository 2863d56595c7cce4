// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui.accessibility

/** Whether a screen reader is in use (none here). */
object ScreenReader {
  @JvmStatic fun isActive(): Boolean = false
}
