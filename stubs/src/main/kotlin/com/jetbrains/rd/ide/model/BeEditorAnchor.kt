// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a position in an editor a popup is anchored at. */
data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)
