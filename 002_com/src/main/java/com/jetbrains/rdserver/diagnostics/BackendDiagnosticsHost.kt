package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import java.io.File

// The diagnostics of one client's session: the log archive the client sent to the backend, when it did
class BackendDiagnosticsHost {
  @Volatile private var receivedLog: File? = null

  // Keeps the log archive that arrived from the client
  fun logReceived(file: File) {
    receivedLog = file
  }

  fun getLog(): File? = receivedLog

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.getService(BackendDiagnosticsHost::class.java)
  }
}
