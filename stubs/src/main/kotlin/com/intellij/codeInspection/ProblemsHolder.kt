// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

/** Collects the problems an inspection registers on one file. */
open class ProblemsHolder(val file: PsiFile) {
  val results: MutableList<ProblemDescriptor> = mutableListOf()
  open fun registerProblem(element: PsiElement, descriptionTemplate: String) {
    results.add(ProblemDescriptor(element, descriptionTemplate))
  }
}
