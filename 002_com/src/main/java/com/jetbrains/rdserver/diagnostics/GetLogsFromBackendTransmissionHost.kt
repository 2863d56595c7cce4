/*
 * Wraps a client app session. Invoking an instance as a suspending call returns the
 * FileTransmissionService obtained for that session.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService

private class GetLogsFromBackendTransmissionHost(private val session: ClientAppSession) {
  suspend operator fun invoke(): FileTransmissionService {
    return FileTransmissionService.getInstance(session)
  }
}
