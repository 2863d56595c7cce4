/*
 * Indexes a session's remote settings pages by project and id. A lookup tries the project's own
 * page first, then falls back to the application-level page registered under a null project.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The remote settings pages of a session by id, application-level or per project. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  private val configurables = ConcurrentHashMap<Pair<Project?, String>, ThinClientRemoteConfigurable>()

  fun register(configurable: ThinClientRemoteConfigurable) {
    // A page registered with the same project and id replaces the earlier one.
    configurables[configurable.getProject() to configurable.getId()] = configurable
  }

  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    configurables[project to id] ?: configurables[null to id]

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.getService(ThinClientRemoteSettingsConfigurationGroupsHelper::class.java)
  }
}
