/*
 * Collects the owner's flow, wrapped in FlowWrapper, into the shared collector held by
 * CollectorHolder.
 */
package com.jetbrains.thinclient.connection

internal class FlowCollectAction(private val owner: ClientSession) {

    suspend fun collect() {
        try {
            FlowWrapper(owner.flow).collect(CollectorHolder.collector)
        } catch (e: IllegalStateException) {
            throw e
        }
    }
}
