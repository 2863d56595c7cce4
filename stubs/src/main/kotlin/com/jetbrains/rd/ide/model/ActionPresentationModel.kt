// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: what an action shows on the client. */
data class ActionPresentationModel(val text: String?, val description: String?, val enabled: Boolean, val visible: Boolean)
