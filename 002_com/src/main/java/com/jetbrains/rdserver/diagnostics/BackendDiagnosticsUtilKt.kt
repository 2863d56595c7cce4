/*
 * Gathers backend diagnostics into one zip: optionally pulls logs from connected remote clients in
 * parallel, adds them to the host logs in a temporary file, and can send that file to a client
 * session. All literal texts come from StringTable lookups, and each function passes its own key
 * to decode. getLogsFromBackend drives the flow: it asks a non-owner session for consent on the
 * EDT, calls collectLogsBackend, starts an asynchronous send that deletes the zip once it ends,
 * and returns the request name and UUID. Progress UI appears only when a project is known.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rdserver.SplitBackendBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

// Splits each packed blob into chunks (every chunk after the first is prefixed by its length) and removes the first XOR layer.
private fun unpackStrings(count: Int, mask: IntArray, vararg blobs: Triple<String, Int, Int>): Array<String?> {
  // Results are filled in order across all blobs through the shared counter next, so count must be
  // at least the total number of chunks or the array write fails.
  val strings = arrayOfNulls<String>(count)
  var next = 0
  for ((blob, firstChunkLength, seed) in blobs) {
    var chunkLength = firstChunkLength
    // Starting at -1 makes the first increment land on index 0. For later chunks, the same
    // increment skips the length character read at the end of the loop.
    var offset = -1
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + chunkLength).toCharArray()
      var i = 0
      do {
        // The per-character key is seed xor mask[i % 7], so the mask repeats every seven
        // characters; for example, i = 9 uses mask[2].
        chars[i] = (chars[i].code xor (seed xor mask[i % 7])).toChar()
        i++
      } while (i < chars.size)
      strings[next++] = String(chars).intern()
      offset += chunkLength
      // When the chunk ends exactly at the blob's end, unpacking stops. Otherwise the character at
      // offset holds the next chunk's length.
      if (offset >= blob.length) break
      chunkLength = blob[offset].code
    }
  }
  return strings
}

// Packed strings, decoded on first use and cached.
private class StringTable(private val encoded: Array<String?>, private val shifts: IntArray, private val indexSalt: Int) {
  /**
   * Lazily filled cache, indexed like encoded; each string is decoded at most once and served from
   * here afterwards.
   */
  private val decoded = arrayOfNulls<String>(encoded.size)

  fun decode(indexBits: Int, seedBits: Int, key: Int): String {
    // Only the low 16 bits are kept, and the result must be a valid index into encoded.
    val index = (indexBits xor key xor indexSalt) and 0xffff
    if (decoded[index] == null) {
      val chars = encoded[index]!!.toCharArray()
      // The low byte of the first encoded character picks the shift, and every table passed in has
      // 256 entries, so any byte value is a valid index.
      val shift = shifts[chars[0].code and 0xff]
      val combined = seedBits xor key
      // Subtracting the shift can go negative, so 256 is added back to stay in 0..255; for
      // example, a low byte of 10 with shift 20 gives -10, then 246.
      var evenKey = (combined and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key is built the same way from the second byte of combined.
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within a byte and xored with the decoded character, so decoding must run front to
        // back. For example, a key of 1 rotates to 32 before the xor.
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning lets repeated lookups of the same index return the identical String instance.
      decoded[index] = String(chars).intern()
    }
    return decoded[index]!!
  }
}

/**
 * Shift table used by the top-level string table, indexed by a byte value 0..255.
 */
