// Stand-in for the host platform (the IDE) and its YAML plug-in: the YAML PSI, parsed for real with SnakeYAML.
package org.jetbrains.yaml.psi

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/** A YAML node covering [start, end) of its file's text. */
abstract class YAMLPsiElement(start: Int, end: Int) : PsiElement() {
  init { textRange = TextRange(start, end) }
}
