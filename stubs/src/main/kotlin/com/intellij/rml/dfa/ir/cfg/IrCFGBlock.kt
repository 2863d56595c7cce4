// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.cfg

import com.intellij.rml.dfa.ir.ast.IrStatement

/** A straight run of statements, with the blocks it flows from and to. */
class IrCFGBlock(val index: Int) {
  val statements: MutableList<IrStatement> = mutableListOf()
  val successors: MutableList<IrCFGBlock> = mutableListOf()
  val predecessors: MutableList<IrCFGBlock> = mutableListOf()

  fun linkTo(next: IrCFGBlock) {
    successors.add(next)
    next.predecessors.add(this)
  }

  override fun toString() = "B$index"
}
