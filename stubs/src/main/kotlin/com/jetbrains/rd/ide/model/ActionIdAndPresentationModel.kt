// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: an action's id and its presentation. */
data class ActionIdAndPresentationModel(val id: String, val presentation: ActionPresentationModel)
