// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

class GoReceiver(name: String?, val type: GoType?) : GoNamedElement(name) {
  override fun getGoType(context: Any?): GoType? = type
}
