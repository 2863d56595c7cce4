// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.tree

import javax.swing.tree.TreePath

/** Walks the paths of a tree, deciding at each where to go on. */
fun interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }
}
