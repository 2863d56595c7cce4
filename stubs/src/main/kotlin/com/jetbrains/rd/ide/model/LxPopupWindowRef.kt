// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** A popup shown on the client, by its id. */
data class LxPopupWindowRef(val id: Int) : LxWindowRef()
