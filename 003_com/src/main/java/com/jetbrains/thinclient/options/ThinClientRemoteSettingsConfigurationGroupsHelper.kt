package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** The remote settings pages of a session by id, application-level or per project. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  private val configurables = ConcurrentHashMap<Pair<Project?, String>, ThinClientRemoteConfigurable>()

  fun register(configurable: ThinClientRemoteConfigurable) {
    configurables[configurable.getProject() to configurable.getId()] = configurable
  }

  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    configurables[project to id] ?: configurables[null to id]

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      helpers.computeIfAbsent(session) { s ->
        ThinClientRemoteSettingsConfigurationGroupsHelper().also { Disposer.register(s, Disposable { helpers.remove(s) }) }
      }
  }
}
