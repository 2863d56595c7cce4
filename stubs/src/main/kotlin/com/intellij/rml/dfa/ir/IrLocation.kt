// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir

import com.intellij.openapi.util.UserDataHolderBase

/** A place in a source file: its path, the offsets of the range, and the line and column of its start. */
data class IrLocation(val path: String, val offset1: Int, val offset2: Int, val line: Int, val column: Int) : UserDataHolderBase()
