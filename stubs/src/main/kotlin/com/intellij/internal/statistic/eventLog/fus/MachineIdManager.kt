// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.internal.statistic.eventLog.fus

import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest

/** The machine's id (from /etc/machine-id), hashed with the purpose it is asked for; null when the machine has none. */
object MachineIdManager {
  fun getAnonymizedMachineId(purpose: String): String? {
    val file = Path.of("/etc/machine-id")
    if (!Files.isReadable(file)) return null
    val digest = MessageDigest.getInstance("SHA-256").digest((Files.readString(file).trim() + purpose).toByteArray())
    return digest.joinToString("") { "%02x".format(it) }
  }
}
