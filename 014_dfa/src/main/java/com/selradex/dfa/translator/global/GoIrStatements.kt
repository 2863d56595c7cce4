package com.selradex.dfa.translator.global

import com.intellij.rml.dfa.ir.ast.IrCallExpr
import com.intellij.rml.dfa.ir.ast.IrExpr
import com.intellij.rml.dfa.ir.ast.IrStatement
import com.intellij.rml.dfa.ir.ast.IrVarID

/** `a, b := f()`: each variable gets the result of the call at its index. */
class GoIrMultiAssignmentFromCallInstruction(val lhs: List<IrVarID>, val call: IrCallExpr) : IrStatement() {
  override fun toString() = "${lhs.joinToString()} = $call"
}

class GoIrReturnStatement(val values: List<IrExpr>) : IrStatement() {
  override fun toString() = "return ${values.joinToString()}"
}

/** A call that ends the program (os.Exit, log.Fatal): nothing after it runs. */
class GoIrStopExecutionStmt : IrStatement() {
  override fun toString() = "stop"
}

/** An operation the IR does not model; the values it uses may go anywhere. */
class GoIrUnsupportedOperation(val value: IrExpr) : IrStatement() {
  override fun toString() = "unsupported $value"
}
