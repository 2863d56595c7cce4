// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController

/** A settings controller that keeps the values in a storage service of its component manager. */
abstract class RdSettingsController(project: Project?) : DelegatedSettingsController {
  protected val componentManager: ComponentManager = project ?: ApplicationManager.getApplication()

  abstract fun getStorageService(): RdSettingsStorageService
  abstract fun createProjectController(project: Project): DelegatedSettingsController

  override fun getItem(key: String): String? = getStorageService().getValue(key)
  override fun setItem(key: String, value: String?) = getStorageService().setValue(key, value)
  override fun createChild(project: Project): DelegatedSettingsController? = createProjectController(project)
}
