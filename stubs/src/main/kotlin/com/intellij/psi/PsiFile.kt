// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile

/** A file's syntax tree; its root covers the whole text. */
open class PsiFile(override val project: Project, val virtualFile: VirtualFile?, private val fileText: String) : PsiElement() {
  init { textRange = TextRange(0, fileText.length) }
  override val text: String get() = fileText
  open val name: String get() = virtualFile?.name ?: "dummy"

  /** The innermost element whose range holds the offset. */
  fun findElementAt(offset: Int): PsiElement? {
    var element: PsiElement = this
    while (true) element = element.children.firstOrNull { it.textRange.contains(offset) } ?: return element.takeIf { it.textRange.contains(offset) }
  }
}
