/*
 * Checks the nil/not-nil summaries inferred for Go functions. A source snippet is parsed and its
 * one function declaration is translated to IR and run through the transform stages. A signature
 * summary inferred from that IR is then combined with the declaration into a function summary. The
 * tests compare the constant tuples per return path, the return arity, and the requirement
 * statements the translator emits for branches.
 */
package dfa

import com.intellij.openapi.project.Project
import com.intellij.rml.dfa.ir.ast.IrRequirementStmt
import com.selradex.dfa.GoDfaConfig
import com.selradex.dfa.symbolicExecution.summaries.GoConstantValue.NIL
import com.selradex.dfa.symbolicExecution.summaries.GoConstantValue.NOT_NIL
import com.selradex.dfa.symbolicExecution.summaries.GoFunctionSignatureSummary
import com.selradex.dfa.symbolicExecution.summaries.GoFunctionSummary
import com.selradex.dfa.symbolicExecution.summaries.GoParametersSummary
import com.selradex.dfa.translator.GoFunctionPsiToIrTranslator
import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionDeclaration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GoFunctionSummaryTest {
  /**
   * Prepends a package clause and an empty struct type T so snippets can use *T. single() throws
   * unless the snippet declares exactly one function. The !! makes a null translation fail here
   * instead of inside build.
   */
  private fun summary(src: String): GoFunctionSummary? {
    val fn = GoFile(Project("t"), "a.go", "package main\n\ntype T struct{}\n\n$src").children.filterIsInstance<GoFunctionDeclaration>().single()
    val ir = GoFunctionPsiToIrTranslator(GoDfaConfig.global, false).translateAndPerformTransformStages(fn)!!
    return GoFunctionSummary.build(fn, GoFunctionSignatureSummary.infer(ir))
  }

  @Test
  fun `summary of a declaration, and none when a return tuple differs from the arity`() {
    val summary = summary("func f(p *int) (*int, error) {\n\tif p == nil {\n\t\treturn nil, nil\n\t}\n\treturn p, nil\n}\n")!!
    // One tuple per return statement. The early branch returns (nil, nil). The second tuple
    // expects NOT_NIL for p because the nil case already returned.
    assertEquals(listOf(listOf(NIL, NIL), listOf(NOT_NIL, NIL)), summary.signature.returnValues)
    assertEquals(2, summary.returnArity)
    // A signature whose only tuple has one value, checked against an arity of 2, must give null
    // rather than a summary.
    assertNull(GoFunctionSummary.build(GoFunctionSignatureSummary(listOf(listOf(NIL)), GoParametersSummary(emptyList())), 2, summary.returnDomains, emptyList()))
  }

  @Test
  fun `a bare return gives the named results, the address of a composite literal is not nil`() {
    // The bare return yields the named results. p was never assigned, so it keeps its zero value
    // nil, and q holds &T{}, so the expected single tuple is (NIL, NOT_NIL).
    assertEquals(listOf(listOf(NIL, NOT_NIL)), summary("func f() (p *T, q *T) {\n\tq = &T{}\n\treturn\n}\n")!!.signature.returnValues)
  }

  @Test
  fun `the else path of a boolean condition requires it false`() {
    val fn = GoFile(Project("t"), "a.go", "package main\n\nfunc f(b bool) {\n\tif b {\n\t\tprintln()\n\t}\n}\n").children.filterIsInstance<GoFunctionDeclaration>().single()
    val ir = GoFunctionPsiToIrTranslator(GoDfaConfig.global, false).translateAndPerformTransformStages(fn)!!
    // Requirement statements from all blocks, flattened in block order. The then-branch requires
    // b, and the implicit else path requires b == false, although the source has no else.
    assertEquals(listOf("require b", "require b == false"), ir.body.blocks.flatMap { it.statements }.filterIsInstance<IrRequirementStmt>().map { it.toString() })
  }
}
