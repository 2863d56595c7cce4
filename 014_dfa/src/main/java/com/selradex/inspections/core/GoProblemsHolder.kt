/*
 * Passes Go problems on to the platform's holder, registering each by its message text.
 */
package com.selradex.inspections.core

import com.intellij.codeInspection.ProblemsHolder
import com.intellij.psi.PsiElement

class GoProblemsHolder(val holder: ProblemsHolder) {
  fun registerProblem(element: PsiElement, message: GoInspectionMessage) {
    holder.registerProblem(element, message.text)
  }
}
