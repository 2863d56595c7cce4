// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

/** A condition a read action waits for (here all hold at once: documents are always committed). */
class ReadConstraint private constructor(val description: String) {
  companion object {
    @JvmStatic fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint("documents of ${project.getName()} committed")
  }
}
