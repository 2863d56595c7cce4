// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.io.File

/** Writes the session fingerprint as JSON into the directory named by -Dstubs.fingerprintDir (default: the temp dir). */
class FingerprintJsonManager {
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    val dir = File(System.getProperty("stubs.fingerprintDir", System.getProperty("java.io.tmpdir")))
    File(dir, "session-fingerprint.json").writeText("{\"server\":\"${fingerprint.server}\",\"fingerprint\":\"${fingerprint.fingerprint}\"}")
  }
}
