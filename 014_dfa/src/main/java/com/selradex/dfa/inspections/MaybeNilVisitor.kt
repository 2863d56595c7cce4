/*
 * Analyses every function and method declaration the visitor reaches in one Go file. Each
 * declaration is translated to IR and run through the symbolic interpreter, and an observer turns
 * interpreter events into problems. A dereference is reported when the variable's values include a
 * Nil. A call argument is reported when one of its values is Nil and the callee, declared in the
 * same file, has a summary showing that it dereferences that parameter. Callee summaries are
 * cached for the visitor's lifetime, while the set of reported ranges lasts for one analysed
 * function.
 */
package com.selradex.dfa.inspections

import com.selradex.dfa.GoDfaConfig
import com.selradex.dfa.symbolicExecution.interpreter.State
import com.selradex.dfa.symbolicExecution.interpreter.SymbolicExpression
import com.selradex.dfa.symbolicExecution.interpreter.SymbolicInterpreter
import com.selradex.dfa.symbolicExecution.interpreter.SymbolicInterpreterObserver
import com.selradex.dfa.symbolicExecution.solver.GoParameterNilabilitySolver
import com.selradex.dfa.symbolicExecution.solver.SolverTask
import com.selradex.dfa.symbolicExecution.summaries.GoConstantValue
import com.selradex.dfa.symbolicExecution.summaries.GoFunctionSignatureSummary
import com.selradex.dfa.symbolicExecution.summaries.GoFunctionSummary
import com.selradex.dfa.symbolicExecution.summaries.id.GoCallableId
import com.selradex.dfa.symbolicExecution.trace.LocalStep
import com.selradex.dfa.translator.GoFunctionPsiToIrTranslator
import com.selradex.dfa.translator.createDereferenceStep
import com.selradex.inspections.GoInspectionUtil
import com.selradex.inspections.core.GoProblemsHolder
import com.selradex.psi.GoCallExpr
import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionDeclaration
import com.selradex.psi.GoFunctionOrMethodDeclaration
import com.selradex.psi.GoMethodDeclaration
import com.selradex.psi.GoReferenceExpression
import com.selradex.psi.GoVisitor
import com.intellij.codeInspection.LocalInspectionToolSession
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.rml.dfa.ir.ast.IrStatement
import com.intellij.rml.dfa.ir.ast.IrVarDereferenceStmt

/**
 * Runs each function on symbolic values and reports a dereference of a value that is nil on some path, and nil
 * passed to a parameter that the function called (declared in the same file) dereferences unguarded.
 */
internal class MaybeNilVisitor(
  private val session: LocalInspectionToolSession,
  private val holder: GoProblemsHolder,
  private val inspection: GoMaybeNilInspection,
) : GoVisitor() {
  /**
   * The cast is unchecked, so the session must be over a Go file; it is both where problems go and
   * the only file whose callees get summaries.
   */
  private val file = session.file as GoFile
  private val solver = GoParameterNilabilitySolver()
  /**
   * getOrPut treats a stored null like a missing key, so a callee that cannot be translated is
   * translated again on each request.
   */
  private val summaries = mutableMapOf<GoFunctionOrMethodDeclaration, GoFunctionSummary?>()

  override fun visitFunctionDeclaration(o: GoFunctionDeclaration) {
    super.visitFunctionDeclaration(o)
    analyze(o)
  }

  override fun visitMethodDeclaration(o: GoMethodDeclaration) {
    super.visitMethodDeclaration(o)
    analyze(o)
  }

  /**
   * A new translator is made for every call, since a translator keeps the blocks and names of what
   * it translated in its fields; false keeps the IR out of the log.
   */
  private fun translate(function: GoFunctionOrMethodDeclaration) =
    GoFunctionPsiToIrTranslator(GoDfaConfig.local, false).translateAndPerformTransformStages(function)

  private fun summary(function: GoFunctionOrMethodDeclaration): GoFunctionSummary? = summaries.getOrPut(function) {
    translate(function)?.let { GoFunctionSummary.build(function, GoFunctionSignatureSummary.infer(it)) }
  }

  private fun analyze(function: GoFunctionOrMethodDeclaration) {
    val decl = translate(function) ?: return
    // Shared by both callbacks for this function only, so a range is reported once however many
    // paths reach it.
    val reported = mutableSetOf<TextRange>()
    val interpreter = SymbolicInterpreter(decl, true, true)
    interpreter.subscribe(object : SymbolicInterpreterObserver {
      override fun beforeStatement(state: State, stmt: IrStatement) {
        if (stmt !is IrVarDereferenceStmt) return
        // The first Nil among the variable's values gives the trace its source; e.g. on the branch
        // of `if p == nil`, p holds the comparison's Nil, so a `*p` there is reported.
        val nil = state.get(stmt.variable)?.filterIsInstance<SymbolicExpression.Nil>()?.firstOrNull() ?: return
        val step = createDereferenceStep(stmt) as LocalStep.Dereference
        if (!reported.add(step.mainRange)) return
        val task = SolverTask(GoConstantValue.NIL, listOf(nil.step, step))
        holder.registerProblem(elementAt(step.operandRange), inspection.getNilDereferenceInspectionMessage(file, task))
      }

      override fun handleCall(state: State, call: SymbolicExpression.CallExpr) {
        // The interpreter's call carries only a range, so the PSI call is found again by that
        // exact range.
        val callExpr = PsiTreeUtil.findElementOfClassAtRange(file, call.range.startOffset, call.range.endOffset, GoCallExpr::class.java) ?: return
        val callee = GoInspectionUtil.resolveCall(callExpr) as? GoFunctionOrMethodDeclaration ?: return
        if (callee.containingFile != file) return
        val summary = summary(callee) ?: return
        // Argument expressions in the order of call.args: for a method the qualifier comes first,
        // as the translator puts the receiver first, so index i picks the same argument in both.
        val args = listOfNotNull((callExpr.expression as? GoReferenceExpression)?.qualifier?.takeIf { callee is GoMethodDeclaration }) +
                   callExpr.argumentList.expressionList
        call.args.forEachIndexed { i, values ->
          val nil = values.filterIsInstance<SymbolicExpression.Nil>().firstOrNull() ?: return@forEachIndexed
          // Index i counts the receiver for methods, matching the parameter order of the callee's
          // summary.
          val notNil = with(inspection) { solver.isNotNilParam(summary, GoCallableId.of(callee), i) }
          if (!notNil || !reported.add(args[i].textRange)) return@forEachIndexed
          val task = SolverTask(GoConstantValue.NIL, listOf(nil.step, LocalStep.ArgumentPassing(args[i].textRange, callExpr.textRange)))
          holder.registerProblem(args[i], inspection.getArgumentNilabilityInspectionMessage(file, callee.name ?: "", args[i].text, task))
        }
      }
    })
    interpreter.run()
  }

  /**
   * Falls back to the whole file when no element covers exactly the range, so the problem is still
   * registered.
   */
  private fun elementAt(range: TextRange): PsiElement =
    PsiTreeUtil.findElementOfClassAtRange(file, range.startOffset, range.endOffset, PsiElement::class.java) ?: file
}
