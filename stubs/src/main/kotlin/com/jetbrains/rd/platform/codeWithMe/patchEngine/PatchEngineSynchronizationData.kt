// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** Tells the backend which frontend request must be applied before a call runs. */
@Serializable
data class PatchEngineSynchronizationData(val lastRequestId: Long)
