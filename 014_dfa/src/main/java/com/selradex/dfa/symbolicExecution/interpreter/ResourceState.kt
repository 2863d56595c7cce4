package com.selradex.dfa.symbolicExecution.interpreter

/**
 * What is known of a resource on a path. INVALID: there is no resource on this path (its call failed). Joining
 * paths keeps the state furthest from OPEN, so a resource closed on one path counts as closed.
 */
enum class ResourceState {
  OPEN, MAY_BE_CLOSED, MAY_BE_ESCAPED, INVALID;

  fun merge(other: ResourceState): ResourceState = when {
    this == INVALID -> other
    other == INVALID -> this
    else -> maxOf(this, other)
  }
}
