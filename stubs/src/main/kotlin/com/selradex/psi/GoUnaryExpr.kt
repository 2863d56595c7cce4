// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** `*p`, `&x`, `-x`, `!b`, ... */
class GoUnaryExpr(val operator: String, val expression: GoExpression) : GoExpression() {
  override fun getGoType(context: Any?): GoType? {
    val type = expression.getGoType(context)
    return when (operator) {
      "*" -> (type as? GoPointerType)?.type
      "&" -> type?.let { GoPointerType(it).also { p -> p.parent = this; p.textRange = textRange } }
      else -> type
    }
  }
}
