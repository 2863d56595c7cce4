// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: an editor of a shared document on a client. */
data class TextControlId(val documentId: RdDocumentId, val editorId: String)
