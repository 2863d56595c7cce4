/*
 * Follows a documentation link: run resolves the URL against the pointed-to target and, only when
 * the result is an internal request for another target, asks the host for that target's element
 * info using the request's pointer and presentation; any other link result yields null.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.impl.handleLink
import com.intellij.platform.backend.documentation.impl.InternalLinkResult
import com.jetbrains.rd.ide.model.QuickDocElementInfo

import kotlinx.coroutines.CoroutineScope

internal class QuickDocSessionLinkHandler(
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
  private val host: BackendEditorMouseHoverPopupHost,
) {

  suspend fun run(scope: CoroutineScope): QuickDocElementInfo? {
    val linkResult = handleLink(targetPointer, url)
    if(linkResult !is InternalLinkResult.Request)
      return null

    return host.computeQuickDocElementInfo(scope, linkResult.request.targetPointer, linkResult.request.presentation)
  }
}
