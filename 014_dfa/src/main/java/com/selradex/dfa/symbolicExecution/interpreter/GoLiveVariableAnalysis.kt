/*
 * Computes, for each block, the variables that may be read after it. It sweeps the blocks from
 * last to first, and each block's statements backwards, until no block's live-in set changes. run
 * must come before outAt, which otherwise answers NotReached for every block.
 */
package com.selradex.dfa.symbolicExecution.interpreter

import com.selradex.dfa.translator.global.GoIrMultiAssignmentFromCallInstruction
import com.selradex.dfa.translator.global.GoIrReturnStatement
import com.selradex.dfa.translator.global.GoIrUnsupportedOperation
import com.intellij.rml.dfa.ir.ast.IrAssignmentStmt
import com.intellij.rml.dfa.ir.ast.IrBinaryExpr
import com.intellij.rml.dfa.ir.ast.IrCallExpr
import com.intellij.rml.dfa.ir.ast.IrExpr
import com.intellij.rml.dfa.ir.ast.IrFieldAccessExpr
import com.intellij.rml.dfa.ir.ast.IrFunctionDecl
import com.intellij.rml.dfa.ir.ast.IrRequirementStmt
import com.intellij.rml.dfa.ir.ast.IrStatement
import com.intellij.rml.dfa.ir.ast.IrUncontrolledVarStmt
import com.intellij.rml.dfa.ir.ast.IrUnknownExpr
import com.intellij.rml.dfa.ir.ast.IrVarDereferenceStmt
import com.intellij.rml.dfa.ir.ast.IrVarExpr
import com.intellij.rml.dfa.ir.ast.IrVarID
import com.intellij.rml.dfa.ir.cfg.IrCFGBlock

/** Which variables may still be read after each block: a backward pass over the graph. */
class GoLiveVariableAnalysis(private val func: IrFunctionDecl) {
  class LiveVariables(private val vars: Set<IrVarID>) {
    fun asSet(): Set<IrVarID> = vars
  }

  private val results = mutableMapOf<IrCFGBlock, BlockResult<LiveVariables>>()

  fun run() {
    val liveIn = mutableMapOf<IrCFGBlock, Set<IrVarID>>()
    do {
      var changed = false
      for (block in func.body.blocks.asReversed()) {
        // Live-out is the union of the successors' live-in; a successor not yet swept adds nothing
        // this round, and the next round picks it up.
        val out = block.successors.flatMap { liveIn[it].orEmpty() }.toSet()
        results[block] = BlockResult.Success(LiveVariables(out))
        // Assigned variables are removed before read ones are added, so for `x = x + 1`, x stays
        // live before the statement.
        val newIn = block.statements.asReversed().fold(out) { live, stmt -> live - defined(stmt) + used(stmt) }
        // put returns the old set; the first sweep always differs from the absent start, so run
        // sweeps at least twice.
        if (liveIn.put(block, newIn) != newIn) changed = true
      }
    } while (changed)
  }

  /**
   * A block without a result reads as NotReached.
   */
  fun outAt(block: IrCFGBlock): BlockResult<LiveVariables> = results[block] ?: BlockResult.NotReached

  private fun defined(stmt: IrStatement): Set<IrVarID> = when (stmt) {
    is IrAssignmentStmt -> setOf(stmt.result)
    is GoIrMultiAssignmentFromCallInstruction -> stmt.lhs.toSet()
    else -> emptySet()
  }

  private fun used(stmt: IrStatement): Set<IrVarID> = when (stmt) {
    is IrAssignmentStmt -> vars(stmt.value)
    is GoIrMultiAssignmentFromCallInstruction -> vars(stmt.call)
    is IrRequirementStmt -> vars(stmt.condition)
    is GoIrReturnStatement -> stmt.values.flatMap(::vars).toSet()
    is GoIrUnsupportedOperation -> vars(stmt.value)
    is IrVarDereferenceStmt -> setOf(stmt.variable)
    is IrUncontrolledVarStmt -> setOf(stmt.variable)
    else -> emptySet()
  }

  /**
   * Constants and any other expression kind read no variable.
   */
  private fun vars(expr: IrExpr): Set<IrVarID> = when (expr) {
    is IrVarExpr -> setOf(expr.variable)
    is IrCallExpr -> expr.args.flatMap(::vars).toSet()
    is IrFieldAccessExpr -> vars(expr.receiver)
    is IrBinaryExpr -> vars(expr.left) + vars(expr.right)
    is IrUnknownExpr -> expr.operands.flatMap(::vars).toSet()
    else -> emptySet()
  }
}
