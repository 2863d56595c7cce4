// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework

/** The id of an entity of the protocol. */
data class RdId(val hash: Long)
