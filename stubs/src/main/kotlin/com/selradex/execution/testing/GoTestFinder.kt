// Stand-in for the Go language plug-in of the host platform, not the real thing: only what the project calls.
package com.selradex.execution.testing

import com.intellij.psi.PsiFile

object GoTestFinder {
  @JvmStatic fun isTestFile(file: PsiFile?): Boolean = file?.name?.endsWith("_test.go") == true
}
