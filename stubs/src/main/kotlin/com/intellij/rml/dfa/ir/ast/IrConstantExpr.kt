// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

/** A constant; the nil constant has no value. */
class IrConstantExpr(val value: Any?, val isNil: Boolean) : IrExpr() {
  override fun toString() = if (isNil) "nil" else value.toString()
}
