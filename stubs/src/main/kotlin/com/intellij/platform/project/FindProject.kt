// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("FindProject")
package com.intellij.platform.project

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager

fun ProjectId.findProjectOrNull(): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.projectId() == this }

fun ProjectId.findProject(): Project = findProjectOrNull() ?: throw IllegalStateException("project $value is not open")
