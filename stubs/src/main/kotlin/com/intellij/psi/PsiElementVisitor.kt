// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

/** Visits elements of a syntax tree; the host walks the tree and hands each element to it. */
open class PsiElementVisitor {
  open fun visitElement(element: PsiElement) {}
}
