// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: an undo or redo in an editor (none: global). */
data class RdUndoGroupId(val editorId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()
