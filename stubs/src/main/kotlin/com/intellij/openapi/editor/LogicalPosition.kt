// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

/** A position in the document: line and column. */
data class LogicalPosition(val line: Int, val column: Int, val leansForward: Boolean = false)
