// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElement

class GoParameters(val parameterDeclarationList: List<GoParameterDeclaration>) : PsiElement() {
  val definitionList: List<GoParamDefinition> get() = parameterDeclarationList.flatMap { it.paramDefinitionList }
  val parameterCount: Int get() = parameterDeclarationList.sumOf { maxOf(1, it.paramDefinitionList.size) }
}
