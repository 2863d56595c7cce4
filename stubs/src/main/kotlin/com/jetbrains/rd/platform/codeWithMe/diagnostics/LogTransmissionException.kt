// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

/** Logs could not be moved between client and host. */
class LogTransmissionException(message: String) : Exception(message)
