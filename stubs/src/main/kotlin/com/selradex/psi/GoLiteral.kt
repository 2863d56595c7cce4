// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** A number, string or rune literal. */
class GoLiteral : GoExpression()
