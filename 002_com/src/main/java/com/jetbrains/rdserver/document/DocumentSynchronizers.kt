/*
 * Holds a session's document synchronizers in a concurrent map keyed by protocol document id. The
 * extension looks one up by that id.
 */
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import java.util.concurrent.ConcurrentHashMap

// The documents a client's session shares, by their protocol id
class BackendDocumentSynchronizers {
  val synchronizers: MutableMap<RdDocumentId, DocumentSynchronizer> = ConcurrentHashMap()
}

fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? =
  session.getService(BackendDocumentSynchronizers::class.java).synchronizers[this]
