// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.documentation

import com.intellij.psi.PsiElement

/** The content of a documentation popup: the element whose documentation it shows. */
class DocumentationComponent {
  var element: PsiElement? = null
}
