// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

/**
 * Drops on a frontend project-view pane: the node under the drop point is the target; a node that takes reordering
 * gets the drop before or after it (upper or lower half of its row), any other node gets it inside.
 */
abstract class DnDClientTarget<S : Any, T : Any>(private val clientPane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(path: TreePath): T?
  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  private fun resolve(event: DnDEvent): (() -> Unit)? {
    val point = event.point ?: return null
    val tree = clientPane.tree ?: return null
    val path = tree.getClosestPathForLocation(point.x, point.y) ?: return null
    val target = getTarget(path) ?: return null
    val source = getSource(event.attachedObject ?: return null) ?: return null
    val order = if (getTargetOrderType(target) == RdDndTargetType.Reorder) {
      val bounds = tree.getPathBounds(path) ?: return null
      if (point.y < bounds.centerY) RdDndOrderType.Before else RdDndOrderType.After
    } else RdDndOrderType.None
    val action = if (event.action == DnDAction.MOVE) RdDndActionType.Move else RdDndActionType.Copy
    if (!isApplicableFor(source, target, order, action)) return null
    return { execute(source, target, order, action) }
  }

  override fun update(event: DnDEvent): Boolean = resolve(event) != null

  override fun drop(event: DnDEvent) { resolve(event)?.invoke() }
}
