// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

/** The Swing view of a backend control: a panel named after its kind with its text and its children's views. */
fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel().apply {
  layout = BoxLayout(this, BoxLayout.Y_AXIS)
  name = kind
  text?.let { add(JLabel(it)) }
  isVisible = visible
  this@getView.children.forEach { add(it.getView(lifetime)) }
}
