/*
 * Derives a fingerprint by hashing three system properties with SHA-256 and Base64-encoding the
 * digest.
 */
package com.jetbrains.thinclient.connection

import java.security.MessageDigest
import java.util.Base64

/** The fingerprint of this client machine and user. */
object FingerprintHolder {
  fun encodedFingerprint(): String {
    // A missing property becomes an empty string, so user "dev" with both os values absent hashes
    // "dev||".
    val source = listOf("user.name", "os.name", "os.arch").joinToString("|") { System.getProperty(it) ?: "" }
    // The 32-byte digest always encodes to 44 Base64 characters including padding.
    return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(source.toByteArray()))
  }
}
