// Stand-in for the Go language plug-in of the host platform, not the real thing: only what the project calls.
package com.selradex.psi.impl

import com.selradex.psi.GoCallExpr
import com.selradex.psi.GoFunctionDeclaration
import com.selradex.psi.GoReferenceExpression
import com.selradex.psi.GoSdk
import com.intellij.psi.PsiElement

object GoPsiImplUtil {
  /** A call of the built-in panic. */
  @JvmStatic fun isPanic(call: GoCallExpr): Boolean =
    (call.expression as? GoReferenceExpression)?.resolve().let { it is GoFunctionDeclaration && it.name == "panic" && it.containingFile == GoSdk.file("builtin") }

  /** The context types are resolved in, for an element. */
  @JvmStatic fun createContextOnElement(element: PsiElement): Any = element
}
