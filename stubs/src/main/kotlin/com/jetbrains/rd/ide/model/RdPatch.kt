// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: the changes sent to a client in one go. */
data class RdPatch(val changes: List<String>)
