package com.selradex.dfa.symbolicExecution.solver

import com.selradex.dfa.symbolicExecution.common.GoParameterNilability
import com.selradex.dfa.symbolicExecution.summaries.GoParameterNilabilitySummary
import com.selradex.dfa.symbolicExecution.summaries.id.GoCallableId

/** Decides from a parameter's summary whether the function may be given nil for it. */
class GoParameterNilabilitySolver {
  private val solved = mutableMapOf<Pair<GoCallableId, GoParameterNilabilitySummary>, SolverTask<GoParameterNilability>>()

  /** NotNil when the function dereferences the parameter on some path before comparing it with nil. */
  fun inferNilability(summary: GoParameterNilabilitySummary, functionId: GoCallableId): SolverTask<GoParameterNilability> =
    solved.getOrPut(functionId to summary) {
      SolverTask(if (summary.dereferences.isEmpty()) GoParameterNilability.Nilable else GoParameterNilability.NotNil, summary.dereferences)
    }
}
