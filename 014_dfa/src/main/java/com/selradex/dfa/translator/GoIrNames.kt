package com.selradex.dfa.translator

import com.selradex.psi.GoExpression
import com.selradex.psi.GoParenthesesExpr
import com.intellij.rml.dfa.ir.ast.IrVarID

internal const val TMP_VAR_PREFIX = "\$tmp"

/** A variable the translator made for an intermediate value. */
val IrVarID.isTmpVar: Boolean get() = name.startsWith(TMP_VAR_PREFIX)

/** The blank identifier `_`. */
val IrVarID.isBlankVar: Boolean get() = name == "_"

fun GoExpression.unwrapParentheses(): GoExpression = if (this is GoParenthesesExpr) expression.unwrapParentheses() else this
