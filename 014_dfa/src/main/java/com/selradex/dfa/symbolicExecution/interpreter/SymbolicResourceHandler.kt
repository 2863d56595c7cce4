/*
 * Tracks a ResourceState for each symbolic resource value and a set of IR locations where resource
 * leaks were recorded. merge combines per-resource states through ResourceState.merge and unions
 * the leak locations. copy creates new collections so later changes to one handler do not show in
 * the other.
 */
package com.selradex.dfa.symbolicExecution.interpreter

import com.selradex.dfa.symbolicExecution.common.merge
import com.intellij.rml.dfa.ir.IrLocation

internal class SymbolicResourceHandler(
  private val resources: MutableMap<SymbolicValue, ResourceState>,
  private val resourceLeaks: MutableSet<IrLocation>,
) {
  constructor() : this(mutableMapOf(), mutableSetOf())

  fun setResourceState(resource: SymbolicValue, state: ResourceState) {
    resources[resource] = state
  }

  val allResources: Set<SymbolicValue>
    get() = resources.keys.toSet()

  fun findResources(predicate: (ResourceState) -> Boolean): Set<SymbolicValue> {
    // Returns the keys of a freshly filtered map, so the result does not change with later
    // updates.
    return resources.filter { (_, state) -> predicate(state) }.keys
  }

  val allResourceLeaks: Set<IrLocation>
    get() = resourceLeaks.toSet()

  fun markResourceLeak(leakLocation: IrLocation) {
    resourceLeaks.add(leakLocation)
  }

  /**
   * Only the leak locations are cleared, and the per-resource states stay as they are.
   */
  fun clearResourceLeaks() {
    resourceLeaks.clear()
  }

  fun merge(other: SymbolicResourceHandler): SymbolicResourceHandler {
    val newResources = merge(resources, other.resources) { state, otherState -> state.merge(otherState) }.toMutableMap()
    val newResourceLeaks = (resourceLeaks + other.resourceLeaks).toMutableSet()
    return SymbolicResourceHandler(newResources, newResourceLeaks)
  }

  fun copy(): SymbolicResourceHandler {
    return SymbolicResourceHandler(resources.toMutableMap(), resourceLeaks.toMutableSet())
  }
}
