package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.rd.framework.impl.RdEndpoint
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

internal val LOG = Logger.getInstance(ThinClientProjectViewPane::class.java)

/** A node as the backend describes it; [path] is the file it stands for, if any. */
data class ThinClientProjectViewNodeDescriptor(
  val id: Int,
  val name: String,
  val isLeaf: Boolean,
  val path: String? = null,
  val dndTargetType: RdDndTargetType? = null,
)

/** What the user asked to open: the nodes, and where. */
data class ThinClientNavigateRequest(val ids: List<Int>, val requestFocusIfOpened: Boolean, val openInRightSplit: Boolean)

/** A project-view pane the backend provides: how it shows, its nodes (children by parent id, null: the top), navigation and drops. */
class ThinClientProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: ActionGroup,
  val dndEnabled: Boolean,
) {
  val children = RdEndpoint<Int?, List<ThinClientProjectViewNodeDescriptor>>()
  val navigate = Signal<ThinClientNavigateRequest>()
  val dndAction = Signal<AbstractRdProjectViewDndAction>()
}

/** A backend pane bound to the frontend project for as long as [lifetime] lives. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ThinClientProjectViewPaneModel, val lifetime: Lifetime) {
  fun navigate(ids: List<Int>, requestFocusIfOpened: Boolean, openInRightSplit: Boolean = false) =
    model.navigate.fire(ThinClientNavigateRequest(ids, requestFocusIfOpened, openInRightSplit))
}

/** The ids of the selected project-view nodes. */
val AnActionEvent.navigatableIDs: List<Int>
  get() = getData(PlatformCoreDataKeys.SELECTED_ITEMS).orEmpty().mapNotNull { (it as? ThinClientProjectViewNode)?.id }

/** Copies, cuts, pastes and deletes in the project view; [cutMarker] holds the ids of the nodes cut (shown as such until ESC). */
object ThinClientCopyPasteProvider : com.intellij.ide.CopyProvider, com.intellij.ide.CutProvider, com.intellij.ide.PasteProvider,
  com.intellij.ide.DeleteProvider {
  val cutMarker: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()
}
