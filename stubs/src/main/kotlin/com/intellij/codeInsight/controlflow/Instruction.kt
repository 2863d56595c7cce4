// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.controlflow

import com.intellij.psi.PsiElement

/** A node of a control-flow graph. */
interface Instruction {
  val element: PsiElement?
}
