// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile

/** A file's syntax tree; its root covers the whole text. */
open class PsiFile(override val project: Project, override val virtualFile: VirtualFile?, private val fileText: String) : PsiElement(), PsiFileSystemItem {
  init { textRange = TextRange(0, fileText.length) }
  override val text: String get() = fileText
  open val name: String get() = virtualFile?.name ?: "dummy"
  override fun toString() = "PsiFile:${virtualFile?.path ?: name}"

  /** A file stays valid while its project is open. */
  open val isValid: Boolean get() = !project.isDisposed

  /** The directory the file is in (null for a file with no path). */
  open val containingDirectory: PsiDirectory?
    get() = virtualFile?.path?.takeIf { '/' in it }?.let { PsiDirectory(project, VirtualFile(it.substringBeforeLast('/'))) }

  /** The innermost element whose range holds the offset. */
  fun findElementAt(offset: Int): PsiElement? {
    var element: PsiElement = this
    while (true) element = element.children.firstOrNull { it.textRange.contains(offset) } ?: return element.takeIf { it.textRange.contains(offset) }
  }
}
