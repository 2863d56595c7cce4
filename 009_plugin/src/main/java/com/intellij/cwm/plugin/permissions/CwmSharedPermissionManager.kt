package com.intellij.cwm.plugin.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** What each guest of the project may do; a guest not given permissions has the defaults. */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<String, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models.getOrPut(session.clientId.value) { ClientPermissionModel() }

  companion object {
    @JvmStatic fun getInstance(project: Project): CwmSharedPermissionManager = project.getService(CwmSharedPermissionManager::class.java)
  }
}

/** A guest's permissions by name: editing files, the terminal, running, full access. */
class ClientPermissionModel {
  val permissions: MutableMap<String, Boolean> = ConcurrentHashMap(mapOf("files" to false, "terminal" to false, "run" to false, "full" to false))
}

/** The permissions as the statistics record them. */
fun ClientPermissionModel.toStatisticsData(): Map<String, Any> = permissions.toSortedMap()
