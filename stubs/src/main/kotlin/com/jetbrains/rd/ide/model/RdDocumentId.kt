// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a document shared with a client. */
data class RdDocumentId(val id: String)
