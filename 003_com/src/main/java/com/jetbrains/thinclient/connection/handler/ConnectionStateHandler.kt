package com.jetbrains.thinclient.connection.handler

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Reacts to the states of the guest's connection; a terminated connection ends with an exit code. */
abstract class ConnectionStateHandler(protected val scope: CoroutineScope) {
  abstract val clientId: String

  private val dispatchedCode = MutableStateFlow<Int?>(null)

  /** The exit code the frontend ends with, once a terminated connection was dealt with. */
  val exitCode: StateFlow<Int?> get() = dispatchedCode

  abstract suspend fun handleConnectionState(state: ConnectionStateKind)

  open suspend fun showTerminated(exitCode: Int, message: String?) = dispatchCode(exitCode)

  protected suspend fun processConnectionState(state: ConnectionStateKind) = handleConnectionState(state)

  protected fun dispatchCode(exitCode: Int) {
    dispatchedCode.value = exitCode
  }

  protected fun toConnectionCode(exitCode: Int): ConnectionCode = ConnectionCode.fromExitCode(exitCode)
}
