// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil

/** A name, or `qualifier.name`: a package member, a field or a method. */
class GoReferenceExpression(val qualifier: GoExpression?, val identifierName: String) : GoExpression(), GoResolvable {
  override fun resolve(): PsiElement? {
    val file = containingFile as GoFile
    if (qualifier == null) return resolveLocal() ?: file.findTopLevel(identifierName) ?: GoSdk.file("builtin")?.findTopLevel(identifierName)
    if (qualifier is GoReferenceExpression && qualifier.qualifier == null && qualifier.resolve() == null) {
      file.imports[qualifier.identifierName]?.let { return GoSdk.file(it)?.findTopLevel(identifierName) }
    }
    var type = qualifier.getGoType(null)
    while (type is GoPointerType) type = type.type
    return type?.let { GoSdk.findTypeSpec(it) }?.findMember(identifierName)
  }

  /** The nearest variable, parameter or receiver of this name declared before this point in an enclosing scope. */
  private fun resolveLocal(): GoNamedElement? {
    val function = PsiTreeUtil.getParentOfType(this, GoFunctionOrMethodDeclaration::class.java, true) ?: return null
    val found = mutableListOf<GoNamedElement>()
    fun collect(element: PsiElement) {
      if (element is GoNamedElement && element.name == identifierName && element.textRange.startOffset < textRange.startOffset &&
          (element is GoParamDefinition || element is GoReceiver ||
           element is GoVarDefinition && element.parent!!.parent!!.textRange.contains(textRange))) found.add(element)
      element.children.forEach(::collect)
    }
    collect(function)
    return found.maxByOrNull { it.textRange.startOffset }
  }

  override fun getGoType(context: Any?): GoType? =
    (resolve() as? GoNamedElement)?.takeIf { it !is GoNamedSignatureOwner && it !is GoTypeSpec }?.getGoType(context)
}