private val stringShifts = intArrayOf(
  222, 61, 245, 157, 97, 158, 47, 175, 228, 106,
  236, 54, 119, 192, 138, 180, 3, 149, 16, 28,
  69, 174, 1, 76, 83, 8, 244, 171, 26, 173,
  63, 185, 142, 62, 101, 234, 41, 110, 167, 108,
  131, 240, 133, 95, 10, 111, 23, 11, 46, 70,
  207, 100, 127, 20, 38, 183, 163, 156, 125, 98,
  242, 45, 135, 194, 132, 137, 169, 243, 103, 251,
  161, 162, 233, 93, 221, 44, 88, 35, 59, 77,
  215, 80, 214, 40, 51, 203, 212, 24, 134, 241,
  235, 79, 184, 32, 229, 166, 176, 190, 105, 64,
  87, 250, 226, 118, 36, 37, 73, 74, 128, 126,
  0, 187, 217, 254, 124, 56, 115, 150, 193, 75,
  139, 160, 30, 200, 216, 96, 86, 178, 182, 53,
  143, 196, 248, 147, 168, 55, 189, 232, 89, 42,
  201, 114, 92, 181, 82, 209, 130, 155, 140, 199,
  34, 148, 255, 206, 151, 145, 2, 67, 68, 13,
  198, 220, 6, 57, 84, 246, 91, 253, 179, 113,
  224, 14, 9, 144, 99, 107, 249, 197, 71, 58,
  104, 81, 237, 39, 102, 252, 136, 218, 230, 170,
  27, 7, 43, 19, 164, 186, 165, 211, 21, 152,
  72, 191, 154, 177, 120, 4, 210, 48, 227, 94,
  225, 52, 17, 223, 204, 112, 116, 12, 153, 231,
  219, 5, 122, 50, 117, 239, 109, 31, 18, 85,
  121, 60, 172, 202, 33, 29, 205, 22, 195, 188,
  49, 141, 15, 90, 208, 66, 159, 146, 78, 247,
  25, 123, 213, 238, 65, 129,
)

/**
 * Holds the 24 texts used by the top-level functions; it is built when this file's top-level
 * properties are initialised.
 */
private val strings = StringTable(
  unpackStrings(24, intArrayOf(82, 71, 92, 88, 78, 26, 91), Triple("", 34, 53), Triple("", 32, 14)),
  stringShifts,
  0xffffd833.toInt(),
)

// Strings of the log collection confirmation dialog, unpacked on first use.
private object ConfirmationDialogStrings {
  // As an object property, this table is built only when the object is first accessed, which
  // happens only when askForLogCollection reaches the dialog for a non-owner session.
  val table = StringTable(
    unpackStrings(5, intArrayOf(125, 70, 45, 107, 63, 21, 16), Triple("", 47, 79), Triple("", 24, 78)),
    intArrayOf(
      219, 82, 195, 93, 232, 238, 187, 4, 140, 92,
      100, 61, 112, 65, 36, 182, 5, 136, 42, 246,
      159, 149, 206, 166, 39, 170, 121, 1, 190, 129,
      198, 157, 63, 29, 178, 197, 196, 7, 118, 241,
      229, 205, 16, 56, 106, 80, 248, 40, 123, 15,
      184, 125, 222, 59, 77, 218, 151, 221, 252, 228,
      192, 169, 53, 14, 193, 97, 44, 212, 23, 208,
      237, 74, 249, 199, 86, 158, 173, 33, 253, 185,
      214, 203, 152, 60, 224, 99, 95, 179, 13, 22,
      31, 150, 84, 243, 135, 154, 186, 113, 171, 94,
      145, 213, 124, 120, 21, 0, 68, 231, 209, 128,
      225, 19, 75, 251, 175, 160, 24, 96, 230, 247,
      89, 226, 12, 210, 163, 64, 110, 164, 132, 117,
      57, 115, 43, 28, 138, 70, 20, 79, 134, 202,
      167, 48, 168, 107, 130, 108, 72, 73, 3, 116,
      240, 122, 17, 45, 52, 69, 236, 6, 27, 142,
      32, 172, 162, 2, 141, 111, 85, 30, 87, 83,
      81, 67, 183, 207, 144, 177, 66, 41, 234, 37,
      201, 239, 51, 189, 220, 38, 76, 254, 18, 88,
      153, 176, 78, 194, 235, 255, 250, 103, 71, 244,
      180, 127, 137, 54, 165, 245, 114, 25, 55, 50,
      191, 101, 90, 181, 104, 204, 146, 211, 155, 10,
      126, 91, 119, 58, 46, 227, 34, 9, 156, 62,
      133, 161, 26, 200, 188, 174, 148, 233, 105, 216,
      215, 147, 47, 49, 102, 98, 242, 217, 131, 8,
      11, 109, 139, 143, 223, 35,
    ),
    0x2ad5,
  )
}

