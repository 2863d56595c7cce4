// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.cfg

/** The blocks of a function body, in an order where each block comes after those that flow into it. */
class IrCFG(val blocks: List<IrCFGBlock>, val entryBlock: IrCFGBlock, val exitBlock: IrCFGBlock) {
  override fun toString() = blocks.joinToString("\n") { b -> "$b -> ${b.successors}: " + b.statements.joinToString("; ") }
}
