package com.selradex.dfa.translator

import com.intellij.openapi.util.TextRange

/** How a value is dereferenced, with the ranges an explanation points at. */
sealed class GoDereferenceKind {
  /** `*p` */
  data class PointerDereference(val exprRange: TextRange, val operandRange: TextRange) : GoDereferenceKind()
  /** A method called on an interface value, which must not be nil. */
  data class MethodCallNotNilReceiver(val receiverRange: TextRange) : GoDereferenceKind()
  /** `p.f` through a pointer. */
  data class FieldSelector(val selectorRange: TextRange) : GoDereferenceKind()
}
