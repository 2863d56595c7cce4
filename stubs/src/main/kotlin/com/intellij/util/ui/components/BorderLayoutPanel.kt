// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui.components

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A panel with a border layout and adders per side. */
open class BorderLayoutPanel : JPanel(BorderLayout()) {
  fun addToTop(component: JComponent): BorderLayoutPanel = apply { add(component, BorderLayout.NORTH) }
  fun addToCenter(component: JComponent): BorderLayoutPanel = apply { add(component, BorderLayout.CENTER) }
}
