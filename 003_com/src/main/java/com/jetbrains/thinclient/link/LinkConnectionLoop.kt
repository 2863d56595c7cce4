/*
 * Collects link requests in a child job and publishes itself as the active loop while it runs.
 * Calling terminate cancels that job, which lets run return, and run then clears the active
 * reference unless another loop has replaced it.
 */
package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.ClientState
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Follows the link requests of [requests] for [userName] until [terminate] is called or the flow ends. */
class LinkConnectionLoop(val userName: String, private val requests: Flow<LinkRequest>) {
  data class NewConnection(val url: URI) : LinkRequest
  object Disconnect : LinkRequest
  class ConnectionProcess(val urlFlow: MutableStateFlow<ClientState>, val job: Job)

  @Volatile private var job: Job? = null

  suspend fun run() {
    try {
      coroutineScope {
        active = this@LinkConnectionLoop
        // Stored so that terminate can cancel it.
        job = launch {
          requests.collect(ConnectionTrackerCollector(this@LinkConnectionLoop, Ref.ObjectRef(), Ref.ObjectRef(), this))
        }
      }
    } finally {
      // The identity check keeps a newer loop's registration when runs overlap.
      if (active === this) active = null
    }
  }

  fun terminate() {
    job?.cancel()
  }

  companion object {
    val logger = Logger.getInstance(LinkConnectionLoop::class.java)
    @Volatile internal var active: LinkConnectionLoop? = null
  }
}
