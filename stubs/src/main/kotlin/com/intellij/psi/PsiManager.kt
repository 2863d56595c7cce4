// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.yaml.psi.YAMLFile

/** Gives a file's syntax tree, parsed from its text; only YAML files (.yaml, .yml) are known. */
class PsiManager(private val project: Project) {
  fun findFile(file: VirtualFile): PsiFile? =
    if (file.extension in setOf("yaml", "yml")) YAMLFile(project, file, file.text) else null

  companion object {
    @JvmStatic fun getInstance(project: Project): PsiManager = project.getService(PsiManager::class.java)
  }
}
