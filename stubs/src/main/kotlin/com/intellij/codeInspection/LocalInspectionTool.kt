// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection

import com.intellij.codeInspection.options.OptPane
import com.intellij.psi.PsiElementVisitor

/** An inspection that the host runs on each file: start, a visitor over every element, finish. */
abstract class LocalInspectionTool {
  abstract fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean, session: LocalInspectionToolSession): PsiElementVisitor
  open fun inspectionStarted(session: LocalInspectionToolSession, isOnTheFly: Boolean) {}
  open fun inspectionFinished(session: LocalInspectionToolSession, problemsHolder: ProblemsHolder) {}
  open fun getOptionsPane(): OptPane = OptPane.pane()
}
