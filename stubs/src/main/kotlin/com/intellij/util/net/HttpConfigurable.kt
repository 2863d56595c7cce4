// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.net

import javax.swing.JComponent

/** The HTTP proxy settings page; there is no settings dialog here, so nothing is edited. */
object HttpConfigurable {
  @JvmStatic fun editConfigurable(parent: JComponent?): Boolean = false
}
