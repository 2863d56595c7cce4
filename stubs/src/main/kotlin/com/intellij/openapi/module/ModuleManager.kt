// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project

/** The modules of a project, loaded and unloaded; the host fills them when it opens the project. */
class ModuleManager {
  val modules: MutableList<Module> = java.util.concurrent.CopyOnWriteArrayList()
  val unloadedModules: MutableList<UnloadedModuleDescription> = java.util.concurrent.CopyOnWriteArrayList()

  fun getUnloadedModuleDescription(name: String): UnloadedModuleDescription? = unloadedModules.find { it.name == name }

  companion object {
    @JvmStatic fun getInstance(project: Project): ModuleManager = project.getService(ModuleManager::class.java)
  }
}
