// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiManager

object PsiUtilCore {
  /** The syntax-tree item of a file or directory (a file no language parses is plain text). */
  @JvmStatic fun findFileSystemItem(project: Project, file: VirtualFile): PsiFileSystemItem? =
    if (file.isDirectory) PsiDirectory(project, file)
    else PsiManager.getInstance(project).findFile(file) ?: PsiFile(project, file, file.text)
}
