/*
 * Holds one symbolic-execution state: variable bindings, a set of leaked variables, and
 * restriction and resource handlers. Reading a leaked variable ignores its stored binding and
 * yields an unknown value built from "leak/" plus the variable ID. Writing to a leaked variable
 * first passes the written value to invalidateSymbols. merge builds a new state from both sides,
 * and copy gives the new state its own variable map and leak set.
 */
package com.selradex.dfa.symbolicExecution.interpreter

import com.selradex.dfa.symbolicExecution.common.joinToSortedString
import com.selradex.dfa.symbolicExecution.common.merge
import com.selradex.dfa.translator.isBlankVar
import com.selradex.dfa.translator.isTmpVar
import com.intellij.rml.dfa.ir.ast.IrVarID

internal class State private constructor(
  private val vars: MutableMap<IrVarID, SymbolicValues>,
  private val varLeaks: MutableSet<IrVarID>,
  val restrictions: SymbolicRestrictionHandler,
  val resources: SymbolicResourceHandler,
) {
  constructor() : this(
    vars = mutableMapOf(),
    varLeaks = mutableSetOf(),
    restrictions = SymbolicRestrictionHandler(),
    resources = SymbolicResourceHandler(),
  )

  fun get(varId: IrVarID): SymbolicValues? {
    // The leak check comes before the map lookup, so once a variable is marked leaked, its stored
    // binding is never returned again, even after a later set.
    return if (varId in varLeaks) {
      makeLeakedUnknownValue(varId)
    }
    else {
      vars[varId]
    }
  }

  operator fun set(varId: IrVarID, value: SymbolicValues) {
    if (varId in varLeaks) {
      invalidateSymbols(value, this)
    }
    vars[varId] = value
  }

  val allVars: Map<IrVarID, SymbolicValues>
    get() = vars.toMap()

  fun markVarLeak(varId: IrVarID) {
    varLeaks.add(varId)
  }

  fun isLeaked(varId: IrVarID): Boolean = varId in varLeaks

  fun merge(other: State): State {
    val newVars = merge(vars, other.vars) { values, otherValues -> values.merge(otherValues) }.toMutableMap()
    val newRestrictions = restrictions.merge(other.restrictions)
    // The union keeps a variable leaked if it leaked on either side.
    val newVarLeaks = (varLeaks + other.varLeaks).toMutableSet()
    val newResources = resources.merge(other.resources)
    return State(newVars, newVarLeaks, newRestrictions, newResources)
  }

  fun copy(): State {
    return State(
      vars = vars.toMutableMap(),
      varLeaks = varLeaks.toMutableSet(),
      restrictions = restrictions.copy(),
      resources = resources.copy(),
    )
  }

  private fun makeLeakedUnknownValue(varId: IrVarID): SymbolicValues {
    return makeUnknownValue("leak/$varId")
  }

  override fun toString(): String {
    // Temporary and blank variables are left out. The !! cannot fail for non-leaked keys, because
    // they come from vars itself. Leaked ones print as their unknown value.
    val varsString = vars.keys.filterNot { varId -> varId.isTmpVar || varId.isBlankVar }
      .map { varId -> varId to get(varId)!! }
      .joinToSortedString { (varId, values) -> "$varId = $values" }
    // Resource state is not part of this string.
    return "vars={$varsString}, restrictions={$restrictions}"
  }
}
