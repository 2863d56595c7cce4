// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** `a, b = x, y`, `a += x`, `a++` */
class GoAssignmentStatement(val leftHandExprList: List<GoExpression>, val operator: String, val expressionList: List<GoExpression>) : GoStatement()
