// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import java.awt.Color

/** A colour of the light theme (the only theme here). */
open class JBColor(regular: Color, @Suppress("UNUSED_PARAMETER") dark: Color) : Color(regular.rgb, true) {
  companion object {
    @JvmField val GRAY: Color = JBColor(Color.GRAY, Color.GRAY)
    @JvmStatic fun border(): Color = Color(0xeb, 0xec, 0xf0)
    @JvmField val MAGENTA: Color = JBColor(Color.MAGENTA, Color.MAGENTA)
    @JvmField val gray: JBColor = JBColor(Color.GRAY, Color.GRAY)
    @JvmField val PINK: JBColor = JBColor(Color.PINK, Color.PINK)
    @JvmField val PanelBackground: Color = JBColor(Color(0xf7, 0xf8, 0xfa), Color(0x2b, 0x2d, 0x30))
    @JvmStatic fun foreground(): Color = Color(0x1f, 0x1f, 0x1f)
    @JvmStatic fun background(): Color = Color.WHITE
    /** The theme's colour of that name; the themes here name none, so the default. */
    @JvmStatic fun namedColor(name: String, default: Color): Color = javax.swing.UIManager.getColor(name) ?: default
    @JvmStatic fun namedColor(name: String, default: JBColor): JBColor = javax.swing.UIManager.getColor(name)?.let { JBColor(it, it) } ?: default
  }
}
