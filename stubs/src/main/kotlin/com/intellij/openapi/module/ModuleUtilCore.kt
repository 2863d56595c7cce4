// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.module

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem

/** Which module an element belongs to: the module whose content root holds its file. */
object ModuleUtilCore {
  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? =
    (element as? PsiFileSystemItem)?.let { findModuleForPsiElement(it) }

  @JvmStatic fun findModuleForPsiElement(item: PsiFileSystemItem): Module? {
    val path = item.virtualFile?.path ?: return null
    val project = (item as? PsiElement)?.project ?: return null
    return ModuleManager.getInstance(project).modules.filter { path == it.contentRoot || path.startsWith(it.contentRoot + "/") }
      .maxByOrNull { it.contentRoot.length }
  }
}
