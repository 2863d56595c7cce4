// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

/** The id clients know the project by. */
fun Project.getOrCreateRdProjectId(): RdProjectId = RdProjectId(getName())

/** The id clients know the project by. */
val Project.rdProjectId: RdProjectId get() = getOrCreateRdProjectId()
