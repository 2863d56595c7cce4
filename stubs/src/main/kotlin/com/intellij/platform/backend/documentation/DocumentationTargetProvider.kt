// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.documentation

import com.intellij.psi.PsiFile

/** Finds what documentation can be shown for at an offset of a file; languages register these. */
fun interface DocumentationTargetProvider {
  fun documentationTargets(file: PsiFile, offset: Int): List<DocumentationTarget>

  companion object {
    @JvmField val EP_NAME: MutableList<DocumentationTargetProvider> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
