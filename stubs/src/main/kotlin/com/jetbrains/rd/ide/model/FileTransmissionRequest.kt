// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.ide.model

/** Which file a transfer between frontend and backend is about. */
data class FileTransmissionRequest(val id: String, val fileName: String) {
  constructor(name: String, uuid: java.util.UUID) : this(uuid.toString(), name)
  val name: String get() = fileName
  val uuid: java.util.UUID get() = java.util.UUID.fromString(id)
}
