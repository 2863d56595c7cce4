/*
 * Holds the observer hooks and the forward interpreter that fires them while it runs a function's
 * IR once. run takes blocks in list order, so a predecessor later in the list, or one not reached,
 * adds nothing to a block's join. Observers see each statement before and after execute changes
 * the state, then the block's end and, at the exit block, the function's exit. End states stay
 * available through outAt.
 */
package com.selradex.dfa.symbolicExecution.interpreter

import com.selradex.dfa.symbolicExecution.trace.LocalStep
import com.selradex.dfa.translator.GoFunctionPsiToIrTranslator
import com.selradex.dfa.translator.global.GoIrMultiAssignmentFromCallInstruction
import com.selradex.dfa.translator.global.GoIrReturnStatement
import com.selradex.dfa.translator.global.GoIrUnsupportedOperation
import com.intellij.rml.dfa.ir.ast.IrAssignmentStmt
import com.intellij.rml.dfa.ir.ast.IrBinaryExpr
import com.intellij.rml.dfa.ir.ast.IrCallExpr
import com.intellij.rml.dfa.ir.ast.IrConstantExpr
import com.intellij.rml.dfa.ir.ast.IrExpr
import com.intellij.rml.dfa.ir.ast.IrFieldAccessExpr
import com.intellij.rml.dfa.ir.ast.IrFunctionDecl
import com.intellij.rml.dfa.ir.ast.IrRequirementStmt
import com.intellij.rml.dfa.ir.ast.IrStatement
import com.intellij.rml.dfa.ir.ast.IrUncontrolledVarStmt
import com.intellij.rml.dfa.ir.ast.IrUnknownExpr
import com.intellij.rml.dfa.ir.ast.IrVarDereferenceStmt
import com.intellij.rml.dfa.ir.ast.IrVarExpr
import com.intellij.rml.dfa.ir.cfg.IrCFGBlock

/** Hears the interpreter's steps; each call gets the state of the path, which it may change. */
internal interface SymbolicInterpreterObserver {
  /**
   * Called for each call evaluated, after the calls in its arguments, with the call's values as
   * they were before any observer ran.
   */
  fun handleCall(state: State, call: SymbolicExpression.CallExpr) {}
  fun beforeStatement(state: State, stmt: IrStatement) {}
  fun afterStatement(state: State, stmt: IrStatement) {}
  fun afterBlock(state: State, block: IrCFGBlock) {}
  /**
   * Called only at the exit block, after afterBlock.
   */
  fun processFunctionExit(state: State, decl: IrFunctionDecl) {}
}

/**
 * Runs a function's IR on symbolic values, block by block in the graph's order; a block starts from the join of the
 * states its predecessors end with. Parameters start as unknown values named "param/<name>". A requirement
 * `x == nil` / `x != nil` restricts x's values; with trackNilSources, x holds nil on the `== nil` path, so the check
 * counts as a source of nil. After a dereference the value is known not to be nil.
 */
internal class SymbolicInterpreter(private val func: IrFunctionDecl, val traceLocalPath: Boolean, private val trackNilSources: Boolean) {
  private val observers = mutableListOf<SymbolicInterpreterObserver>()
  private val results = mutableMapOf<IrCFGBlock, BlockResult<State>>()

  fun subscribe(observer: SymbolicInterpreterObserver) {
    observers.add(observer)
  }

  fun outAt(block: IrCFGBlock): BlockResult<State> = results[block] ?: BlockResult.NotReached

  fun run() {
    for (block in func.body.blocks) {
      val inputs = if (block == func.body.entryBlock) listOf(initialState())
                   else block.predecessors.mapNotNull { (results[it] as? BlockResult.Success)?.state }
      if (inputs.isEmpty()) {
        results[block] = BlockResult.NotReached
        continue
      }
      // The join starts from a copy of the first input and is then changed in place by the block's
      // statements; that object becomes the block's result.
      val state = inputs.drop(1).fold(inputs[0].copy()) { joined, other -> joined.merge(other) }
      for (stmt in block.statements) {
        observers.forEach { it.beforeStatement(state, stmt) }
        execute(state, stmt)
        observers.forEach { it.afterStatement(state, stmt) }
      }
      observers.forEach { it.afterBlock(state, block) }
      if (block == func.body.exitBlock) observers.forEach { it.processFunctionExit(state, func) }
      results[block] = BlockResult.Success(state)
    }
  }

