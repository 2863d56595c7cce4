/*
 * Keeps one markup contributor for each document-and-project pair and one for each editor, in
 * concurrent maps held by a session service, so that a contributor can be found and asked to
 * resend its markup. Registering again under the same key replaces the earlier contributor.
 */
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

// The markup (highlighting) sent to one client, by document and project or by editor; a contributor sends its markup again on request
class BackendMarkupHost {
  fun interface MarkupContributor {
    fun recoverMarkupState()
  }

  /**
   * The key is the pair, so one document in two projects has two separate contributors.
   */
  private val documentContributors = ConcurrentHashMap<Pair<Document, Project>, MarkupContributor>()
  private val editorContributors = ConcurrentHashMap<Editor, MarkupContributor>()

  fun registerContributor(document: Document, project: Project, contributor: MarkupContributor) {
    documentContributors[document to project] = contributor
  }

  fun registerContributor(editor: Editor, contributor: MarkupContributor) {
    editorContributors[editor] = contributor
  }

  fun getContributor(document: Document, project: Project): MarkupContributor? = documentContributors[document to project]

  fun getContributor(editor: Editor): MarkupContributor? = editorContributors[editor]

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.getService(BackendMarkupHost::class.java)
  }
}
