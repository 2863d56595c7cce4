// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import javax.swing.JPanel

/** The settings dialog's editor: the page selected in it. */
open class SettingsEditor : JPanel() {
  var selected: Configurable? = null
    private set

  open fun select(configurable: Configurable?) { selected = configurable }
}
