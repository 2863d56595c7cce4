// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.components

import java.awt.LayoutManager
import javax.swing.JPanel

/** A Swing panel. */
open class JBPanel<T : JBPanel<T>>(layout: LayoutManager?) : JPanel(layout) {
  constructor() : this(java.awt.FlowLayout())
}
