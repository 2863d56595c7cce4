/*
 * Attaches value domains to a Go function signature summary: one for each declared return value
 * and one for each input parameter. The constructor is private, so instances exist only through
 * build. Both build overloads return null unless isValid holds. The declaration overload derives
 * domains from PSI types and maps any unresolved type to Unsupported.
 */
package com.selradex.dfa.symbolicExecution.summaries

import com.selradex.dfa.symbolicExecution.solver.GoValueDomain
import com.selradex.dfa.translator.getInputParametersList
import com.selradex.dfa.translator.getReturnTypes
import com.selradex.psi.GoFunctionOrMethodDeclaration
import com.selradex.psi.impl.GoPsiImplUtil

class GoFunctionSummary private constructor(
  val signature: GoFunctionSignatureSummary,
  val returnArity: Int,
  val returnDomains: List<GoValueDomain>,
  val inputDomains: List<GoValueDomain>,
) {
  companion object {
    fun build(
      summary: GoFunctionSignatureSummary,
      returnArity: Int,
      returnDomains: List<GoValueDomain>,
      inputDomains: List<GoValueDomain>,
    ): GoFunctionSummary? {
      val functionSummary = GoFunctionSummary(summary, returnArity, returnDomains, inputDomains)
      return if (isValid(functionSummary)) functionSummary else null
    }

    fun build(
      decl: GoFunctionOrMethodDeclaration,
      summary: GoFunctionSignatureSummary,
    ): GoFunctionSummary? {
      // One resolve context is created for the declaration and reused for every parameter's type
      // lookup.
      val state = GoPsiImplUtil.createContextOnElement(decl)
      // If the return types are unavailable, no summary is built.
      val returnTypes = decl.getReturnTypes() ?: return null
      // For example, a function returning (int, error) gives returnArity 2 and two return domains.
      val returnArity = returnTypes.size
      val returnDomains = returnTypes.map { type ->
        if (type == null) GoValueDomain.Unsupported else GoValueDomain.fromGoType(type)
      }
      val inputDomains = getInputParametersList(decl).map { param ->
        val goType = param.getGoType(state)
        if (goType == null) GoValueDomain.Unsupported else GoValueDomain.fromGoType(goType)
      }
      val functionSummary = GoFunctionSummary(summary, returnArity, returnDomains, inputDomains)
      return if (isValid(functionSummary)) functionSummary else null
    }

    // Every return tuple of the signature must match the declared return arity.
    private fun isValid(summary: GoFunctionSummary): Boolean {
      val n = summary.returnArity
      // With returnArity 2, a signature holding any return tuple of size 3 is rejected. An empty
      // returnValues list passes, because all is true on an empty list.
      return summary.returnDomains.size == n && summary.signature.returnValues
        .all { returnValue -> returnValue.size == n }
    }
  }

  override fun toString(): String = "summary = $signature, returnArity = $returnArity, returnDomains = $returnDomains, inputDomains = $inputDomains"
}
