/*
 * Defines the kinds of trace step; each exposes a mainRange, which MaybeNilVisitor uses to report
 * a dereference or an argument only once.
 */
package com.selradex.dfa.symbolicExecution.trace

import com.selradex.dfa.translator.GoDereferenceKind
import com.intellij.openapi.util.TextRange

/** One step of how a value got to where it matters, within one function. */
sealed class LocalStep {
  abstract val mainRange: TextRange

  data class Assignment(val lhsRange: TextRange, val rhsRange: TextRange) : LocalStep() {
    /**
     * An assignment is identified by its left-hand side.
     */
    override val mainRange get() = lhsRange
  }
  data class ComparisonWithNilConditionSource(override val mainRange: TextRange) : LocalStep()
  /**
   * mainRange spans the dereference; operandRange is what a report highlights.
   */
  data class Dereference(val kind: GoDereferenceKind, override val mainRange: TextRange, val operandRange: TextRange) : LocalStep()
  /**
   * mainRange is the argument; callRange is the whole call.
   */
  data class ArgumentPassing(override val mainRange: TextRange, val callRange: TextRange) : LocalStep()
  data class NilSource(val kind: Kind, val range: TextRange) : LocalStep() {
    enum class Kind { DEFAULT_INITIALIZATION, EXPLICIT }
    override val mainRange get() = range
  }
  data class Return(override val mainRange: TextRange) : LocalStep()
  data class CallSource(override val mainRange: TextRange) : LocalStep()
  data class ParamSource(override val mainRange: TextRange) : LocalStep()
}
