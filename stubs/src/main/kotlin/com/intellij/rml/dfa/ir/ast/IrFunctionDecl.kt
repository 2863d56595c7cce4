// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.rml.dfa.ir.cfg.IrCFG

class IrFunctionDecl(val id: IrFunctionID, val params: List<IrVarID>, val body: IrCFG) : UserDataHolderBase() {
  override fun toString() = "func $id(${params.joinToString()})\n$body"
}
