package com.selradex.inspections.core

import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionDeclaration
import com.selradex.psi.GoNamedSignatureOwner
import com.intellij.psi.PsiElement

/** Names a function by its package and name, e.g. "io.NopCloser"; equal when the names are. */
abstract class GoCallableDescriptor(val qualifiedName: String) {
  override fun equals(other: Any?) = other is GoCallableDescriptor && other.javaClass == javaClass && other.qualifiedName == qualifiedName
  override fun hashCode() = qualifiedName.hashCode()
  override fun toString() = qualifiedName

  companion object {
    /** The descriptor of a function declaration; null for methods and interface methods. */
    @JvmStatic fun of(owner: GoNamedSignatureOwner, context: PsiElement, strict: Boolean): GoCallableDescriptor? =
      (owner as? GoFunctionDeclaration)?.let { GoFunctionDescriptor.of("${(it.containingFile as GoFile).packageName}.${it.name}") }
  }
}
