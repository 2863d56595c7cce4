// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent

/** The plug-in manager's settings page (no plug-in market here: nothing to change). */
class PluginManagerConfigurable : Configurable {
  override fun getDisplayName(): String = "Plugins"
  override fun createComponent(): JComponent? = null
  override fun isModified(): Boolean = false
  override fun apply() {}
}
