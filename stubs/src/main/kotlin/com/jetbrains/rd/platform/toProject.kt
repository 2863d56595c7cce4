// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull

/** The open project with this id, or null. */
fun ProjectId.toProject(): Project? = findProjectOrNull()

/** The open project a client knows by this id, or null. */
fun com.jetbrains.rd.ide.model.RdProjectId.toProject(): Project? =
  com.intellij.openapi.project.ProjectManager.getInstance().openProjects.firstOrNull { it.getName() == value }
