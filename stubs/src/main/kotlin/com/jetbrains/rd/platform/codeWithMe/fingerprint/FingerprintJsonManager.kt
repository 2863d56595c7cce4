// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.io.File

/** Writes the session fingerprint as JSON into the directory named by -Dstubs.fingerprintDir (default: the temp dir). */
class FingerprintJsonManager {
  private val dir get() = File(System.getProperty("stubs.fingerprintDir", System.getProperty("java.io.tmpdir")))

  /** The file the fingerprints of this host's sessions are kept in. */
  fun getProjectFingerprintFilePath(): File = File(dir, "session-fingerprint.json")

  /** The fingerprints kept in [file]; none when it does not exist. */
  fun getFingerprints(file: File, includeSessionFingerprint: Boolean): List<ClientFingerprint> {
    if (!file.isFile) return emptyList()
    return Regex("\\{\"server\":\"([^\"]*)\",\"fingerprint\":\"([^\"]*)\"}").findAll(file.readText())
      .map { ClientFingerprint(it.groupValues[1], it.groupValues[2]) }.toList()
  }

  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    getProjectFingerprintFilePath().writeText("{\"server\":\"${fingerprint.server}\",\"fingerprint\":\"${fingerprint.fingerprint}\"}")
  }
}
