/*
 * Implements a Swing tree model over a backend pane. Children are fetched lazily per node from the
 * backend endpoint, wrapped as frontend nodes and cached. The invalidate and refresh methods drop
 * cache entries and notify listeners so the tree asks again. A visitor stops at a node by id, and
 * the select-in target searches loaded nodes by file path.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a backend pane: children asked from the backend when first shown, dropped again on [invalidate] or a structure [refresh]. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = ThinClientProjectViewNode(binding.project, null)
  private val loaded = ConcurrentHashMap<ThinClientProjectViewNode, List<ThinClientProjectViewNode>>()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  /**
   * Anything that is not a node has no children. The first request for a node makes the backend
   * call, and the mapped list stays cached until invalidate or refresh removes it.
   */
  private fun childrenOf(node: Any?): List<ThinClientProjectViewNode> {
    val parent = node as? ThinClientProjectViewNode ?: return emptyList()
    return loaded.getOrPut(parent) {
      // The call is bound to the binding's lifetime and keyed by the parent's id, which is null
      // for the root because it has no descriptor.
      binding.model.children.start(binding.lifetime, parent.id).result.get().map { ThinClientProjectViewNode(binding.project, it) }
    }
  }

  override fun getRoot(): Any = root
  override fun getChild(parent: Any?, index: Int): Any = childrenOf(parent)[index]
  /**
   * Leaves report zero without fetching children.
   */
  override fun getChildCount(parent: Any?): Int = if (isLeaf(parent)) 0 else childrenOf(parent).size
  /**
   * Non-nodes and the root, which has no descriptor, count as non-leaves.
   */
  override fun isLeaf(node: Any?): Boolean = (node as? ThinClientProjectViewNode)?.descriptor?.isLeaf ?: false
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}
  /**
   * Returns -1 when the child is not among the parent's children.
   */
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = childrenOf(parent).indexOf(child)
  override fun addTreeModelListener(l: TreeModelListener) { listeners += l }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners -= l }

  /** Drops every loaded child: the tree asks again. */
  fun invalidate() {
    // Clearing before notifying makes listeners fetch fresh children.
    loaded.clear()
    val event = TreeModelEvent(this, TreePath(root))
    listeners.forEach { it.treeStructureChanged(event) }
  }

  /** Shows the nodes at [paths] anew; with [structure] their children are asked again too. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      // Without structure the cache is kept, and listeners are only told that the nodes changed.
      if (structure) loaded.remove(path.lastPathComponent)
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }

  fun runOrInvokeLater(task: () -> Unit) {
    // Runs the task at once on the event dispatch thread; otherwise it is queued there.
    if (SwingUtilities.isEventDispatchThread()) task() else SwingUtilities.invokeLater(task)
  }
}

/** Stops at the node with [id]. */
class ThinClientTreeVisitor(private val model: ThinClientProjectViewPaneModel, private val id: Int) : TreeVisitor {
  override fun visit(path: TreePath): TreeVisitor.Action =
    if ((path.lastPathComponent as? ThinClientProjectViewNode)?.id == id) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
}

/** The pane's tree. */
class ThinClientProjectViewTree(val project: com.intellij.openapi.project.Project, model: TreeModel) : JTree(model)

/** Shows a file in the pane: the loaded node that stands for it. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : com.intellij.ide.SelectInTarget {
  fun selectIn(project: com.intellij.openapi.project.Project, file: com.intellij.openapi.vfs.VirtualFile, requestFocus: Boolean) =
    pane.select(TreeVisitor { path ->
      if ((path.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile?.path == file.path) TreeVisitor.Action.INTERRUPT
      else TreeVisitor.Action.CONTINUE
    }, requestFocus)
}
