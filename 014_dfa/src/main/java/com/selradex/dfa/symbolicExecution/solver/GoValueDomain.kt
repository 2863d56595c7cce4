package com.selradex.dfa.symbolicExecution.solver

import com.selradex.dfa.translator.isInterface
import com.selradex.psi.GoPointerType
import com.selradex.psi.GoType
import com.selradex.psi.impl.GoTypeUtil

/** What the analysis tracks of a value: whether it is nil, for pointers and interfaces; nothing for the rest. */
enum class GoValueDomain {
  Unsupported, Nilness;

  companion object {
    fun fromGoType(type: GoType): GoValueDomain =
      if (type is GoPointerType || type.isInterface() || GoTypeUtil.isError(type, type)) Nilness else Unsupported
  }
}
