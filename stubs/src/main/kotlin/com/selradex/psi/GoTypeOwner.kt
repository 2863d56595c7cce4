// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

interface GoTypeOwner {
  /** The element's type; context is the resolve context, or null. */
  fun getGoType(context: Any?): GoType?
}
