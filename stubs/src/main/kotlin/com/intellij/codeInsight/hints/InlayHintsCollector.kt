// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints

import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiElement

/** Called by the hints pass for each element of the file; false stops the walk. */
interface InlayHintsCollector {
  fun collect(element: PsiElement, editor: Editor, sink: InlayHintsSink): Boolean
}
