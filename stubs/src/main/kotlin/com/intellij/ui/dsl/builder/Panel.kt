// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import java.awt.FlowLayout
import javax.swing.BoxLayout
import javax.swing.JLabel
import javax.swing.JPanel

/** A column of rows in a panel being built; rows inside a buttons group join its radio buttons. */
class Panel internal constructor(internal val root: DialogPanel, private val container: JPanel, internal val group: ButtonsGroup?) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val row = Row(this, JPanel(FlowLayout(FlowLayout.LEFT)))
    label?.let { row.container.add(JLabel(it)) }
    container.add(row.container)
    row.init()
    return row
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(nested)
    return Panel(root, nested, group).also { it.init() }
  }

  /** Builds rows with other spacing (spacing is not applied here). */
  fun customizeSpacingConfiguration(configuration: SpacingConfiguration, init: Panel.() -> Unit) = init()

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    title?.takeIf { it.isNotEmpty() }?.let { container.add(JLabel(it)) }
    val buttons = ButtonsGroup(root)
    Panel(root, container, buttons).init()
    return buttons
  }
}
