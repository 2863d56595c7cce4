/*
 * Application-level service holding the flag that the locale listener checks before showing the
 * restart prompt.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.APP)
class RestartOnUiChangeManager : LifetimedService() {
    companion object {
        fun getInstance(): RestartOnUiChangeManager = application.service()
    }

    /**
     * Starts as true, so the prompt appears until setShowRestartDialog(false) is called.
     */
    private var showRestartDialog = true

    fun getShowRestartDialogOption(): Boolean = showRestartDialog

    fun setShowRestartDialog(shouldRestart: Boolean) {
        showRestartDialog = shouldRestart
    }
}
