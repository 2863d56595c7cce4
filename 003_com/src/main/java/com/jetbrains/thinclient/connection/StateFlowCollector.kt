/*
 * Hands the stored StateFlow to the service's observeInfo and suspends for as long as that call
 * runs.
 */
package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.StateFlow

internal class StateFlowCollector(private val service: ClientConnectionManager, private val stateFlow: StateFlow<ClientState>) {

    suspend fun collect() {
        service.observeInfo(stateFlow)
    }
}
