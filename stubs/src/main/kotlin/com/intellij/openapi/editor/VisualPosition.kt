// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

/** A position as shown on screen: line and column. */
data class VisualPosition(val line: Int, val column: Int, val leansRight: Boolean = false)
