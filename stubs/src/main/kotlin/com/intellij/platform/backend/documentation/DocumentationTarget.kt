// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

/** Something documentation can be shown for. */
interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  fun computeDocumentation(): DocumentationResult?
  suspend fun resolveLink(url: String): LinkResolveResult? = null
}
