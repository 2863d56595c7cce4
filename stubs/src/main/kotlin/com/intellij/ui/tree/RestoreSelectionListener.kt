// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.tree

import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener

/** Keeps a selection when its nodes are reloaded (nothing to restore here: nodes are not reloaded in place). */
class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {}
}
