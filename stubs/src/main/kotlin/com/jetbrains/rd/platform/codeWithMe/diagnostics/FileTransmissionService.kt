// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.client.ClientAppSession

/** Sends files to one client: a file sent is kept under its request until the client takes it. */
open class FileTransmissionService {
  val sentFiles: MutableMap<com.jetbrains.rd.ide.model.FileTransmissionRequest, ByteArray> = java.util.concurrent.ConcurrentHashMap()

  fun sendFileAsync(file: java.io.File, request: com.jetbrains.rd.ide.model.FileTransmissionRequest): java.util.concurrent.CompletableFuture<Unit> =
    java.util.concurrent.CompletableFuture.supplyAsync { sentFiles[request] = file.readBytes() }

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): FileTransmissionService = session.getService(FileTransmissionService::class.java)
  }
}
