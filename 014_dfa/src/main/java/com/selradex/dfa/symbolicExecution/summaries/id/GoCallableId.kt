/*
 * Builds the identifier from the declaring file's package name, the receiver type name for
 * methods, and the declaration's name; two declarations with the same three parts get equal ids.
 */
package com.selradex.dfa.symbolicExecution.summaries.id

import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionOrMethodDeclaration
import com.selradex.psi.GoMethodDeclaration
import com.selradex.psi.impl.GoTypeUtil

/** Names a function or method across files: "pkg.Func" or "pkg.Type.Method". */
data class GoCallableId(val name: String) {
  companion object {
    fun of(decl: GoFunctionOrMethodDeclaration): GoCallableId {
      val receiver = (decl as? GoMethodDeclaration)?.let { GoTypeUtil.getReceiverTypeName(it.receiverType) }
      val packageName = (decl.containingFile as GoFile).packageName
      return GoCallableId(if (receiver != null) "$packageName.$receiver.${decl.name}" else "$packageName.${decl.name}")
    }
  }
}
