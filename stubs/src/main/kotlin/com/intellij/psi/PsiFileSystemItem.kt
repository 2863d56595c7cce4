// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi

import com.intellij.openapi.vfs.VirtualFile

/** A file or a directory in the syntax-tree world. */
interface PsiFileSystemItem {
  val virtualFile: VirtualFile?
}
