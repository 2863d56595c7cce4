// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** `T{a, b}` or `T{F: a}`, or a conversion `[]T(x)` */
class GoCompositeLit(val type: GoType, val elementList: List<GoExpression>) : GoExpression() {
  override fun getGoType(context: Any?): GoType? = type
}