  /**
   * The "param/<id>" name is how GoFunctionSignatureSummary recognizes a parameter's untouched
   * value.
   */
  private fun initialState() = State().also { state -> func.params.forEach { state[it] = makeUnknownValue("param/$it") } }

  private fun execute(state: State, stmt: IrStatement) {
    when (stmt) {
      is IrAssignmentStmt -> state[stmt.result] = evaluate(state, stmt.value)
      is GoIrMultiAssignmentFromCallInstruction -> {
        val call = evaluateCall(state, stmt.call)
        // E.g. `a, b = f()` gives a the call's result at index 0 and b the one at index 1.
        stmt.lhs.forEachIndexed { i, v -> state[v] = SymbolicValues.of(SymbolicExpression.CallReturnValue(i, call)) }
      }
      is IrRequirementStmt -> require(state, stmt.condition)
      is IrUncontrolledVarStmt -> state.markVarLeak(stmt.variable)
      is IrVarDereferenceStmt -> state.get(stmt.variable)?.let { values ->
        values.forEach { state.restrictions.setRestriction(it, Restriction.Nilness.isNotNil()) }
        // Nil values are dropped only when isLeaked does not report the variable; the not-nil
        // restriction is set either way, except on values already Invalidated.
        if (!state.isLeaked(stmt.variable)) state[stmt.variable] = values.withoutNil()
      }
      is GoIrReturnStatement -> stmt.values.forEach { evaluate(state, it) }
      is GoIrUnsupportedOperation -> evaluate(state, stmt.value)
    }
  }

  /** Computes an expression, telling the observers of each call in it, innermost first. */
  private fun evaluate(state: State, expr: IrExpr): SymbolicValues {
    // Subexpressions are walked only so that observers hear of the calls inside them, e.g.
    // `f(g(x))` reports g, then f; the value itself comes from evalIrExpr.
    when (expr) {
      is IrCallExpr -> return SymbolicValues.of(SymbolicExpression.CallReturnValue(0, evaluateCall(state, expr)))
      is IrFieldAccessExpr -> evaluate(state, expr.receiver)
      is IrBinaryExpr -> { evaluate(state, expr.left); evaluate(state, expr.right) }
      is IrUnknownExpr -> expr.operands.forEach { evaluate(state, it) }
    }
    return state.evalIrExpr(expr)
  }

  private fun evaluateCall(state: State, call: IrCallExpr): SymbolicExpression.CallExpr {
    call.args.forEach { evaluate(state, it) }
    // The call's value is computed before the observers run, so a change they make to the state
    // does not show in it.
    return state.evalCall(call).also { c -> observers.forEach { it.handleCall(state, c) } }
  }

  private fun require(state: State, condition: IrExpr) {
    // Only a comparison with a nil constant on either side narrows anything; any other condition
    // leaves the state as it is.
    val comparison = condition as? IrBinaryExpr ?: return
    val operand = when {
      (comparison.right as? IrConstantExpr)?.isNil == true -> comparison.left
      (comparison.left as? IrConstantExpr)?.isNil == true -> comparison.right
      else -> return
    }
    // Any operator other than "==" counts as not nil; the translator gives the false branch of `p
    // == nil` the operator "!=".
    val isNil = comparison.operator == "=="
    val values = state.evalIrExpr(operand)
    values.forEach { state.restrictions.setRestriction(it, Restriction.Nilness(isNil)) }
    // Only a plain variable's values can be replaced; for other operands the restrictions are all
    // that is set.
    val variable = (operand as? IrVarExpr)?.variable ?: return
    if (state.isLeaked(variable)) return
    // On the `!= nil` path the nil values go. On the `== nil` path with tracking, the variable
    // holds a single Nil pointing at the compared operand; without tracking its values stay.
    if (!isNil) state[variable] = values.withoutNil()
    else if (trackNilSources) {
      val element = comparison.getUserData(GoFunctionPsiToIrTranslator.PSI_ELEMENT_KEY) ?: return
      state[variable] = SymbolicValues.of(SymbolicExpression.Nil(LocalStep.ComparisonWithNilConditionSource(element.textRange)))
    }
  }
}
