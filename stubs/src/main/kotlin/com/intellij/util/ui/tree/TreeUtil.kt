// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import org.jetbrains.concurrency.Promise
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** Tree keys (expand, collapse) are Swing's own here. */
  @JvmStatic fun installActions(tree: JTree) {}

  /** Finds the path the visitor stops at and expands its parents. */
  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath?> {
    val model = tree.model as? AsyncTreeModel ?: return Promise<TreePath?>().also { it.setResult(null) }
    return model.accept(visitor, true).onSuccess { path -> path?.parentPath?.let { tree.expandPath(it) } }
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
