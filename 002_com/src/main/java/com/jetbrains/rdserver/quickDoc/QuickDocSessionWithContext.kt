/*
 * Runs the link handler with the current ClientId attached to the coroutine context, so the work
 * done inside withContext carries the caller's client identity. ClientId.current is read when run
 * starts, before the context switch.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo

import kotlinx.coroutines.withContext

internal class QuickDocSessionWithContext(
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
  private val host: BackendEditorMouseHoverPopupHost,
) {
  suspend fun run(): QuickDocElementInfo? {
    val quickDocClientId = ClientId.current

    return withContext(quickDocClientId.asContextElement()) {
      QuickDocSessionLinkHandler(targetPointer, url, host).run(this)
    }
  }
}
