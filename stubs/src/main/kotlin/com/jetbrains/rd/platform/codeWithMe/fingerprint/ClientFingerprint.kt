// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI

/** The fingerprint of a client, kept for the server it connected to. */
data class ClientFingerprint(val server: String, val fingerprint: String) {
  companion object {
    fun from(serverUri: URI, encodedFingerprint: String) = ClientFingerprint("${serverUri.host}:${serverUri.port}", encodedFingerprint)
  }
}
