/*
 * Data class pairing an IR location with an optional error index.
 */
package com.selradex.dfa.symbolicExecution.interpreter

import com.intellij.rml.dfa.ir.IrLocation

internal data class ResourceMetadata(
  val location: IrLocation,
  val errorIndex: Int?,
)
