// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

class GoVarDefinition(name: String?) : GoNamedElement(name) {
  /** The declared type, else the type of its value (or of its result of a call giving several). */
  override fun getGoType(context: Any?): GoType? {
    val decl = parent as GoVarDeclaration
    decl.type?.let { return it }
    val i = decl.varDefinitionList.indexOf(this)
    if (decl.values.size == decl.varDefinitionList.size) return decl.values[i].getGoType(context)
    return (decl.values.singleOrNull() as? GoCallExpr)?.resultTypes()?.getOrNull(i)
  }
}
