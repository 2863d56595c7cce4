// Stand-in for the Go language plug-in of the host platform (its PSI), not the real thing: only what the project looks at.
package com.selradex.psi

import com.intellij.psi.PsiElement

/** A type; a named one has its name and, for another package's type, the package qualifier. */
open class GoType(val qualifier: String? = null, val typeName: String? = null) : PsiElement()
