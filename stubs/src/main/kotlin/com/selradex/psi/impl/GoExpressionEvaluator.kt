// Stand-in for the Go language plug-in of the host platform, not the real thing: only what the project calls.
package com.selradex.psi.impl

import com.selradex.psi.GoExpression
import com.selradex.psi.GoLiteral
import com.selradex.psi.GoParenthesesExpr
import com.selradex.psi.GoReferenceExpression
import com.selradex.psi.GoUnaryExpr
import com.selradex.util.Complex
import com.selradex.util.Value

/** Values of constant expressions: literals, true/false, parentheses and signs. */
object GoExpressionEvaluator {
  @JvmStatic fun evaluateExpression(expr: GoExpression): Value<*>? = when (expr) {
    is GoParenthesesExpr -> evaluateExpression(expr.expression)
    is GoReferenceExpression -> expr.takeIf { it.qualifier == null && it.resolve() == null }?.identifierName
      ?.let { mapOf("true" to Value.of(true), "false" to Value.of(false))[it] }
    is GoUnaryExpr -> evaluateExpression(expr.expression)?.let { v ->
      when (expr.operator) {
        "+" -> v
        "-" -> when (val x = v.value) { is Long -> Value.of(-x); is Double -> Value.of(-x); is Complex -> Value.of(Complex(-x.re(), -x.im())); else -> null }
        "!" -> v.bool?.let { Value.of(!it) }
        else -> null
      }
    }
    is GoLiteral -> literal(expr.text.replace("_", ""))
    else -> null
  }

  private fun literal(text: String): Value<*>? = when {
    text.startsWith("\"") || text.startsWith("`") -> Value.of(text.substring(1, text.length - 1))
    text.startsWith("'") -> null
    text.endsWith("i") -> Value.of(Complex(0.0, text.dropLast(1).toDouble()))
    text.startsWith("0x") || text.startsWith("0X") -> Value.of(text.substring(2).toLong(16))
    text.any { it in ".eE" } -> Value.of(text.toDouble())
    text.length > 1 && text.startsWith("0") -> Value.of(text.removePrefix("0o").removePrefix("0").ifEmpty { "0" }.toLong(8))
    else -> Value.of(text.toLong())
  }
}
