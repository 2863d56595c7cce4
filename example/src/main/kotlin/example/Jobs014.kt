package example

import com.intellij.codeInspection.InspectionEngine
import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.openapi.project.Project
import com.selradex.dfa.GoDfaConfig
import com.selradex.dfa.inspections.GoMaybeNilInspection
import com.selradex.dfa.inspections.GoResourceLeakInspection
import com.selradex.dfa.symbolicExecution.summaries.GoFunctionSignatureSummary
import com.selradex.dfa.symbolicExecution.summaries.GoFunctionSummary
import com.selradex.dfa.translator.GoFunctionPsiToIrTranslator
import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionOrMethodDeclaration
import java.io.File

/** 014_dfa: the Go data-flow inspections, run by the host over a Go file given by path; and the function summaries. */
private fun goFile(input: List<String>): GoFile {
  val path = input.singleOrNull() ?: throw IllegalArgumentException("usage: <file.go>")
  return GoFile(Project("go"), path, File(path).readText())
}

private fun inspect(tool: LocalInspectionTool, input: List<String>): String =
  InspectionEngine.inspect(tool, goFile(input)).joinToString("\n")

/** The settings page: the user unticks the options pane's checkbox [bindId], which sets the inspection's field of that name. */
private fun untick(tool: LocalInspectionTool, bindId: String) {
  val box = tool.getOptionsPane().components.single { it.bindId == bindId }
  tool.javaClass.getDeclaredField(box.bindId).apply { isAccessible = true }.setBoolean(tool, false)
}

val jobs014: Map<String, Job> = mapOf(
  // "tests": the user unticks "disable in tests" on the settings page, so that *_test.go files are checked
  "go-resource-leak" to { input ->
    val tool = GoResourceLeakInspection()
    if ("tests" in input) untick(tool, "disableInTests")
    inspect(tool, input - "tests")
  },
  "go-maybe-nil" to { input -> inspect(GoMaybeNilInspection(), input) },
  "go-summary" to { input ->
    goFile(input).children.filterIsInstance<GoFunctionOrMethodDeclaration>().filter { it.body != null }.joinToString("\n") { fn ->
      val summary = GoFunctionPsiToIrTranslator(GoDfaConfig.global, false).translateAndPerformTransformStages(fn)
        ?.let { GoFunctionSummary.build(fn, GoFunctionSignatureSummary.infer(it)) }
      "${fn.name}: ${summary ?: "no summary"}"
    }
  },
)
