package com.intellij.platform.split.connection.impl.channel.state

/** The outcome of a transport's readiness check. */
data class TransportReadyCompleted(val isReady: Boolean)
