// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.getProtocol

/** Sends requests to the backend in the order they are submitted; an immediate one goes before the queue. */
class FrontendAsyncRequestExecutor(private val session: ClientAppSession) {
  private val queue = ArrayDeque<FrontendSimpleRequest>()
  private var submitted = 0L

  /** The number of the last request submitted, or -1 when none is waiting to be sent. */
  @Volatile var lastQueuedRequest: Long = -1L
    private set

  @Synchronized
  fun submitRequest(request: FrontendSimpleRequest) {
    submitted++
    if (request.executeImmediately) send(request) else { queue.addLast(request); lastQueuedRequest = submitted }
  }

  @Synchronized
  fun flush() {
    while (queue.isNotEmpty()) send(queue.removeFirst())
    lastQueuedRequest = -1L
  }

  private fun send(request: FrontendSimpleRequest) {
    val model = request.createModel()
    session.getProtocol().call("request." + model.kind, *model.arguments)
  }

  companion object {
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor = session.getService(FrontendAsyncRequestExecutor::class.java)
  }
}
