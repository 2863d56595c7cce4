// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.statistics

import java.util.concurrent.CopyOnWriteArrayList

/** Usage statistics of connections; the logger keeps each event it is given in [CodeWithMeLifecycleLogger.events]. */
class CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    val events = CopyOnWriteArrayList<String>()

    fun onReconnectionSucceeded(mode: String, reconnect: Boolean, sessionId: String, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, transport: String, linkFlowType: String) {
      events += "reconnection.succeeded mode=$mode session=$sessionId ping=$pingDirect/$pingUiThread duration=$durationMs transport=$transport flow=$linkFlowType"
    }

    fun onReconnectionFailed(mode: String, reconnect: Boolean, transport: String, pingDirect: Int, pingUiThread: Int) {
      events += "reconnection.failed mode=$mode transport=$transport ping=$pingDirect/$pingUiThread"
    }

    fun onCwmGuestConnected(sessionId: String, clientId: com.intellij.codeWithMe.ClientId, guests: Int, permissions: Map<String, Any>,
                            transport: Enum<*>, remoteDevHost: Boolean) {
      events += "guest.connected session=$sessionId client=${clientId.value} guests=$guests permissions=$permissions transport=$transport remote=$remoteDevHost"
    }

    fun onCwmGuestDisconnected(sessionId: String, clientId: com.intellij.codeWithMe.ClientId, guests: Int, minutes: Int) {
      events += "guest.disconnected session=$sessionId client=${clientId.value} guests=$guests minutes=$minutes"
    }

    fun onConnectionFailed(sessionId: String, pingDirect: Int, pingUiThread: Int) {
      events += "connection.failed session=$sessionId ping=$pingDirect/$pingUiThread"
    }
  }
}
