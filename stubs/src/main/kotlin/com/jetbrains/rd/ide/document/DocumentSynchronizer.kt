// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId

/** Keeps a document in step with its copy on a client. */
interface DocumentSynchronizer {
  val documentId: RdDocumentId
  val document: Document
}
