// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdclient.client.getFrontendSessionOrNull

/** Tells the backend to take part in a simulated file transfer. */
class FileTransferSimulationApi {
  suspend fun launchTransfer(frontToBack: Boolean, fileName: String, fileSize: Long) {
    val protocol = ApplicationManager.getApplication().getFrontendSessionOrNull()?.protocol ?: throw IllegalStateException("no frontend session")
    protocol.call("fileTransfer.launch", frontToBack.toString(), fileName, fileSize.toString())
  }

  companion object {
    fun getInstance(): FileTransferSimulationApi = ApplicationManager.getApplication().getService(FileTransferSimulationApi::class.java)
  }
}
