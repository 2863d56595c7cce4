// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: at a position of an editor. */
data class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val textControlId: TextControlId, val position: com.jetbrains.ide.model.uiautomation.BePosition? = null) : BePopupPositionContext()
