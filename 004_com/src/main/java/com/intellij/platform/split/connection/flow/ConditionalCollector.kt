/*
 * Lets a Boolean flow be collected into a downstream collector of another type; true values stop
 * here and emit nothing.
 */
package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.flow.FlowCollector

class ConditionalCollector<T>(
  private val downstream: FlowCollector<T>
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    // Only false values are passed on.
    if (!value) downstream.emit(value as T)
  }
}
