// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import java.awt.Color

/** A colour of the light theme (the only theme here). */
open class JBColor(regular: Color, @Suppress("UNUSED_PARAMETER") dark: Color) : Color(regular.rgb, true) {
  companion object {
    @JvmField val GRAY: Color = JBColor(Color.GRAY, Color.GRAY)
    @JvmStatic fun border(): Color = Color(0xeb, 0xec, 0xf0)
    @JvmField val MAGENTA: Color = JBColor(Color.MAGENTA, Color.MAGENTA)
  }
}
