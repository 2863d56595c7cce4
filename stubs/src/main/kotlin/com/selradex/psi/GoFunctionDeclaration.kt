// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElementVisitor

class GoFunctionDeclaration(name: String?, signature: GoSignature?, body: GoBlock?) : GoFunctionOrMethodDeclaration(name, signature, body) {
  override fun accept(visitor: PsiElementVisitor) = if (visitor is GoVisitor) visitor.visitFunctionDeclaration(this) else visitor.visitElement(this)
}
