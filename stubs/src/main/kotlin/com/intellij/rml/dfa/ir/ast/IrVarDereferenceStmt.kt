// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

import com.intellij.rml.dfa.ir.IrLocation

class IrVarDereferenceStmt(val variable: IrVarID, val location: IrLocation) : IrStatement() {
  override fun toString() = "deref $variable"
}
