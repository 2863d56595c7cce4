package example

import com.intellij.ide.session.ClientInfo
import com.intellij.ide.session.FileSession
import com.intellij.ide.session.dialogs.LocalSessionImpl
import java.io.File

/**
 * 003_com, the obfuscated Java core: the licensing client, its dialogs and texts, the file session and the local
 * session dialogs. Every class here hides its strings and goes through ArgPacker, whose table is hidden: these
 * jobs fail at load. The host has no key of its own for their keyed calls: it hands them 0.
 */
val jobs003licence: Map<String, Job> = mapOf(
  // input: the licence text, the directory of the session's file; fails at load
  "file-session" to { input ->
    val session = FileSession(object : ClientInfo {}, input.getOrNull(0), 0L, File(input.getOrElse(1) { System.getProperty("java.io.tmpdir") }))
    "ready: ${session.isReady(0L)}, version: ${session.getVersion(0L)}, entry: ${session.createEntry(input.getOrNull(0), 0L)}"
  },
  // fails at load; the host runs the handler when the local session's window is to be closed
  "local-session-exit" to {
    LocalSessionImpl().execute(0L, object : com.intellij.ide.dialogs.ClientContext {})
    "handled"
  },
)
