// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.modcommand

import com.intellij.openapi.project.Project

/** Where an action runs: the project, the file and the caret offset. */
data class ActionContext(val project: Project, val filePath: String?, val offset: Int)
