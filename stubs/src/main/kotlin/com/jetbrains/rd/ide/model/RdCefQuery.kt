// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a JavaScript query the client's browser sent. */
data class RdCefQuery(val frame: RdCefFrame?, val queryId: Long, val request: String, val persistent: Boolean)
