// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** An expression used as a statement, such as a call. */
class GoSimpleStatement(val expression: GoExpression) : GoStatement()
