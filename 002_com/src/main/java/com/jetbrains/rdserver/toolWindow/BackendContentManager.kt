/*
 * Keeps a list of contents, a list of listeners and one selected content. The panel always shows
 * only the selected content's component. The first content added becomes selected, and removing
 * the selected one moves the selection to the first remaining content.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerEvent
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

// The contents of a client's tool window on the backend: the selected one is shown in the panel
class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  private class ContentPanel : JPanel(BorderLayout()), ComponentWithEmptyText {
    private val emptyText = StatusText()
    override fun getEmptyText(): StatusText = emptyText
  }

  private val panel = ContentPanel()
  /**
   * Copy-on-write lists let a listener add or remove contents or listeners while being notified
   * without a ConcurrentModificationException.
   */
  private val contents = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  private var selected: Content? = null

  override fun getComponent(): JComponent = panel

  override fun addContent(content: Content) {
    contents.add(content)
    listeners.forEach { it.contentAdded(ContentManagerEvent(content)) }
    // Adding A and then B leaves A selected; B is only listed.
    if (selected == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    // A content not held returns false with no notification and no disposal.
    if (!contents.remove(content)) return false
    // Selection moves before contentRemoved fires, so listeners already see the new selection.
    // Removing the last content sets it to null and empties the panel.
    if (selected == content) setSelectedContent(contents.firstOrNull())
    listeners.forEach { it.contentRemoved(ContentManagerEvent(content)) }
    if (dispose) Disposer.dispose(content)
    return true
  }

  override fun getContents(): Array<Content> = contents.toTypedArray()

  override fun getContentCount(): Int = contents.size

  override fun getSelectedContent(): Content? = selected

  override fun setSelectedContent(content: Content?) {
    selected = content
    // Clearing first keeps at most one component in the panel. A null content leaves the panel
    // empty and fires no selectionChanged.
    panel.removeAll()
    content?.let { panel.add(it.component, BorderLayout.CENTER) }
    content?.let { c -> listeners.forEach { it.selectionChanged(ContentManagerEvent(c)) } }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }

  /**
   * Clears state without notifying listeners and without disposing the contents.
   */
  override fun dispose() {
    contents.clear()
    listeners.clear()
    selected = null
  }
}
