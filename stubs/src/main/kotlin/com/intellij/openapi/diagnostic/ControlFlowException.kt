// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.diagnostic

/** An exception that steers control flow and is not logged as an error. */
interface ControlFlowException
