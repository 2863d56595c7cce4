package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdserver.clipboard.RemoteFileAddress

/** A drag and drop in the project view that the backend carries out. */
sealed class AbstractRdProjectViewDndAction {
  abstract val actionType: RdDndActionType
  abstract val orderType: RdDndOrderType
}

/** Project-view items dragged out to the client's file system: the backend sends their files. */
data class DndFileFromBackendToClientFs(
  val ids: List<Int>, override val actionType: RdDndActionType, override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()

/** Files of the client's file system dropped on a project-view node: the backend receives them there. */
data class DndFileFromClientFsToBackend(
  val files: List<RemoteFileAddress>, val targetId: Int, override val actionType: RdDndActionType, override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()

/** Project-view items dropped on another node of the view. */
data class DndItemsInsideSelf(
  val ids: List<Int>, val targetId: Int, override val actionType: RdDndActionType, override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()
