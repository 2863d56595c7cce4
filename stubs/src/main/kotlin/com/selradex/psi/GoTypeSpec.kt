// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** `type Name T` */
class GoTypeSpec(name: String?, val specType: GoType?) : GoNamedElement(name) {
  val qualifiedName: String get() = "${(containingFile as GoFile).packageName}.$name"

  /** A field or method of the type by name. */
  fun findMember(memberName: String): GoNamedElement? =
    (specType as? GoStructType)?.fieldDefinitionList?.find { it.name == memberName }
    ?: (specType as? GoInterfaceType)?.methodSpecList?.find { it.name == memberName }
    ?: methods().find { it.name == memberName }

  /** The methods declared on the type in its file. */
  fun methods(): List<GoMethodDeclaration> = containingFile.children.filterIsInstance<GoMethodDeclaration>().filter {
    var t = it.receiverType
    while (t is GoPointerType) t = t.type
    t?.qualifier == null && t?.typeName == name
  }
}
