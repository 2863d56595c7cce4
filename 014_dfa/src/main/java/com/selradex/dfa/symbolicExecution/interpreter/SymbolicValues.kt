package com.selradex.dfa.symbolicExecution.interpreter

import com.selradex.dfa.symbolicExecution.common.joinToSortedString
import com.selradex.dfa.symbolicExecution.trace.LocalStep
import com.selradex.dfa.translator.GoFunctionPsiToIrTranslator
import com.selradex.psi.GoVarDefinition
import com.intellij.openapi.util.TextRange
import com.intellij.rml.dfa.ir.ast.IrBinaryExpr
import com.intellij.rml.dfa.ir.ast.IrCallExpr
import com.intellij.rml.dfa.ir.ast.IrConstantExpr
import com.intellij.rml.dfa.ir.ast.IrExpr
import com.intellij.rml.dfa.ir.ast.IrFieldAccessExpr
import com.intellij.rml.dfa.ir.ast.IrUnknownExpr
import com.intellij.rml.dfa.ir.ast.IrVarExpr

/** A value the interpreter computes with, named by how it was made. */
sealed interface SymbolicValue

sealed class SymbolicExpression : SymbolicValue {
  /** A call at a range with the values of its arguments (a method's receiver first). */
  data class CallExpr(val range: TextRange, val args: List<SymbolicValues>) : SymbolicExpression()
  /** The result at an index of a call. */
  data class CallReturnValue(val index: Int, val call: CallExpr) : SymbolicExpression()
  data class FieldAccess(val expr: SymbolicValue, val name: String) : SymbolicExpression()
  /** nil, and the step that made it: an explicit nil, a default initialization or a comparison with nil. */
  data class Nil(val step: LocalStep) : SymbolicExpression()
  data class Constant(val value: Any?) : SymbolicExpression()
  /** A value nothing is known of, such as a parameter's. */
  data class Unknown(val name: String) : SymbolicExpression()
}

/** The values a variable may hold at a point, one for each way of getting there. */
class SymbolicValues(private val values: Set<SymbolicValue>) : Iterable<SymbolicValue> {
  override fun iterator(): Iterator<SymbolicValue> = values.iterator()
  fun merge(other: SymbolicValues): SymbolicValues = SymbolicValues(values + other.values)
  fun withoutNil(): SymbolicValues = SymbolicValues(values.filterNot { it is SymbolicExpression.Nil }.toSet())
  override fun equals(other: Any?) = other is SymbolicValues && other.values == values
  override fun hashCode() = values.hashCode()
  override fun toString() = "{${values.joinToSortedString { it.toString() }}}"

  companion object {
    fun of(vararg values: SymbolicValue) = SymbolicValues(values.toSet())
  }
}

fun SymbolicValues?.orEmpty(): SymbolicValues = this ?: SymbolicValues(emptySet())

fun makeUnknownValue(name: String): SymbolicValues = SymbolicValues.of(SymbolicExpression.Unknown(name))

/** Nothing known of these values holds any more. */
internal fun invalidateSymbols(values: SymbolicValues, state: State) {
  values.forEach { state.restrictions.setRestriction(it, Restriction.Invalidated) }
}

/** The values of an expression in a state; computing it changes nothing, so it may be asked again. */
internal fun State.evalIrExpr(expr: IrExpr): SymbolicValues = when (expr) {
  is IrVarExpr -> get(expr.variable) ?: makeUnknownValue(expr.variable.name)
  is IrConstantExpr -> SymbolicValues.of(if (expr.isNil) SymbolicExpression.Nil(nilSource(expr)) else SymbolicExpression.Constant(expr.value))
  is IrCallExpr -> SymbolicValues.of(SymbolicExpression.CallReturnValue(0, evalCall(expr)))
  is IrFieldAccessExpr -> SymbolicValues(evalIrExpr(expr.receiver).map { SymbolicExpression.FieldAccess(it, expr.field) }.toSet())
  is IrUnknownExpr -> expr.operands.map { evalIrExpr(it) }.reduceOrNull(SymbolicValues::merge) ?: makeUnknownValue("unknown@${System.identityHashCode(expr)}")
  is IrBinaryExpr -> makeUnknownValue(expr.toString())
  else -> makeUnknownValue(expr.toString())
}

internal fun State.evalCall(call: IrCallExpr): SymbolicExpression.CallExpr =
  SymbolicExpression.CallExpr(TextRange(call.location.offset1, call.location.offset2), call.args.map { evalIrExpr(it) })

private fun nilSource(expr: IrConstantExpr): LocalStep {
  val element = expr.getUserData(GoFunctionPsiToIrTranslator.PSI_ELEMENT_KEY)
  val kind = if (element is GoVarDefinition) LocalStep.NilSource.Kind.DEFAULT_INITIALIZATION else LocalStep.NilSource.Kind.EXPLICIT
  return LocalStep.NilSource(kind, element?.textRange ?: TextRange(0, 0))
}
