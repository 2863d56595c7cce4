package com.selradex.inspections.core

import com.selradex.psi.GoFile
import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.LocalInspectionToolSession
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.psi.PsiElementVisitor

/**
 * Base of the Go inspections: builds the inspection's visitor for Go files only, with a holder that takes
 * localized messages.
 */
abstract class GoInspectionBase : LocalInspectionTool() {
  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean, session: LocalInspectionToolSession): PsiElementVisitor =
    if (session.file is GoFile) buildVisitor(GoProblemsHolder(holder), session) else PsiElementVisitor()

  abstract fun buildVisitor(holder: GoProblemsHolder, session: LocalInspectionToolSession): PsiElementVisitor
}
