package com.intellij.platform.split.connection.core

/** Whether a split connection still runs. */
sealed class ConnectionState

object OpenState : ConnectionState()

object ClosedState : ConnectionState()
