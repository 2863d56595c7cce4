// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

/** Reads a variable. */
class IrVarExpr(val variable: IrVarID) : IrExpr() {
  override fun toString() = variable.toString()
}
