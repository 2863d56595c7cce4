// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** `var a, b T = x, y` or, when short, `a, b := x, y`. */
class GoVarDeclaration(val varDefinitionList: List<GoVarDefinition>, val type: GoType?, val values: List<GoExpression>, val isShort: Boolean) : GoStatement()
