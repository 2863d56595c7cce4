// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.Promise
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** A tree model shown from another one (loaded in place here, not in the background). */
class AsyncTreeModel(private val model: TreeModel, private val showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  /** Visits the tree's paths depth first; the promise gives the path where the visitor stopped (INTERRUPT), or null. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> {
    val result = Promise<TreePath?>()
    fun walk(path: TreePath): Boolean {
      when (visitor.visit(path)) {
        TreeVisitor.Action.INTERRUPT -> { result.setResult(path); return true }
        TreeVisitor.Action.SKIP_CHILDREN -> return false
        TreeVisitor.Action.SKIP_SIBLINGS -> return false
        TreeVisitor.Action.CONTINUE -> {}
      }
      val node = path.lastPathComponent
      for (i in 0 until model.getChildCount(node)) if (walk(path.pathByAddingChild(model.getChild(node, i)))) return true
      return false
    }
    val root = model.root
    if (root == null || !walk(TreePath(root))) result.setResult(null)
    return result
  }

  override fun addTreeModelListener(l: TreeModelListener) = model.addTreeModelListener(l)
}
