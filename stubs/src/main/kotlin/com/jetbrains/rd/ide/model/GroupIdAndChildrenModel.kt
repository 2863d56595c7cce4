// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: a group's id and its children. */
data class GroupIdAndChildrenModel(val id: String, val children: List<ActionModel>)
