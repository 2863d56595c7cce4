package com.intellij.cwm.plugin.join

import com.intellij.openapi.project.Project

/** The project's current session: its id and the data of its join link, while one is shared. */
class BackendJoinLinkManager {
  @Volatile var currentSessionId: String? = null
  @Volatile var joinLinkData: Any? = null

  companion object {
    @JvmStatic fun getInstance(project: Project): BackendJoinLinkManager = project.getService(BackendJoinLinkManager::class.java)
  }
}
