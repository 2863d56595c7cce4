package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.M.Y
import kotlinx.coroutines.flow.FlowCollector

/** Hands each wire state to the connection manager. */
internal class ValueCollector(private val manager: ClientConnectionManager) : FlowCollector<Y> {
  override suspend fun emit(value: Y) = manager.onWireState(value)
}
