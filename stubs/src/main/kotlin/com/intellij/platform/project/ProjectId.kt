// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val value: String)

fun Project.projectId(): ProjectId = ProjectId(getName())
