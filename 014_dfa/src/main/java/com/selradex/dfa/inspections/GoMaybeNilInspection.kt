/*
 * Reports possibly nil values in Go code by handing each file to MaybeNilVisitor, and keeps
 * per-file metrics for each inspection session. inspectionStarted stores a metrics collector and a
 * time measurer in the session's user data. inspectionFinished reads both back, so it fails unless
 * inspectionStarted ran first for the same session. The internal helpers check whether a callee
 * parameter is inferred non-nil and build the problem messages. When a registry flag is on, a
 * message also carries a step-by-step explanation taken from the solver's local path, with one
 * entry per step giving the file path, offset and line number.
 */
package com.selradex.dfa.inspections

import com.selradex.dfa.symbolicExecution.common.GoParameterNilability
import com.selradex.dfa.symbolicExecution.metrics.GoDfaFileSessionMetricsCollector
import com.selradex.dfa.symbolicExecution.metrics.GoDfaFileSessionMetricsCollectorImpl
import com.selradex.dfa.symbolicExecution.metrics.GoDfaOtlMetrics
import com.selradex.dfa.symbolicExecution.solver.GoParameterNilabilitySolver
import com.selradex.dfa.symbolicExecution.solver.GoValueDomain
import com.selradex.dfa.symbolicExecution.solver.SolverTask
import com.selradex.dfa.symbolicExecution.summaries.GoConstantValue
import com.selradex.dfa.symbolicExecution.summaries.GoFunctionSummary
import com.selradex.dfa.symbolicExecution.summaries.id.GoCallableId
import com.selradex.dfa.symbolicExecution.trace.LocalStep
import com.selradex.i18n.GoBundle
import com.selradex.inspections.core.GoInspectionBase
import com.selradex.inspections.core.GoInspectionMessage
import com.selradex.inspections.core.GoInspectionProblemUtil
import com.selradex.inspections.core.GoProblemsHolder
import com.selradex.psi.GoCallExpr
import com.selradex.psi.GoFile
import com.intellij.codeInspection.LocalInspectionToolSession
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.helpers.MillisecondsMeasurer
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.util.PsiTreeUtil

class GoMaybeNilInspection : GoInspectionBase() {

  companion object {
    private val LOG = Logger.getInstance(GoMaybeNilInspection::class.java)
    /**
     * The keys keep the collector and measurer on the session rather than on the inspection, so
     * each file's run has its own state.
     */
    private val FILE_SESSION_METRICS_COLLECTOR_KEY = Key.create<GoDfaFileSessionMetricsCollector>("FILE_SESSION_METRICS_COLLECTOR_KEY")
    private val FILE_PROCESSING_TIME_MEASURER_KEY = Key.create<MillisecondsMeasurer>("FILE_PROCESSING_TIME_MEASURER_KEY")
  }

  override fun inspectionStarted(session: LocalInspectionToolSession, isOnTheFly: Boolean) {
    // This global counter goes up once per session start, so it counts files rather than problems.
    GoDfaOtlMetrics.analyzedFilesCount.incrementAndGet()

    session.putUserData(FILE_SESSION_METRICS_COLLECTOR_KEY, GoDfaFileSessionMetricsCollectorImpl())
    session.putUserData(FILE_PROCESSING_TIME_MEASURER_KEY, MillisecondsMeasurer())
  }

  override fun inspectionFinished(session: LocalInspectionToolSession, problemsHolder: ProblemsHolder) {
    // error throws IllegalStateException when inspectionStarted did not store a collector for this
    // session.
    val collector = session.getUserData(FILE_SESSION_METRICS_COLLECTOR_KEY) ?: error("No metrics collector")

    collector.dumpMetrics(session.file.name)

    val fileProcessingTimeMeasurer = session.getUserData(FILE_PROCESSING_TIME_MEASURER_KEY) ?: error("No file processing time measurer")
    GoDfaOtlMetrics.inspectionFileProcessingTimeDistributionMs.record(fileProcessingTimeMeasurer.asMilliseconds())
    LOG.info("Collector: $collector")
    LOG.info("File processing time: ${fileProcessingTimeMeasurer.asMilliseconds()}")
  }

  /**
   * The visitor gets this instance because the internal helpers below are member extensions and
   * need it as their dispatch receiver.
   */
  override fun buildVisitor(holder: GoProblemsHolder, session: LocalInspectionToolSession): PsiElementVisitor =
    MaybeNilVisitor(session, holder, this)

  /**
   * Returns true only when all three hold: the argument's domain is Nilness, a nilability summary
   * exists at that index, and the solver infers NotNil. If any of them is missing the result is
   * false, so an unknown parameter is never reported as non-nil.
   */
  internal fun GoParameterNilabilitySolver.isNotNilParam(summary: GoFunctionSummary, functionId: GoCallableId, paramIndex: Int): Boolean {
    if (!summary.hasNilnessDomain(paramIndex)) return false
    val paramSummary = summary.signature.parameters.nilability[paramIndex] ?: return false
    return inferNilability(paramSummary, functionId).target == GoParameterNilability.NotNil
  }

  internal fun GoFunctionSummary.hasNilnessDomain(argIndex: Int): Boolean {
    // getOrNull turns an index past the domain list into false instead of an exception; with two
    // domains, index 3 gives false.
    val domain = inputDomains.getOrNull(argIndex) ?: return false
    return domain == GoValueDomain.Nilness
  }

