/*
 * Submits a refresh request to the current frontend app session's asynchronous request executor,
 * and does nothing when no session is available.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

internal class FrontendSaveAndSyncHandlerBeforeRefresh {

    suspend fun invokeSuspend() {
        val session = getFrontendAppSessionOrNull() ?: return
        FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendRefreshRequest())
    }
}
