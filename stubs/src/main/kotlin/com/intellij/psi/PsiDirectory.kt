// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** A directory of the project. */
open class PsiDirectory(override val project: Project, override val virtualFile: VirtualFile) : PsiElement(), PsiFileSystemItem {
  override val containingFile: PsiFile get() = throw UnsupportedOperationException("a directory is in no file")
  override fun equals(other: Any?) = other is PsiDirectory && other.virtualFile.path == virtualFile.path
  override fun hashCode() = virtualFile.path.hashCode()
  override fun toString() = "PsiDirectory:${virtualFile.path}"
}
