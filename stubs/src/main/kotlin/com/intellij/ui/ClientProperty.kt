// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import com.intellij.openapi.util.Key
import javax.swing.JComponent

/** Values kept on a Swing component under a key. */
object ClientProperty {
  @JvmStatic fun <T> get(component: JComponent, key: Key<T>): T? = component.getClientProperty(key) as T?
  @JvmStatic fun <T> put(component: JComponent, key: Key<T>, value: T?) = component.putClientProperty(key, value)
  @JvmStatic fun remove(component: JComponent, key: Key<*>) = component.putClientProperty(key, null)
}
