// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** The id of a local component in its window. */
data class LxLocalComponentId(val id: Int)
