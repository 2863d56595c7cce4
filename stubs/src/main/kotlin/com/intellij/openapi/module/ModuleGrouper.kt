// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project

/** Groups the modules of a project. */
class ModuleGrouper private constructor(private val project: Project) {
  val allModules: List<Module> get() = ModuleManager.getInstance(project).modules

  companion object {
    @JvmStatic fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(project)
  }
}
