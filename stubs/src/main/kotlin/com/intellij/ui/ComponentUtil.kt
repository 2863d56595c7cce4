// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import java.awt.Component

object ComponentUtil {
  /** The nearest component of the class around [component], itself included. */
  /** The window the component is in (itself when it is one). */
  @JvmStatic fun getWindow(component: Component?): java.awt.Window? = component as? java.awt.Window ?: component?.let { javax.swing.SwingUtilities.getWindowAncestor(it) }

  @JvmStatic fun <T> getParentOfType(cls: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { cls.isInstance(it) }?.let { cls.cast(it) }
}
