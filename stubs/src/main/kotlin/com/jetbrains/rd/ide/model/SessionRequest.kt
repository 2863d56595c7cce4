// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a client asks for something at an offset of one of its editors. */
data class SessionRequest(val editorId: String, val offset: Int) {
  constructor(editorId: TextControlId, offset: Int) : this(editorId.editorId, offset)
}
