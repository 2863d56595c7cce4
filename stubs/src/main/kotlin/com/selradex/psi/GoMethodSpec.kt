// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

/** A method of an interface type. */
class GoMethodSpec(name: String?, override val signature: GoSignature?) : GoNamedSignatureOwner(name)
