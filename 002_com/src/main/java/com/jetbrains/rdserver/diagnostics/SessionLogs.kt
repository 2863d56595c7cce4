package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.util.progress.SequentialProgressReporter
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import java.io.File

// The logs of one client's session as one step of the collection: the archive, the session's name, or why there is none
internal suspend fun collectSessionLogs(reporter: SequentialProgressReporter, session: ClientAppSession): Triple<File?, String, String?> =
  reporter.itemStep(session.name) {
    try {
      Triple(getLogsFromClient(session), session.name, null)
    }
    catch (e: LogTransmissionException) {
      Triple(null, session.name, e.message)
    }
  }

// Zips the backend's log directory and the clients' log archives into one file
internal fun zipLogs(project: Project?, zipFile: File, userLogs: List<Triple<File?, String, String?>>) {
  Compressor.Zip(zipFile).use { zip ->
    zip.addDirectory("backend", File(PathManager.getLogPath()))
    archiveUserLogs(userLogs, UniqueNameGenerator(), zip)
  }
}

// Keeps a client's log archive in a file of its own, named after the client, for the collection to read
internal fun transmitLog(file: File, clientDescription: String, session: ClientAppSession): File {
  val target = FileUtil.createTempFile(FileUtil.sanitizeFileName(clientDescription) + "-logs", ".zip", true)
  file.copyTo(target, overwrite = true)
  return target
}
