/*
 * Reports potential resource leaks one Go function declaration at a time. Each function is
 * translated to IR and run through the transform stages, then analysed by inferResourceLeaks. Each
 * leak location is mapped back to a PSI element, which receives the problem. Test files are
 * skipped while the disableInTests option is set.
 */
package com.selradex.dfa.inspections

import com.selradex.dfa.GoDfaConfig
import com.selradex.dfa.symbolicExecution.interpreter.inferResourceLeaks
import com.selradex.dfa.translator.GoFunctionPsiToIrTranslator
import com.selradex.execution.testing.GoTestFinder
import com.selradex.i18n.GoBundle
import com.selradex.inspections.core.GoInspectionBase
import com.selradex.inspections.core.GoInspectionProblemUtil
import com.selradex.inspections.core.GoProblemsHolder
import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionDeclaration
import com.selradex.psi.GoVisitor
import com.intellij.codeInspection.LocalInspectionToolSession
import com.intellij.codeInspection.options.OptPane
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.util.PsiTreeUtil

class GoResourceLeakInspection : GoInspectionBase() {

  /**
   * The field name must match the checkbox id in getOptionsPane, which binds the option to this
   * property by name.
   */
  var disableInTests: Boolean = true

  override fun buildVisitor(holder: GoProblemsHolder, session: LocalInspectionToolSession): PsiElementVisitor =
    object : GoVisitor() {
      override fun visitFunctionDeclaration(o: GoFunctionDeclaration) {
        super.visitFunctionDeclaration(o)
        if (disableInTests && GoTestFinder.isTestFile(o.containingFile)) return
        val translator = GoFunctionPsiToIrTranslator(GoDfaConfig.global, false)
        // When translation yields null the function is skipped with no report.
        val decl = translator.translateAndPerformTransformStages(o) ?: return

        val leaks = inferResourceLeaks(decl, o.containingFile as GoFile, false)
        for (loc in leaks) {
          // The leak's offsets must match a PSI element exactly; if none is found the inspection
          // throws instead of skipping the leak.
          val element = PsiTreeUtil.findElementOfClassAtRange(o.containingFile, loc.offset1, loc.offset2, PsiElement::class.java)
                        ?: error("Unable to get psi element for location $loc")
          holder.registerProblem(element, GoInspectionProblemUtil.message("go.inspection.potential.resource.leak.message"))
        }
      }
    }

  /**
   * The "disableInTests" id ties this checkbox to the field above.
   */
  override fun getOptionsPane() = OptPane.pane(
    OptPane.checkbox("disableInTests", GoBundle.message("go.inspection.dfa.potential.resource.leak.settings.disable.in.tests.checkbox"))
  )
}
