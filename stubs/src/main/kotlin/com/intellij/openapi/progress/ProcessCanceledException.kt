// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.progress

/** Thrown when a running task is cancelled. */
open class ProcessCanceledException(cause: Throwable? = null) : RuntimeException(cause), com.intellij.openapi.diagnostic.ControlFlowException
