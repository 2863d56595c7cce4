package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

// The backend's registry of the project's users and who follows whom; it lives as long as the project, and the host is its first user
class BackendFollowMeManager private constructor(lifetime: Lifetime) : FollowMeManager(lifetime) {
  constructor(project: Project) : this(projectLifetime(project))

  init {
    initializeHostUser(lifetime)
  }

  override fun assertIsDispatchThread() = application.assertIsDispatchThread()

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    Logger.getInstance(BackendFollowMeManager::class.java).info("$who follows ${transitiveFollowId.value}, whom ${whomUser.name} follows")
  }

  private companion object {
    fun projectLifetime(project: Project): Lifetime = LifetimeDefinition().also { lt -> Disposer.register(project) { lt.terminate() } }
  }
}
