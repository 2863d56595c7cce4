// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: at the caret of an editor (or a given position). */
data class BePopupPositionEditorContext(val textControlId: TextControlId, val position: com.jetbrains.ide.model.uiautomation.BePosition? = null) : BePopupPositionContext()
