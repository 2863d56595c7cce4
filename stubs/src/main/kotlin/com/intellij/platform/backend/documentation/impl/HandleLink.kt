// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("HandleLink")
package com.intellij.platform.backend.documentation.impl

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationTarget

/** Follows [url] from the documentation of the pointed target, through the registered link handlers. */
suspend fun handleLink(targetPointer: Pointer<out DocumentationTarget>, url: String): InternalLinkResult {
  val target = targetPointer.dereference() ?: return InternalLinkResult.InvalidTarget
  val resolved = DocumentationLinkHandler.EP_NAME.firstNotNullOfOrNull { it.resolveLink(target, url) }
                 ?: return InternalLinkResult.CannotResolve
  return InternalLinkResult.Request(DocumentationRequest(resolved.createPointer(), resolved.computePresentation()))
}
