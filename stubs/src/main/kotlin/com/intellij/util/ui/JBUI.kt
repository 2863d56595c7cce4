// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

import java.awt.Color
import javax.swing.BorderFactory
import javax.swing.border.Border
import javax.swing.border.CompoundBorder

/** Scaling (1:1 here) and theme colours. */
object JBUI {
  @JvmStatic fun scale(i: Int): Int = i
  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets = JBInsets(top, left, bottom, right)
  @JvmStatic fun insetsTop(top: Int): JBInsets = JBInsets(top, 0, 0, 0)
  @JvmStatic fun insetsBottom(bottom: Int): JBInsets = JBInsets(0, 0, bottom, 0)
  @JvmStatic fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)
  @JvmStatic fun insets(vertical: Int, horizontal: Int): JBInsets = JBInsets(vertical, horizontal, vertical, horizontal)
  @JvmStatic fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  object Panels {
    /** A border-layout panel with [component] in its centre. */
    @JvmStatic fun simplePanel(component: java.awt.Component): javax.swing.JPanel =
      javax.swing.JPanel(java.awt.BorderLayout()).apply { add(component, java.awt.BorderLayout.CENTER) }
  }

  object Fonts {
    /**
     * A fixed 11-point Dialog font, whereas the platform derives the small font from the current
     * label font and its size setting.
     */
    @JvmStatic fun smallFont(): JBFont = JBFont.create(java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 11))
  }

  object Borders {
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): JBEmptyBorder = JBEmptyBorder(top, left, bottom, right)
    @JvmStatic fun empty(): JBEmptyBorder = JBEmptyBorder(0, 0, 0, 0)
    @JvmStatic fun empty(offset: Int): JBEmptyBorder = JBEmptyBorder(offset, offset, offset, offset)
    @JvmStatic fun customLine(color: Color): Border = BorderFactory.createLineBorder(color)
    @JvmStatic fun empty(vertical: Int, horizontal: Int): JBEmptyBorder = JBEmptyBorder(vertical, horizontal, vertical, horizontal)
    @JvmStatic fun empty(insets: java.awt.Insets): JBEmptyBorder = JBEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)
    @JvmStatic fun emptyTop(top: Int): JBEmptyBorder = JBEmptyBorder(top, 0, 0, 0)
    @JvmStatic fun emptyRight(right: Int): JBEmptyBorder = JBEmptyBorder(0, 0, 0, right)
    @JvmStatic fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)
    @JvmStatic fun compound(outer: Border, inner: Border): Border = CompoundBorder(outer, inner)
  }

  /**
   * Every colour and size below is a fixed value, whereas the platform's CurrentTheme looks each
   * one up in the active theme, so switching to a dark or custom theme changes nothing here.
   */
  object CurrentTheme {
    object Validator {
      @JvmStatic fun warningBackgroundColor(): java.awt.Color = java.awt.Color(0xFFF6DD)
    }
    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): java.awt.Insets = java.awt.Insets(3, 8, 3, 8)
      }
      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(10f)
      }
    }

    object Popup {
      object Selection {
        @JvmField val ARC: JBValue = JBValue(8f)
        @JvmField val LEFT_RIGHT_INSET: JBValue = JBValue(12f)
      }
    }

    object LicenseDialog {
      @JvmStatic fun getSeparatorColor(): Color = Color(0xeb, 0xec, 0xf0)

      object LicenseList {
        @JvmStatic fun getSeparatorColor(): Color = Color(0xeb, 0xec, 0xf0)
      }
    }

    object Tooltip {
      @JvmStatic fun foreground(): Color = Color(0x1f, 0x1f, 0x1f)
      @JvmStatic fun background(): Color = Color(0xf7, 0xf7, 0xf7)
      @JvmStatic fun borderColor(): Color = Color(0xc0, 0xc0, 0xc0)
    }
  }
}
