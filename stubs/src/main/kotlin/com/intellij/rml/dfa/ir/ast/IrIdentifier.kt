// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

import com.intellij.openapi.util.UserDataHolderBase

/** A named thing of the IR; equal by name. */
abstract class IrIdentifier(val name: String) : UserDataHolderBase() {
  override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as IrIdentifier).name == name
  override fun hashCode() = name.hashCode()
  override fun toString() = name
}
