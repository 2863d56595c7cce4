/*
 * Supplies a documentation target that fetches quick-doc HTML for one editor and offset from a
 * session held by the backend protocol model. Unless a session is passed in, the session is
 * started lazily on the IO dispatcher the first time documentation or a link is needed, and its
 * initial info is cached for the presentation. Resolving a link asks that session for info by URL
 * and wraps the answer in a new target that shares the same lifetime and session. Each target acts
 * as its own pointer.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * When resolveLink builds a target, it passes the initial session and info, so that target never
 * starts a session of its own.
 */
class ThinClientDocumentationTarget internal constructor(private val provider: ThinClientEditorDocumentationTargetProvider,
                                                         private val editorId: TextControlId,
                                                         private val offset: Int,
                                                         private val initialLifetime: Lifetime? = null,
                                                         private val initialSession: QuickDocSession? = null,
                                                         private val initialElementInfo: QuickDocElementInfo? = null)
  : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Without an initial lifetime, provider.nextLifetime is read once on first access and that value
   * is kept afterwards.
   */
  val lifetime: Lifetime get() = initialLifetime ?: newLifetime
  private val newLifetime by lazy { provider.nextLifetime }
  /**
   * Because the start is LAZY, nothing is sent until the first await, and later awaits return the
   * same result. Completing also fills computedQuickDocInfo.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession?> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val model = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    model.startQuickDocSession.startSuspending(lifetime, request).also { computedQuickDocInfo = it?.initialInfo }
  }

  /**
   * This stays null until the lazy session completes, so the location icon and text are empty
   * before then.
   */
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  override fun createPointer(): Pointer<out DocumentationTarget> = this

  /**
   * Dereferencing returns the same instance, so the cached session and info carry over.
   */
  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // With a dead lifetime this returns null even when an initial session exists, and no request
    // is made.
    if (lifetime.isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Passed-in info takes precedence over the session's initial info.
    return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
  }

  override fun computePresentation(): TargetPresentation {
    return object : TargetPresentation {
      override fun getIcon(): Icon? = null
      override fun getBackgroundColor(): Color? = null
      override fun getLocationIcon(): Icon? {
        // This reads only values already present and never triggers the session.
        val locIcon = (initialElementInfo ?: computedQuickDocInfo)?.locationIcon ?: return null
        return locIcon.fromModel()
      }

      override fun getPresentableText(): String = PlatformFrontendSplitBundle.message(decodeXor("", 48, intArrayOf(46, 73, 79, 23, 92, 73, 4)))
      override fun getPresentableTextAttributes(): TextAttributes? = null
      override fun getContainerText(): String? = null
      override fun getContainerTextAttributes(): TextAttributes? = null
      override fun getLocationText(): String? = (initialElementInfo ?: computedQuickDocInfo)?.locationText
    }
  }

  /**
   * The result is null when there is no info, no description HTML, or highlighting returns null.
   */
  override fun computeDocumentation(): DocumentationResult = DocumentationResult.asyncDocumentation {
    val initialInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
    val html = initialInfo.descriptionHtml ?: return@asyncDocumentation null
    val highlightedHtml = RichTextHtmlUtils.highlightAttributedParts(html) ?: return@asyncDocumentation null
    DocumentationResult.documentation(highlightedHtml)
  }

  override suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    // The lookup runs under this target's lifetime, so it ends when that lifetime ends.
    val info = session.fetchInfoByLink.startSuspending(lifetime, url)
    val newTarget = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, info)
    return LinkResolveResult.resolvedTarget(newTarget)
  }

  companion object {
    // Reverses the per-character XOR mask of an encoded string
    private fun decodeXor(str: String, xor: Int, key: IntArray): String {
      val chars = str.toCharArray()

      for (i in chars.indices) {
        // The key repeats through the string: with a seven-element key, index 7 uses key[0]. Each
        // character is XORed with xor combined with that key element.
        val k = key[i % key.size]
        chars[i] = (chars[i].code xor (xor xor k)).toChar()
      }

      // Interning returns the canonical pooled String instance for that content.
      return String(chars).intern()
    }
  }
}
