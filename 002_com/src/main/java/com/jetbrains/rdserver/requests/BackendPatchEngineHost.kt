package com.jetbrains.rdserver.requests

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

// The patch engine's side of a client's session: the scope its patch sessions run in, cancelled with the session
class BackendPatchEngineHost : Disposable {
  val scope: CoroutineScope = CoroutineScope(SupervisorJob())

  override fun dispose() {
    scope.cancel()
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = session.getService(BackendPatchEngineHost::class.java)
  }
}
