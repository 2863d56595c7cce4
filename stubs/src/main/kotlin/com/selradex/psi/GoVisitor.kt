// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElementVisitor

open class GoVisitor : PsiElementVisitor() {
  open fun visitFunctionDeclaration(o: GoFunctionDeclaration) = visitElement(o)
  open fun visitMethodDeclaration(o: GoMethodDeclaration) = visitElement(o)
}
