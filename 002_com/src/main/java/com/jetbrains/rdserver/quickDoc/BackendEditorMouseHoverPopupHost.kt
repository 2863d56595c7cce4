/*
 * Asks every DocumentationTargetProvider extension for targets at a file offset and keeps their
 * combined order. Quick documentation takes the first target and gives the session a new number. A
 * hover tooltip takes the first target that yields HTML. A pointer kept by the client is resolved
 * again when element info is needed later.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

internal val logger: Logger = Logger.getInstance(BackendEditorMouseHoverPopupHost::class.java)

// Serves a client's quick documentation and hover tooltips: finds the documentation targets at an offset and computes their documentation
internal class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession) {
  val project: Project get() = session.project

  // Starts at 0, so the first session id is 1. Ids are unique per host instance even when requests
  // come from several threads.
  private val sessionIds = AtomicInteger()

  fun getQuickDocSession(editor: Editor, editorId: String, offset: Int): QuickDocSession? {
    // Returns no session when the editor's document has no PSI file, or when no provider offers a
    // target at the offset.
    val file = PsiDocumentManager.getInstance(project).getPsiFile(editor.document) ?: return null
    val target = targetsAt(file, offset).firstOrNull() ?: return null
    return QuickDocSession(sessionIds.incrementAndGet(), editorId, elementInfo(target, target.computePresentation()))
  }

  fun getHoverTooltip(editor: Editor, psiFile: PsiFile, offset: Int): HoverTooltip? {
    // Documentation is computed target by target and stops at the first one with HTML, so later
    // targets are never computed.
    val html = targetsAt(psiFile, offset).firstNotNullOfOrNull { it.computeDocumentation()?.html } ?: return null
    return HoverTooltip(html)
  }

  suspend fun computeQuickDocElementInfo(
    scope: CoroutineScope,
    targetPointer: Pointer<out DocumentationTarget>,
    presentation: TargetPresentation,
  ): QuickDocElementInfo? {
    // Returns null when the pointed element no longer exists, for example after the file was
    // edited.
    val target = targetPointer.dereference() ?: return null
    return elementInfo(target, presentation)
  }

  // Providers are asked in extension order, and each provider's own order is kept, so "first" in
  // the callers means the earliest provider's earliest target.
  private fun targetsAt(file: PsiFile, offset: Int): List<DocumentationTarget> =
    DocumentationTargetProvider.EP_NAME.flatMap { it.documentationTargets(file, offset) }

  // The documentation HTML may be null when the target has none; presentation texts are passed
  // through unchanged.
  private fun elementInfo(target: DocumentationTarget, presentation: TargetPresentation): QuickDocElementInfo =
    QuickDocElementInfo(presentation.presentableText, presentation.locationText, target.computeDocumentation()?.html)
}
