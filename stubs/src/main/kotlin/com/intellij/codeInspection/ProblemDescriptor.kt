// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection

import com.intellij.psi.PsiElement

/** A problem found on an element. */
class ProblemDescriptor(val psiElement: PsiElement, val descriptionTemplate: String) {
  /** Zero-based line of the element's start. */
  val lineNumber: Int get() = psiElement.containingFile.text.take(psiElement.textRange.startOffset).count { it == '\n' }
  override fun toString() = "${psiElement.containingFile.name}:${lineNumber + 1}: $descriptionTemplate [${psiElement.text}]"
}
