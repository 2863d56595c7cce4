// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide

import com.intellij.psi.PsiDirectory

/** The view new files are created from: its directories. */
interface IdeView {
  fun getDirectories(): Array<PsiDirectory>
  fun getOrChooseDirectory(): PsiDirectory?
}
