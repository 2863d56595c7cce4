// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container

object UIUtil {
  /** Walks a component tree. */
  class ComponentTraverser(private val root: Component) {
    fun preOrderDfsTraversal(): JBIterable<Component> {
      val out = mutableListOf<Component>()
      fun walk(c: Component) { out += c; (c as? Container)?.components?.forEach(::walk) }
      walk(root)
      return JBIterable(out)
    }
  }

  /** Sets the component a window counts as its parent (kept on the window's root pane); null clears it. */
  @JvmStatic fun setFosterParent(window: java.awt.Window, parent: Component?) {
    (window as? javax.swing.RootPaneContainer)?.rootPane?.putClientProperty("UIUtil.fosterParent", parent)
  }

  @JvmStatic fun uiTraverser(root: Component): ComponentTraverser = ComponentTraverser(root)

  @JvmStatic fun layoutRecursively(component: Component) {
    (component as? Container)?.let { it.doLayout(); it.components.forEach(::layoutRecursively) }
  }

  @JvmStatic fun invokeLaterIfNeeded(runnable: Runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run() else javax.swing.SwingUtilities.invokeLater(runnable)
  }
  /** The font itself (fallback fonts for missing glyphs are the JDK's own here). */
  /** Marks a component shown elsewhere (in a client's popup) as showing. */
  @JvmStatic fun markAsShowing(component: javax.swing.JComponent, value: Boolean) = component.putClientProperty("markedAsShowing", if (value) true else null)
  /** Gives a component that has no parent the component it is shown for. */
  @JvmStatic fun setFosterParent(component: javax.swing.JComponent, parent: Component?) = component.putClientProperty("fosterParent", parent)
  @JvmStatic fun getListForeground(selected: Boolean, focused: Boolean): Color =
    (if (selected) javax.swing.UIManager.getColor("List.selectionForeground") else javax.swing.UIManager.getColor("List.foreground")) ?: Color.BLACK
  @JvmStatic fun getListBackground(selected: Boolean, focused: Boolean): Color =
    if (selected) javax.swing.UIManager.getColor("List.selectionBackground") ?: Color(0xd5, 0xe1, 0xff) else getListBackground()
  @JvmStatic fun getListBackground(): Color = javax.swing.UIManager.getColor("List.background") ?: Color.WHITE
  /** Whether the dark theme is on (the example host has only the light one). */
  @JvmStatic fun isUnderDarcula(): Boolean = false
  @JvmStatic fun getLabelDisabledForeground(): Color = javax.swing.UIManager.getColor("Label.disabledForeground") ?: Color.GRAY
  /** A CSS rule giving the body the font and colours, and links the link colour. */
  @JvmStatic fun getCssFontDeclaration(font: java.awt.Font, fgColor: Color?, linkColor: Color?, liImg: String?): String {
    fun hex(c: Color) = String.format("#%02x%02x%02x", c.red, c.green, c.blue)
    return "<style>body, div, td, p {font-family:'${font.family}'; font-size:${font.size}pt;" +
      (fgColor?.let { " color:${hex(it)};" } ?: "") + "}" + (linkColor?.let { " a {color:${hex(it)};}" } ?: "") +
      (liImg?.let { " li {list-style-image:url('$it');}" } ?: "") + "</style>"
  }
  @JvmStatic fun getFontWithFallback(font: java.awt.Font): java.awt.Font = font
  @JvmStatic fun toAlpha(color: Color, alpha: Int): Color = Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))
}
