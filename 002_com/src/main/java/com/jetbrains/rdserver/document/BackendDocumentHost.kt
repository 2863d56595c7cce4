/*
 * Finds a document's synchronizer by scanning the session's synchronizer map.
 */
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.document.DocumentSynchronizer

// The documents a client's session shares, found by the document itself
class BackendDocumentHost(private val session: ClientAppSession) {
  /**
   * Matches by identity, not equality. Returns null when no shared synchronizer holds this
   * document.
   */
  fun tryGetSynchronizer(document: Document): DocumentSynchronizer? =
    session.getService(BackendDocumentSynchronizers::class.java).synchronizers.values.firstOrNull { it.document === document }

  companion object {
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.getService(BackendDocumentHost::class.java)
  }
}
