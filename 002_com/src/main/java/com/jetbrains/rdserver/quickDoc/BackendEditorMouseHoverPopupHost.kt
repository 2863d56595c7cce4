package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

// Serves a client's quick documentation: computes the documentation of a target for the client's popup
internal class BackendEditorMouseHoverPopupHost {
  suspend fun computeQuickDocElementInfo(
    scope: CoroutineScope,
    targetPointer: Pointer<out DocumentationTarget>,
    presentation: TargetPresentation,
  ): QuickDocElementInfo? {
    val target = targetPointer.dereference() ?: return null
    val documentation = target.computeDocumentation()
    return QuickDocElementInfo(presentation.presentableText, presentation.locationText, documentation?.html)
  }
}
