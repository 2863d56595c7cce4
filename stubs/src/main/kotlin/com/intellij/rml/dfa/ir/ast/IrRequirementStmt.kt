// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

/** The path it stands on goes on only where the condition holds. */
class IrRequirementStmt(val condition: IrExpr) : IrStatement() {
  override fun toString() = "require $condition"
}
