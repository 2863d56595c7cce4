/*
 * Builds function descriptors, which are equal by qualified name, only through of.
 */
package com.selradex.inspections.core

class GoFunctionDescriptor private constructor(qualifiedName: String) : GoCallableDescriptor(qualifiedName) {
  companion object {
    @JvmStatic fun of(qualifiedName: String): GoFunctionDescriptor = GoFunctionDescriptor(qualifiedName)
  }
}
