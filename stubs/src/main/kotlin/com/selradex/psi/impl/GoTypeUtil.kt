// Stand-in for the Go language plug-in of the host platform, not the real thing: only what the project calls.
package com.selradex.psi.impl

import com.intellij.psi.PsiElement
import com.selradex.psi.GoFile
import com.selradex.psi.GoInterfaceType
import com.selradex.psi.GoNamedSignatureOwner
import com.selradex.psi.GoPointerType
import com.selradex.psi.GoSdk
import com.selradex.psi.GoType
import com.selradex.psi.GoTypeSpec

/** Questions about types. Built-in types are the unqualified names that no type of the file declares. */
object GoTypeUtil {
  private val INTEGERS = setOf("int", "int8", "int16", "int32", "int64", "uint", "uint8", "uint16", "uint32", "uint64", "uintptr", "byte", "rune")

  private fun builtin(type: GoType?): String? =
    type?.typeName?.takeIf { type.qualifier == null && (type.containingFile as GoFile).typeSpecs[it] == null }

  @JvmStatic fun isBoolean(type: GoType?, context: PsiElement?) = builtin(type) == "bool"
  @JvmStatic fun isIntegerType(type: GoType?, context: PsiElement?) = builtin(type) in INTEGERS
  @JvmStatic fun isFloatType(type: GoType?, context: PsiElement?) = builtin(type) in setOf("float32", "float64")
  @JvmStatic fun isComplexType(type: GoType?, context: PsiElement?) = builtin(type) in setOf("complex64", "complex128")
  @JvmStatic fun isString(type: GoType?, context: PsiElement?) = builtin(type) == "string"
  @JvmStatic fun isError(type: GoType?, context: PsiElement?) = builtin(type) == "error"

  /** The declaration of a named type; with unwrapPointers, of the type a pointer points to. */
  @JvmStatic @JvmOverloads fun findTypeSpec(type: GoType, context: PsiElement?, unwrapPointers: Boolean = false): GoTypeSpec? {
    var t: GoType? = type
    if (unwrapPointers) while (t is GoPointerType) t = t.type
    return t?.let(GoSdk::findTypeSpec)
  }

  @JvmStatic fun isInterface(spec: GoTypeSpec): Boolean = spec.specType is GoInterfaceType

  /** The qualified name of a receiver's base type, or null when it does not resolve. */
  @JvmStatic fun getReceiverTypeName(type: GoType?): String? = type?.let { findTypeSpec(it, it, true)?.qualifiedName }

  /** The methods callable on a value of the type: an interface's methods, or those declared on the named type. */
  @JvmStatic fun getMethodSet(type: GoType, context: PsiElement?): List<GoNamedSignatureOwner?>? {
    if (type is GoInterfaceType) return type.methodSpecList
    val spec = findTypeSpec(type, context, true) ?: return emptyList()
    return (spec.specType as? GoInterfaceType)?.methodSpecList ?: spec.methods()
  }
}
