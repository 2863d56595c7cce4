// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

import java.awt.Color

/** Scaling (1:1 here) and theme colours. */
object JBUI {
  @JvmStatic fun scale(i: Int): Int = i

  object CurrentTheme {
    object Tooltip {
      @JvmStatic fun foreground(): Color = Color(0x1f, 0x1f, 0x1f)
      @JvmStatic fun background(): Color = Color(0xf7, 0xf7, 0xf7)
      @JvmStatic fun borderColor(): Color = Color(0xc0, 0xc0, 0xc0)
    }
  }
}