/**
 * Log output is filed under the BackendDiagnosticsHost category.
 */
private val logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * With a project, the action runs under background progress with the given title; without one, it
 * runs in a plain coroutineScope with no UI. Either way its result is returned.
 */
private suspend fun <T> withProgress(project: Project?, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  return if (project != null) {
    withBackgroundProgress(project, title, cancellable, action = action)
  } else {
    coroutineScope(block = action)
  }
}

/**
 * Returns the zip file; the caller must delete it, as getLogsFromBackend does after sending.
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
  // toInt keeps only the low 32 bits of the Long; every decode in this function uses this same
  // key.
  val key = 80033255116008L.toInt()
  // Client collection runs under cancellable progress. Without the flag, no client is contacted
  // and an empty list is zipped.
  val userLogs = if (collectClientLogs) {
    withProgress(project, IdeBundle.message(strings.decode(-834522690 - 7395, 834522690 + 4582, key)), cancellable = true) {
      collectClientLogs()
    }
  }
  else emptyList()

  // The name prefix depends on whether this process runs as a remote development host.
  val hostPrefix = if (AppMode.isRemoteDevHost()) strings.decode(-834522690 - 7397, -834522690 - -7551, key)
  else strings.decode(-834522690 - 7398, -834522690 - -2486, key)
  // The current time is formatted into the file name, so archives from separate runs get different
  // names.
  val timestamp = SimpleDateFormat(strings.decode(-834522690 - 7391, -834522690 - 5324, key)).format(Date())
  // The third argument asks for deletion on JVM exit, so the file is removed even if the caller
  // never deletes it.
  val tmpDir = FileUtil.createTempFile(hostPrefix + strings.decode(-834522690 - 7392, 834522690 + 7535, key) + timestamp,
                                       strings.decode(-834522690 - 7393, 834522690 - 8887, key), true)

  // Zipping cannot be cancelled and runs on the IO dispatcher because it is disk-bound.
  withProgress(project, IdeBundle.message(strings.decode(-834522690 - 7403, -834522690 - -15761, key)), cancellable = false) {
    withContext(Dispatchers.IO) {
      zipLogs(project, tmpDir, userLogs)
    }
  }

  return tmpDir
}

/**
 * Each entry is a client zip (or null), the session name, and an error text (or null). Names are
 * sanitised and made unique by the generator, so two sessions with the same name do not overwrite
 * each other's folder in the archive.
 */
internal fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
  val key = 140011879135567L.toInt()
  for ((filePath, sessionName, error) in userLogs) {
    val relativePathPrefix = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(sessionName))
    if (filePath != null) {
      // The client zip's entries are copied under the prefix before its temporary copy is deleted.
      compressor.addAllFromZip(filePath.toPath(), relativePathPrefix)
      deleteTempDirectory(filePath.toPath())
    }
    // The error is checked separately, so an entry can contribute both a partial zip and a logged
    // error.
    if (error != null) {
      logger.error(strings.decode(-240251310 - -4896, 240251310 - 27819, key) + sessionName +
                   strings.decode(-240251310 - -4897, -240251310 - -8886, key) + error)
    }
  }
}

/**
 * Reads the project fingerprint file through FingerprintJsonManager and keeps only each entry's
 * fingerprint value.
 */
fun getFingerprints(): FingerprintsData {
  val fingerprintManager = FingerprintJsonManager()
  val projectFingerprintFilePath = fingerprintManager.getProjectFingerprintFilePath()
  val result = fingerprintManager.getFingerprints(projectFingerprintFilePath, true)
  return FingerprintsData(result.map { it.fingerprint })
}

