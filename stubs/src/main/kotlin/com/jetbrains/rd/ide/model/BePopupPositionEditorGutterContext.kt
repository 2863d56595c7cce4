// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: at a line of an editor's gutter. */
data class BePopupPositionEditorGutterContext(val line: Int, val textControlId: TextControlId, val position: com.jetbrains.ide.model.uiautomation.BePosition?) : BePopupPositionContext()
