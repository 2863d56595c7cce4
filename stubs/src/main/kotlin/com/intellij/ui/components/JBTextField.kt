// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.components

import com.intellij.util.ui.StatusText
import javax.swing.JTextField

/** A text field with a hint shown while it is empty. */
open class JBTextField : JTextField() {
  val emptyText = StatusText()
}
