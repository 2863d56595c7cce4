// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

/** From here on the variable may be changed out of the function's sight. */
class IrUncontrolledVarStmt(val variable: IrVarID) : IrStatement() {
  override fun toString() = "uncontrolled $variable"
}
