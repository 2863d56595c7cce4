package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rdclient.client.getProtocol
import java.io.File
import java.util.Base64
import java.util.concurrent.CompletableFuture

/** Moves files between this frontend and the backend of [session]. */
class ThinClientFileTransmission(private val session: ClientAppSession) {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> = CompletableFuture.supplyAsync {
    session.getProtocol().call("file.send", request.id, request.fileName, Base64.getEncoder().encodeToString(file.readBytes()))
    Unit
  }

  /** The file the backend sent, in a temporary file; null when the backend has none for [request]. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File?> = CompletableFuture.supplyAsync {
    val content = session.getProtocol().call("file.receive", request.id, request.fileName)
    if (content.isEmpty()) null
    else File.createTempFile("received-", "-" + request.fileName).apply { writeBytes(Base64.getDecoder().decode(content)) }
  }
}
