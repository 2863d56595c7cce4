// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

import javax.swing.JTree

/** Tree helpers; speed search is Swing's own prefix search here. */
class TreeUIHelper {
  fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}
