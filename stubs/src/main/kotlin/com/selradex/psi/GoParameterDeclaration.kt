// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElement

/** Names sharing one type, e.g. `a, b int`; no names for an unnamed parameter or result. */
class GoParameterDeclaration(val paramDefinitionList: List<GoParamDefinition>, val type: GoType, val isVariadic: Boolean) : PsiElement()
