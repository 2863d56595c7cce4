/*
 * Builds a function's summary by running the symbolic interpreter over its IR once with an
 * observer. Each return statement reached adds one GoConstantValue per returned expression. Each
 * dereference of a parameter's untouched, unrestricted value adds a step to that parameter's list.
 * The parameter lists follow the IR's params, receiver first, which is how callers index them.
 */
package com.selradex.dfa.symbolicExecution.summaries

import com.selradex.dfa.symbolicExecution.interpreter.State
import com.selradex.dfa.symbolicExecution.interpreter.Restriction
import com.selradex.dfa.symbolicExecution.interpreter.SymbolicExpression
import com.selradex.dfa.symbolicExecution.interpreter.SymbolicInterpreter
import com.selradex.dfa.symbolicExecution.interpreter.SymbolicInterpreterObserver
import com.selradex.dfa.symbolicExecution.interpreter.SymbolicValues
import com.selradex.dfa.symbolicExecution.interpreter.evalIrExpr
import com.selradex.dfa.symbolicExecution.trace.LocalStep
import com.selradex.dfa.translator.createDereferenceStep
import com.intellij.rml.dfa.ir.ast.IrFunctionDecl
import com.intellij.rml.dfa.ir.ast.IrStatement
import com.intellij.rml.dfa.ir.ast.IrVarDereferenceStmt
import com.selradex.dfa.translator.global.GoIrReturnStatement

/** For one parameter: the dereferences of it that no nil check guards. */
data class GoParameterNilabilitySummary(val dereferences: List<LocalStep>)

/** For each parameter (a method's receiver first), its nilability summary. */
class GoParametersSummary(val nilability: List<GoParameterNilabilitySummary?>)

/** What a function returns on each of its returns, and what it does with its parameters. */
class GoFunctionSignatureSummary(val returnValues: List<List<GoConstantValue>>, val parameters: GoParametersSummary) {
  override fun toString() = "returns $returnValues, parameters ${parameters.nilability.map { if (it?.dereferences.isNullOrEmpty()) "nilable" else "not nil" }}"

  companion object {
    /** Runs the function's IR and collects its returns and the unguarded dereferences of its parameters. */
    fun infer(decl: IrFunctionDecl): GoFunctionSignatureSummary {
      val returns = mutableListOf<List<GoConstantValue>>()
      val dereferences = decl.params.associateWith { mutableListOf<LocalStep>() }
      // No local trace, but nil sources are tracked, so the `== nil` branch of a check holds a
      // Nil.
      val interpreter = SymbolicInterpreter(decl, false, true)
      interpreter.subscribe(object : SymbolicInterpreterObserver {
        override fun beforeStatement(state: State, stmt: IrStatement) {
          if (stmt !is IrVarDereferenceStmt) return
          for (value in state.get(stmt.variable) ?: return) {
            // A value belongs to a parameter only while it is still the Unknown the interpreter
            // started it with; after `p = q`, dereferencing p records nothing for p.
            val param = decl.params.find { value == SymbolicExpression.Unknown("param/$it") } ?: continue
            // No restriction means no nil check and no earlier dereference on this path; the
            // interpreter marks the value not nil after a dereference, so each path records only
            // its first one.
            if (state.restrictions.getRestriction(value) == null) dereferences.getValue(param).add(createDereferenceStep(stmt))
          }
        }

        override fun afterStatement(state: State, stmt: IrStatement) {
          if (stmt is GoIrReturnStatement) returns.add(stmt.values.map { constantValue(state, state.evalIrExpr(it)) })
        }
      })
      interpreter.run()
      return GoFunctionSignatureSummary(returns, GoParametersSummary(decl.params.map { GoParameterNilabilitySummary(dereferences.getValue(it)) }))
    }

    private fun constantValue(state: State, values: SymbolicValues): GoConstantValue {
      val nil = values.map { it is SymbolicExpression.Nil || state.restrictions.getRestriction(it) == Restriction.Nilness.isNil() }
      return when {
        // An empty value set is not NIL and falls through to NOT_NIL, since all holds on an empty
        // list; {Nil, Unknown} gives MAYBE_NIL.
        nil.isNotEmpty() && nil.all { it } -> GoConstantValue.NIL
        nil.any { it } -> GoConstantValue.MAYBE_NIL
        values.all { it is SymbolicExpression.Constant || state.restrictions.getRestriction(it) == Restriction.Nilness.isNotNil() } -> GoConstantValue.NOT_NIL
        else -> GoConstantValue.UNKNOWN
      }
    }
  }
}
