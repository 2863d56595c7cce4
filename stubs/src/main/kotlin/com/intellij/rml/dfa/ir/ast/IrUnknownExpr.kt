// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

/** A value the IR does not model, computed from the operands. */
class IrUnknownExpr(val operands: List<IrExpr>) : IrExpr() {
  override fun toString() = "unknown(${operands.joinToString()})"
}
