// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

class GoCallExpr(val expression: GoExpression, val argumentList: GoArgumentList) : GoExpression() {
  /** The result types of the function called, or null when it does not resolve. */
  fun resultTypes(): List<GoType>? {
    val callee = (expression as? GoReferenceExpression)?.resolve() as? GoSignatureOwner ?: return null
    return callee.signature?.result?.types.orEmpty()
  }

  override fun getGoType(context: Any?): GoType? = resultTypes()?.singleOrNull()
}
