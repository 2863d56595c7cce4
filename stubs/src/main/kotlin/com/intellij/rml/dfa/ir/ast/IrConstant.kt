// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

object IrConstant {
  @JvmStatic fun makeIntConst(value: Long): IrConstantExpr = IrConstantExpr(value, false)
  @JvmStatic fun makeBoolConst(value: Boolean): IrConstantExpr = IrConstantExpr(value, false)
  @JvmStatic fun makeValueConst(value: String): IrConstantExpr = IrConstantExpr(value, false)
  @JvmStatic fun makeNilConst(): IrConstantExpr = IrConstantExpr(null, true)
}
