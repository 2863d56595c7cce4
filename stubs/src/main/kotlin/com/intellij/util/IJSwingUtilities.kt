// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util

import java.awt.Component
import javax.swing.SwingUtilities

/** Swing helpers. */
object IJSwingUtilities {
  @JvmStatic fun updateComponentTreeUI(component: Component?) {
    if (component != null) SwingUtilities.updateComponentTreeUI(component)
  }
}
