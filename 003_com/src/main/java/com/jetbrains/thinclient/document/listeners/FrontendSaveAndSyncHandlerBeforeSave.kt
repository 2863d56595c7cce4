/*
 * Turns a save task into a save-settings request for the current frontend app session. The request
 * carries the task's force-saving-all-settings flag and the caller's flag for immediate execution.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

internal class FrontendSaveAndSyncHandlerBeforeSave(val task: SaveAndSyncHandler.SaveTask, val forceExecuteImmediately: Boolean) {

    suspend fun invokeSuspend() {
        // With no session there is no executor to submit to, so the call returns without sending
        // anything.
        val session = getFrontendAppSessionOrNull() ?: return
        FrontendAsyncRequestExecutor.getInstance(session).submitRequest(
            FrontendSaveSettingsRequest(
                task.forceSavingAllSettings,
                forceExecuteImmediately
            )
        )
    }
}
