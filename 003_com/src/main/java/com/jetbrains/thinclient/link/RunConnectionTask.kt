package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.connection.ClientState
import com.jetbrains.thinclient.connection2.ThinClientSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/** Connects [session] and keeps it connected to the server in [flow]; a session that fails ends the loop. */
internal suspend fun runConnectionTask(loop: LinkConnectionLoop, flow: MutableStateFlow<ClientState>, session: ThinClientSession) {
  try {
    session.connect()
    session.initSession(flow, loop.userName)
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    LinkConnectionLoop.logger.warn("connection to ${flow.value.url} ended", e)
    loop.terminate()
  }
}

/** How this connection was started, for statistics: through a followed link or directly. */
fun getRemDevLinkFlowType(): String = if (LinkConnectionLoop.active != null) "link" else "direct"
