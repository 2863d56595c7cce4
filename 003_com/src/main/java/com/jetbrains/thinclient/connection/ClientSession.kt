package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.StateFlow

/** A client session: the servers it is asked to connect to, one after another. */
class ClientSession(val flow: StateFlow<ClientState>)
