/*
 * On each call, reads the current session's state, turns it into a flow, and collects it with a
 * ValueCollector.
 */
package com.jetbrains.thinclient.connection

internal class SessionFlowCollector(
    private val owner: ConnectionHolder,
    private val sessionHolder: ClientConnectionManager
) {
    suspend fun collect() {
        owner.currentSession().state().asFlow().collect(ValueCollector(sessionHolder))
    }
}
