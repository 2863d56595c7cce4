package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import java.awt.datatransfer.Transferable
import kotlinx.coroutines.launch

/** What a drag in the project view carries: items of the view, or files from the local file system. */
sealed class ThinClientDndAttachedObject {
  data class ProjectViewItems(val name: String, val ids: List<Int>) : ThinClientDndAttachedObject()
  data class LocalFiles(val filesTransferable: Transferable) : ThinClientDndAttachedObject()
}

/** Hands the drop to the backend, off the caller's thread. */
fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  pane.binding.lifetime.coroutineScope.launch { pane.binding.model.dndAction.fire(action) }
}
