// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.components

import java.awt.event.ActionListener
import javax.swing.JButton

/** A link-styled button that runs its listener when clicked. */
open class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    addActionListener(listener)
  }
}
