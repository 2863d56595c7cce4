// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ide

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.rml.dfa.ir.IrLocation

fun PsiElement.getLocation(): IrLocation {
  val before = containingFile.text.take(textRange.startOffset)
  return IrLocation(containingFile.virtualFile?.path ?: "", textRange.startOffset, textRange.endOffset,
                    before.count { it == '\n' }, before.length - before.lastIndexOf('\n') - 1)
}

fun IrLocation.getPsiElement(file: PsiFile, klass: Class<out PsiElement>): PsiElement? =
  PsiTreeUtil.findElementOfClassAtRange(file, offset1, offset2, klass)
