package com.selradex.dfa.symbolicExecution.interpreter

/** What a path has learnt of a value. */
sealed class Restriction {
  data class Nilness(val nil: Boolean) : Restriction() {
    companion object {
      fun isNil() = Nilness(true)
      fun isNotNil() = Nilness(false)
    }
  }

  /** The value may have been changed out of sight: nothing learnt of it holds. */
  object Invalidated : Restriction() {
    override fun toString() = "Invalidated"
  }
}

/** The restrictions of the values on a path; after a join only those both paths agree on hold. */
internal class SymbolicRestrictionHandler(private val restrictions: MutableMap<SymbolicValue, Restriction> = mutableMapOf()) {
  fun getRestriction(value: SymbolicValue): Restriction? = restrictions[value]

  fun setRestriction(value: SymbolicValue, restriction: Restriction) {
    if (restrictions[value] != Restriction.Invalidated) restrictions[value] = restriction
  }

  fun merge(other: SymbolicRestrictionHandler) =
    SymbolicRestrictionHandler(restrictions.filterTo(mutableMapOf()) { (value, r) -> other.restrictions[value] == r })

  fun copy() = SymbolicRestrictionHandler(restrictions.toMutableMap())

  override fun toString() = restrictions.entries.joinToString { "${it.key}: ${it.value}" }
}
