// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: an action the client can show, by id. */
data class ActionModel(val id: String, val isGroup: Boolean)
