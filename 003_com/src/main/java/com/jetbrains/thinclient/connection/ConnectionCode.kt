package com.jetbrains.thinclient.connection

/** How a guest's connection ended; the frontend exits with the code's [toExitCode]. */
enum class ConnectionCode {
  CONNECTION_OK,
  OTHER_CONTROLLER_LAUNCHED,
  GUEST_LIMIT_REACHED_BEFORE_CONNECTED,
  GUEST_LIMIT_REACHED_DURING_CONNECTION,
  GUEST_LIMIT_REACHED_AFTER_CONNECTED,
  CONNECT_FAILED,
  CONNECT_RETRY_COUNT_EXCEEDED,
  SESSION_NOT_FOUND_DURING_CONNECTING,
  CONNECTION_DECLINED,
  GUEST_DISCONNECTED_FREE_SESSION,
  GUEST_DISCONNECTED_KICKED,
  HOST_EXIT_AFTER_CONNECTING,
  HOST_EXIT_AFTER_CONNECTED,
  INTERNAL_ERROR_ON_HOST,
  INTERNAL_ERROR_ON_GUEST;

  fun toExitCode(): Int = ordinal

  companion object {
    /** The code of an exit code; one no code has is an internal error of the guest. */
    fun fromExitCode(exitCode: Int): ConnectionCode = entries.getOrElse(exitCode) { INTERNAL_ERROR_ON_GUEST }
  }
}
