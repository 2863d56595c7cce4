/*
 * Shows the frontend's restart-required prompt. A non-guest process sends the restart request over
 * its session protocol to the backend, and a guest gets the platform's local dialog.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

private val logger = Logger.getInstance(FrontendRestartDialog::class.java)

class FrontendRestartDialog : RestartDialog {
    override fun showRestartRequired() {
        // Outside guest mode the backend is asked to restart; a guest only gets the local dialog
        if (!FrontendProcessInfo.isGuest()) {
            val session = getFrontendAppSessionOrNull()
            // With no frontend session there is no protocol to reach the backend, so an error is
            // logged and the local dialog is shown instead.
            if (session == null) {
                logger.error("")
                RestartDialogImpl.showRestartRequired()
                return
            }

            ThinClientPluginSyncProtocolHelper.requestBackendRestart(session.getProtocol(), true)
            // Returning here means a non-guest process with a session never shows the local
            // dialog.
            return
        }

        RestartDialogImpl.showRestartRequired()
    }
}
