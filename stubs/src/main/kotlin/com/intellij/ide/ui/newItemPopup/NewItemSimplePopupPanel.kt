// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui.newItemPopup

import java.awt.BorderLayout
import java.awt.event.InputEvent
import com.intellij.util.Consumer
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JTextField

/** The panel of a "new item" popup: a name field and, when there are templates, a list of them; [applyAction] creates the item. */
class NewItemSimplePopupPanel(templates: List<String> = emptyList()) : JPanel(BorderLayout()) {
  val textField: JTextField = JTextField()
  val templatesList: JList<String> = JList(templates.toTypedArray())
  var applyAction: Consumer<InputEvent?> = Consumer { }

  init {
    add(textField, BorderLayout.NORTH)
    if (templates.isNotEmpty()) add(templatesList, BorderLayout.CENTER)
  }
}
