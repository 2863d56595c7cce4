/*
 * Mirrors quick documentation popups from the current session to every session following it.
 * doShowJavaDocInfo takes a fresh id from idCounter, then either shows the popup locally through
 * the base class or asks a remote client's BackendQuickDocHost to fetch it, first for the current
 * session and then for each follower. A shared close runnable closes that same id in every
 * follower. Following a link re-sends the element to followers under currentSessionId, the id of
 * the last popup shown locally.
 */
package com.intellij.cwm.plugin.following.quickDoc

import com.intellij.codeInsight.documentation.DocumentationComponent
import com.intellij.codeInsight.documentation.DocumentationManager
import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.cwm.plugin.following.ClientFollowMeManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSession
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.ui.popup.PopupUpdateProcessor
import com.jetbrains.rdserver.document.BackendDocumentHost
import com.jetbrains.rdserver.editors.getTextControlId
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

class BackendDocumentationManager(project: Project) : DocumentationManager(project) {

    /**
     * Each doShowJavaDocInfo call takes the next value, so the first call uses 1.
     */
    private val idCounter = AtomicInteger(0)

    /**
     * Id of the doc session last shown in the local session; it stays 0 until one is shown and is
     * set by show and showJavaDocInfoFor.
     */
    private var currentSessionId: Int = 0

    override fun cancelAndFetchDocInfoByLink(component: DocumentationComponent, provider: DocumentationManager.DocumentationCollector): ActionCallback {
        // Followers get the linked element only when the collector yields one, under the id of the
        // current local popup, before the base class handles the link.
        provider.getElement(false)?.let { elem ->
            forEachFollower { clientSession ->
                showJavaDocInfoFor(clientSession, elem, currentSessionId)
            }
        }
        return super.cancelAndFetchDocInfoByLink(component, provider)
    }

    override fun doShowJavaDocInfo(
        elementFuture: CompletableFuture<out PsiElement>,
        requestFocus: Boolean,
        updateProcessor: PopupUpdateProcessor,
        originalElement: PsiElement?,
        closeCallback: Runnable?,
        documentation: String?,
        useStoredPopupSize: Boolean,
        onAutoUpdate: Boolean
    ) {
        // Without a host editor and the original element's file, nothing is shown locally or to
        // followers.
        val editor = editor ?: return
        val file = originalElement?.containingFile ?: return
        // After two earlier calls this becomes 3, and that one id is shared by the local popup and
        // every follower request.
        val sessionId = idCounter.incrementAndGet()

        // Shows the popup for a local session, otherwise asks the session's client to fetch the documentation
        fun show(session: ClientProjectSession, clientEditor: Editor?, psiFile: PsiFile, sessionId: Int, closeAllFollowers: Runnable) {
            if (session.isLocal) {
                currentSessionId = sessionId
                super.doShowJavaDocInfo(
                    elementFuture,
                    requestFocus,
                    updateProcessor,
                    originalElement,
                    closeAllFollowers,
                    documentation,
                    useStoredPopupSize,
                    onAutoUpdate
                )
            } else {
                // A remote session whose selected editor shows a different document gets no
                // request.
                if (clientEditor == null) return
                val documentationHost = BackendQuickDocHost.getInstance(session)
                documentationHost.fetchDocumentation(clientEditor, psiFile, sessionId)
            }
        }

        // Given to the local popup as its close callback, so closing it also closes this id in
        // each follower session.
        val closeAllFollowers = Runnable {
            closeCallback?.run()
            forEachFollower {
                closeDocInfo(it, sessionId)
            }
        }
        // The current session is served first; if it is local, it gets the base class popup.
        show(ClientSessionsUtil.getCurrentSession(project), editor, file, sessionId, closeAllFollowers)

        forEachFollower {
            val clientEditor = if (it.isLocal) null // must be null for local session, since it would be shown by doShowJavaDocInfo above
            else findMatchingClientEditor(it, editor.document)

            show(it, clientEditor, file, sessionId, closeAllFollowers)
        }
    }

    fun closeDocInfo(session: ClientProjectSession, sessionId: Int) {
        // The local branch cancels the visible hint whatever sessionId is passed.
        if (session.isLocal) docInfoHint?.takeIf { it.isVisible }?.cancel()
        else BackendQuickDocHost.getInstance(session).closeDocSession(sessionId)
    }

    fun showJavaDocInfoFor(session: ClientProjectSession, targetElement: PsiElement, sessionId: Int) {
        if (!session.isLocal) {
            val editor = editor ?: return
            val document = editor.document ?: return
            val file = targetElement.containingFile ?: return
            // Returns silently when the client has no selected editor on the same document.
            val clientEditor = findMatchingClientEditor(session, document) ?: return

            BackendQuickDocHost.getInstance(session).fetchDocumentation(clientEditor, file, targetElement, null, sessionId)
        } else {
            currentSessionId = sessionId
            // Focus is requested only when no completion lookup is active in the editor.
            showJavaDocInfo(targetElement, null, LookupManager.getActiveLookup(getEditor()) == null, null)
        }
    }

    private inline fun forEachFollower(task: (ClientProjectSession) -> Unit) {
        val currentClientSession = ClientSessionsUtil.getCurrentSession(project)
        val clientFollowMeManager = ClientFollowMeManager.getInstance(currentClientSession)
        // Only the followers of the current session are visited, not the current session itself.
        for (otherSession in clientFollowMeManager.followerSessions) {
            task(otherSession)
        }
    }

    private fun findMatchingClientEditor(session: ClientProjectSession, document: Document): Editor? {
        // Null when the document has no synchronizer for that client's app session.
        val docId = BackendDocumentHost.getInstance(session.appSession).tryGetSynchronizer(document)?.documentId
            ?: return null

        // The cast requires the project session to also be a ClientSession.
        val clientManager = (session as ClientSession).service<ClientFileEditorManager>()
        val selectedEditor = clientManager.selectedTextEditor ?: return null

        // Only the selected editor is compared by document id; other open editors on the same
        // document are not matched.
        return if (docId == selectedEditor.getTextControlId()?.documentId) selectedEditor else null
    }
}
