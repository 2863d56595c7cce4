// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

import com.intellij.rml.dfa.ir.IrLocation

/** A call of a function with its arguments, at a location. */
class IrCallExpr(val function: IrFunctionID, val args: List<IrExpr>, val location: IrLocation) : IrExpr() {
  override fun toString() = "$function(${args.joinToString()})"
}
