// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.WindowManager
import java.awt.Frame
import javax.swing.JFrame

/** The IDE's windows: the visible main frame (from the AWT frames). */
class WindowManagerEx private constructor() : WindowManager() {
  fun findVisibleFrame(): JFrame? = Frame.getFrames().filterIsInstance<JFrame>().firstOrNull { it.isVisible }

  companion object {
    private val instance = WindowManagerEx()
    @JvmStatic fun getInstanceEx(): WindowManagerEx = instance
  }
}
