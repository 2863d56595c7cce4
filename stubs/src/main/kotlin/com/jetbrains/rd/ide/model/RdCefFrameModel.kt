// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a frame of the client's browser. */
data class RdCefFrameModel(val identifier: String, val name: String?, val url: String?)
