// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.TextFieldWithBrowseButton
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import java.util.Vector
import javax.swing.BorderFactory
import javax.swing.Icon
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton

/** One row of a panel being built: its cells left to right. */
class Row internal constructor(private val panel: Panel, internal val container: JPanel) {
  private fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, panel.root).also { container.add(component) }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))
  /**
   * Gives a plain JLabel in this stub, unlike the platform's UI DSL, whose comment shows the text
   * as smaller, grayed comment text.
   */
  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))
  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))
  fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> =
    cell(JRadioButton(text)).also { panel.group?.add(it.component, value) }
  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton(browseDialogTitle))
  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> = cell(JComboBox(Vector(items)))
  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text, ActionListener(action)))

  fun topGap(gap: TopGap): Row = apply { container.border = BorderFactory.createEmptyBorder(gap.size, 0, 0, 0) }
}
