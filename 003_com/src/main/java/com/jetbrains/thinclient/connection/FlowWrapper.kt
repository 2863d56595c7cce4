package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/** A session's target states, each server once until it changes. */
internal class FlowWrapper(private val flow: Flow<ClientState>) : Flow<ClientState> {
  override suspend fun collect(collector: FlowCollector<ClientState>) = flow.distinctUntilChanged().collect(collector)
}
