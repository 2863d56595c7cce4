// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

class GoIfStatement(val initStatement: GoStatement?, val condition: GoExpression, val block: GoBlock, val elseStatement: GoStatement?) : GoStatement()
