// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

object ProjectRootsUtil {
  /** The name of the unloaded module whose content root is [file]. */
  @JvmStatic fun findUnloadedModuleByContentRoot(file: VirtualFile?, project: Project): String? =
    file?.let { f -> ModuleManager.getInstance(project).unloadedModules.find { it.contentRoot == f.path }?.name }
}
