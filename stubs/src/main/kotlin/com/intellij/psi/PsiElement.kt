// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.UserDataHolderBase

/** A node of a file's syntax tree: its range in the file text, its parent and children. */
open class PsiElement : UserDataHolderBase() {
  var parent: PsiElement? = null
  val children: MutableList<PsiElement> = mutableListOf()
  open var textRange: TextRange = TextRange(0, 0)

  open val containingFile: PsiFile get() = this as? PsiFile ?: parent!!.containingFile
  open val text: String get() = textRange.substring(containingFile.text)
  open val context: PsiElement? get() = parent
  open val project: Project get() = containingFile.project

  fun <T : PsiElement> add(child: T): T = child.also { it.parent = this; children.add(it) }
  open fun accept(visitor: PsiElementVisitor) = visitor.visitElement(this)
  override fun toString(): String = javaClass.simpleName
}
