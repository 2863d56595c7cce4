/*
 * Frontend settings controller that takes its storage from the frontend storage service and
 * creates a new controller of the same kind for each project.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController

class FrontendSettingsController(project: Project? = null) : RdSettingsController(project) {
    override fun getStorageService(): FrontendSettingsStorageService {
        // The service is looked up on the inherited componentManager on each call, not cached.
        return componentManager.service<FrontendSettingsStorageService>()
    }

    override fun createProjectController(project: Project): DelegatedSettingsController {
        return FrontendSettingsController(project)
    }
}
