// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.requests.RdPatchEngine

/** A document synchronizer that sends its changes through the client's patch engine. */
class PatchEngineDocumentSynchronizer(override val documentId: RdDocumentId, override val document: Document, private val engine: RdPatchEngine) : DocumentSynchronizer {
  /** Sends the whole text as the first change of the document. */
  fun sendInitialTextChange() {
    engine.currentChangeScope.pushChange("text ${documentId.id}: ${document.text}")
  }
}
