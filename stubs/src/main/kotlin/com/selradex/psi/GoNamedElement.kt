// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElement

/** An element declared under a name: variable, parameter, receiver, field, type or function. */
abstract class GoNamedElement(open val name: String?) : PsiElement(), GoTypeOwner {
  override fun getGoType(context: Any?): GoType? = null
  override fun toString() = "${javaClass.simpleName}($name)"
}
