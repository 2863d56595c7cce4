// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.components

import javax.swing.JList
import javax.swing.ListModel

/** A Swing list; items too wide for it are not expanded here, the flag is only kept. */
open class JBList<E>(model: ListModel<E>) : JList<E>(model) {
  private var expandableItemsEnabled = false

  fun setExpandableItemsEnabled(enabled: Boolean) {
    expandableItemsEnabled = enabled
  }
}