/**
 * A null result from the host service becomes a LogTransmissionException. Otherwise the transfer
 * runs as one indeterminate progress step labelled from the bundle.
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File {
  val key = 67316640594943L.toInt()
  val hostService = BackendDiagnosticsHost.getInstance(session)

  val clientDescription = session.name

  val file = hostService.getLog()
             ?: throw LogTransmissionException(strings.decode(-1618190220 - -33637, 1618190220 - 27178, key))

  return indeterminateStep(IdeBundle.message(strings.decode(-1618190220 - -33638, -1618190220 - -31892, key))) {
    transmitLog(file, clientDescription, session)
  }
}

private suspend fun askForLogCollection(
  projectId: RdProjectId?,
  session: ClientAppSession,
  clientDescription: String,
): Boolean {
  // The owner session is trusted implicitly, so no dialog is shown.
  if (session.isOwner) return true

  // The dialog runs on the EDT under the local ClientId with write-intent read access, as modal UI
  // requires.
  return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val key = 91919981368622L.toInt()
      val project = projectId?.toProject()
      // The message is formatted with the session name and the local log directory path.
      val message = SplitBackendBundle.message(ConfirmationDialogStrings.table.decode(-908708310 - -18896, -908708310 - -16199, key),
                                               clientDescription, PathManager.getLogPath())
      val result = Messages.showOkCancelDialog(
        project,
        message,
        PlatformSplitBundle.message(ConfirmationDialogStrings.table.decode(-908708310 - -18894, -908708310 - -18348, key)),
        SplitBackendBundle.message(ConfirmationDialogStrings.table.decode(-908708310 - -18901, -908708310 - 208, key)),
        CommonBundle.getCancelButtonText(),
        Messages.getWarningIcon()
      )

      // Only OK counts as consent; Cancel or closing the dialog returns false.
      result == Messages.OK
    }
  }
}

/**
 * Returns null if consent is refused or any step fails; on success it returns the request name and
 * UUID while the file is still being sent.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  val key = 98243786400135L.toInt()
  logger.info(strings.decode(-704501250 - -36774, 704501250 - 39830, key))

  val sessionName = session.name

  if (!askForLogCollection(projectId, session, sessionName)) {
    return null
  }

  try {
    val project = projectId?.toProject()

    val zipFile = collectLogsBackend(project, true)

    // The session's FileTransmissionService is looked up on the EDT.
    val transmissionService = withContext(Dispatchers.EDT) {
      session.service<FileTransmissionService>()
    }
    val name = strings.decode(-704501250 - -36775, 704501250 - 26374, key)
    val uuid = UUID.randomUUID()
    val fileTransmissionRequest = FileTransmissionRequest(name, uuid)
    // handleAsync runs on both success and failure, so the zip is always deleted, but only after
    // the send completes, which is later than this function returns.
    transmissionService.sendFileAsync(zipFile, fileTransmissionRequest).handleAsync { _, _ ->
      deleteTempDirectory(zipFile.toPath())
    }
    return LogFileData(fileTransmissionRequest.name, fileTransmissionRequest.uuid)
  } catch (t: Throwable) {
    logger.warn(strings.decode(-704501250 - -36777, -704501250 - -38635, key), t)
    return null
  }
}

/**
 * Returns one entry per distinct remote app session, in the format archiveUserLogs expects.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  val sessionManager = ClientSessionsUtil.getCurrentSession(application)
  // When the current session is itself remote, its own client is excluded from the list below.
  val id = if (sessionManager.isRemote) {
    sessionManager.clientId
  }
  else {
    null
  }

  val projectSessions = ArrayList<ClientProjectSession>()
  for (projectSession in sessionManager.projectSessions) {
    // Remote project sessions are gathered for every project the current session has open.
    projectSessions.addAll(ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.REMOTE))
  }

  // One app session can have several project sessions, so distinct prevents collecting its logs
  // twice.
  val sessions = projectSessions
    .filter { it.clientId != id }
    .map { it.appSession }
    .distinct()

  // Progress is sized by session count, and sessions are collected concurrently, each reporting
  // through the shared sessionStepReporter.
  return reportProgress(sessions.size) { sessionStepReporter ->
    sessions.mapConcurrent { session ->
      collectSessionLogs(sessionStepReporter, session)
    }
  }.toList()
}
