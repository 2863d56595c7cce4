package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// The ids a client knows files by: a file gets one the first time it is sent to that client
private class BoundFiles {
  val ids = ConcurrentHashMap<VirtualFile, RdFileId>()
  val counter = AtomicInteger()
}

fun VirtualFile.bind(session: ClientAppSession): RdFileId? {
  val files = session.getService(BoundFiles::class.java)
  return files.ids.getOrPut(this) { RdFileId(files.counter.incrementAndGet()) }
}
