// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.client.ClientAppSession

/** Sends files to one client; here only the per-session service itself. */
open class FileTransmissionService {
  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): FileTransmissionService = session.getService(FileTransmissionService::class.java)
  }
}