  internal fun getArgumentNilabilityInspectionMessage(
    file: GoFile,
    @NlsSafe funcName: String,
    @NlsSafe argName: String,
    value: SolverTask<GoConstantValue>
  ): GoInspectionMessage {
    // The explanation is used only when the registry flag is on. When the flag is off or no
    // explanation can be built, the shorter message key is chosen.
    val explanation = value.toLocalExplanation(file)?.takeIf { Registry.`is`("go.dfa.global.verbose.inspection.message") }
    return if (explanation != null) GoInspectionProblemUtil.message("go.inspection.argument.must.be.non.nil.with.explanation", argName, funcName, explanation)
    else GoInspectionProblemUtil.message("go.inspection.argument.must.be.non.nil.without.explanation", argName, funcName)
  }


  internal fun getNilDereferenceInspectionMessage(file: GoFile, value: SolverTask<GoConstantValue>): GoInspectionMessage {
    // This follows the same rule as the argument message: the explanation is kept only when the
    // registry flag is enabled.
    val explanation = value.toLocalExplanation(file)?.takeIf { Registry.`is`("go.dfa.global.verbose.inspection.message") }
    return if (explanation != null) GoInspectionProblemUtil.message("go.inspection.problem.might.be.nil.with.explanation", explanation)
    else GoInspectionProblemUtil.message("go.inspection.problem.might.be.nil.without.explanation")
  }


  /**
   * Uses only the first path of the restored global path. Returns null when the file has no
   * virtual file or document, when there is no path, or when the path has no steps. Otherwise each
   * step becomes a localized sentence, and the sentences are joined with an HTML line break.
   */
  private fun SolverTask<GoConstantValue>.toLocalExplanation(file: GoFile): String? {
    val filePath = file.virtualFile?.path ?: return null
    val localPath = restoreGlobalPath().path.firstOrNull()?.localPath ?: return null
    val document = PsiDocumentManager.getInstance(file.project).getDocument(file) ?: return null

    // Steps are rendered in path order. Return and ParamSource steps throw, because a local path
    // is expected to stay inside one function.
    val localizedFragments = localPath.path.map { step ->
      val message = when (step) {
        is LocalStep.Assignment -> GoBundle.message("go.inspection.problem.might.be.nil.explanation.assignment", file.getCodeFragment(step.lhsRange),
                                                    file.getRhsExprRepresentation(step.rhsRange))
        is LocalStep.ComparisonWithNilConditionSource -> GoBundle.message("go.inspection.problem.might.be.nil.explanation.nil.comparison", file.getCodeFragment(step.mainRange))
        is LocalStep.Dereference -> GoBundle.message("go.inspection.problem.might.be.nil.explanation.dereference", file.getCodeFragment(step.operandRange))
        is LocalStep.ArgumentPassing -> GoBundle.message("go.inspection.argument.must.be.non.nil.explanation.argument.passing", file.getCodeFragment(step.mainRange),
                                                    file.getCodeFragment(step.callRange))
        is LocalStep.NilSource -> when (step.kind) {
          LocalStep.NilSource.Kind.DEFAULT_INITIALIZATION ->
            GoBundle.message("go.inspection.problem.might.be.nil.explanation.default.initialization.nil", file.getCodeFragment(step.range))
          LocalStep.NilSource.Kind.EXPLICIT ->
            GoBundle.message("go.inspection.problem.might.be.nil.explanation.explicit.nil", file.getCodeFragment(step.range))
        }
        is LocalStep.Return -> error("Return step is not expected in local path")
        is LocalStep.CallSource -> GoBundle.message("go.inspection.problem.might.be.nil.explanation.call", file.getRhsExprRepresentation(step.mainRange))
        is LocalStep.ParamSource -> error("Param step is not expected in local path")
      }

      // Every step is located by its mainRange start. getLineNumber is 0-based, so an offset on
      // the third line gives 2 + 1 = 3.
      val offset = step.mainRange.startOffset
      val lineNumber = document.getLineNumber(offset) + 1
      GoBundle.message("go.inspection.problem.might.be.nil.explanation.line", filePath, offset, lineNumber, message)
    }.takeIf { it.isNotEmpty() } ?: return null

    return localizedFragments.joinToString(separator = " <br>")
  }

  private fun GoFile.getRhsExprRepresentation(range: TextRange): String                  {
    // Finds a call expression of exactly GoCallExpr that starts at the range start and shows only
    // its callee: foo(a, b) becomes "foo(…)" and bar() stays "bar()". Anything else falls back to
    // the raw source text.
    val callExpr = PsiTreeUtil.findElementOfClassAtOffset(this, range.startOffset, GoCallExpr::class.java, true)
    return if (callExpr != null) {
      val argsPlaceholder = if (callExpr.argumentList.argumentCount >= 1) "\u2026" else ""
      "${callExpr.expression.text}($argsPlaceholder)"
    }
    else getCodeFragment(range)
  }

  /**
   * Slices the whole file text, so a range past the text length makes substring throw.
   */
  private fun GoFile.getCodeFragment(textRange: TextRange): String =
    textRange.substring(text)

}
