/*
 * Turns drops onto the thin client project view tree into actions run on the backend. getSource
 * accepts either project view items already wrapped as a drag object or a native drop that carries
 * a Java file list, and getTarget takes the node at the end of the tree path. Once isApplicableFor
 * accepts the pair, execute builds a DndItemsInsideSelf or DndFileFromClientFsToBackend request
 * and passes it to scheduleRunDndActionOnBackend along with the pane.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane)
  : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(obj)
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun isApplicableFor(source: ThinClientDndAttachedObject,
                               target: ThinClientProjectViewNode,
                               orderType: RdDndOrderType,
                               actionType: RdDndActionType): Boolean {
    // A single project view item cannot be dropped onto itself
    val sourceId = (source as? ThinClientDndAttachedObject.ProjectViewItems)?.ids?.singleOrNull()
    // sourceId is null for local files and for more than one item. If target.id is also null, the
    // two nulls compare equal and the drop is refused.
    if (sourceId == target.id) {
      return false
    }
    return true
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node with no descriptor, or with a descriptor that has no dndTargetType, falls back to
    // Default.
    val currentDescriptor = target.descriptor ?: return RdDndTargetType.Default
    return currentDescriptor.dndTargetType ?: return RdDndTargetType.Default
  }

  override fun execute(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType) {
    // Without a target id there is no node to address on the backend, so the drop is dropped
    // silently.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
        scheduleRunDndActionOnBackend(action, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val transferable = source.filesTransferable
        if (!transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) return
        // The data can still fail to load after the flavor check. Both exceptions become null and
        // end the drop at the cast below.
        val transferData = try {
          transferable.getTransferData(DataFlavor.javaFileListFlavor)
        }
        catch (e: UnsupportedFlavorException) {
          null
        }
        catch (e: IOException) {
          null
        }
        val javaFileList = (transferData as? List<*>)
          ?: return
        // Each local absolute path is converted to a remote file address, so the backend receives
        // addresses rather than client paths.
        val files = javaFileList.map { toRemoteFileAddress((it as File).absolutePath) }
        if (files.isEmpty()) {
          return
        }
        val action = DndFileFromClientFsToBackend(files, targetId, actionType, orderType)
        scheduleRunDndActionOnBackend(action, pane)
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any?): ThinClientDndAttachedObject? {
    when (obj) {
      is ThinClientDndAttachedObject -> {
        return obj
      }
      is DnDNativeTarget.EventInfo -> {
        // Native drops without a file list, such as plain text, give no source, so they are not
        // treated as droppable.
        if (!isFileFromLocalFileSystem(obj)) return null
        return ThinClientDndAttachedObject.LocalFiles(obj.transferable)
      }
      else -> {
        return null
      }
    }
  }

  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean {
    return eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
