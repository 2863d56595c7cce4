// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElement

/** A single result type, or a parenthesised list of results. */
class GoResult(val type: GoType?, val parameters: GoParameters?) : PsiElement() {
  val types: List<GoType> get() = type?.let { listOf(it) }
    ?: parameters?.parameterDeclarationList?.flatMap { d -> List(maxOf(1, d.paramDefinitionList.size)) { d.type } }.orEmpty()
}
