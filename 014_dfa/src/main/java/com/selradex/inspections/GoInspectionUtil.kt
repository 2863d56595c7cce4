package com.selradex.inspections

import com.selradex.psi.GoCallExpr
import com.selradex.psi.GoNamedSignatureOwner
import com.selradex.psi.GoReferenceExpression

object GoInspectionUtil {
  /** The function, method or interface method a call calls; null when the callee does not resolve to one. */
  @JvmStatic fun resolveCall(call: GoCallExpr): GoNamedSignatureOwner? =
    (call.expression as? GoReferenceExpression)?.resolve() as? GoNamedSignatureOwner
}
