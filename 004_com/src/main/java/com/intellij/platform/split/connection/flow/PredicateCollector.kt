/*
 * Collects a flow by running the action only on values the predicate accepts; all other values are
 * dropped.
 */
package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.flow.FlowCollector

internal class PredicateCollector<T>(
  private val predicate: (T) -> Boolean,
  private val action: (T) -> Unit
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (predicate(value)) action(value)
  }
}
