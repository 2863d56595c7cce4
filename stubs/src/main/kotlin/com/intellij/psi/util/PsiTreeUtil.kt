// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.psi.util

import com.intellij.psi.PsiElement

/** Walks syntax trees. */
object PsiTreeUtil {
  /** The outermost element of the class whose range is exactly start..end. */
  @JvmStatic fun <T : PsiElement> findElementOfClassAtRange(file: PsiElement, start: Int, end: Int, cls: Class<T>): T? {
    var element: PsiElement? = file
    while (element != null) {
      if (element.textRange.startOffset == start && element.textRange.endOffset == end && cls.isInstance(element)) return cls.cast(element)
      element = element.children.firstOrNull { it.textRange.startOffset <= start && it.textRange.endOffset >= end }
    }
    return null
  }

  /** The innermost element of the class that holds the offset (and starts there, when strictStart). */
  @JvmStatic fun <T : PsiElement> findElementOfClassAtOffset(file: PsiElement, offset: Int, cls: Class<T>, strictStart: Boolean): T? {
    var found: T? = null
    var element: PsiElement? = file
    while (element != null) {
      if (cls.isInstance(element) && (!strictStart || element.textRange.startOffset == offset)) found = cls.cast(element)
      element = element.children.firstOrNull { it.textRange.contains(offset) }
    }
    return found
  }

  @JvmStatic fun <T : PsiElement> getParentOfType(element: PsiElement?, cls: Class<T>, strict: Boolean): T? {
    var current = if (strict) element?.parent else element
    while (current != null && !cls.isInstance(current)) current = current.parent
    return current?.let(cls::cast)
  }
}
