// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.components

import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JTextField

/** A text field with a button that would open a file chooser (none here). */
class TextFieldWithBrowseButton(val browseDialogTitle: String?) : JPanel(BorderLayout()) {
  val textField: JTextField = JBTextField()

  init {
    add(textField, BorderLayout.CENTER)
    add(JButton("..."), BorderLayout.EAST)
  }

  var text: String
    get() = textField.text
    set(value) { textField.text = value }
}
