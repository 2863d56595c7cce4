// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import javax.swing.JComponent
import javax.swing.JPanel

/** An editor of a document: no window, a plain panel as its content component. */
class EditorImpl(override val project: Project?, override val document: Document, override val virtualFile: VirtualFile? = null) : EditorEx {
  override val colorsScheme: EditorColorsScheme = EditorColorsScheme()
  override val contentComponent: JComponent = JPanel()
  val caretModel: com.intellij.openapi.editor.CaretModel = com.intellij.openapi.editor.CaretModel()
  val selectionModel: com.intellij.openapi.editor.SelectionModel = com.intellij.openapi.editor.SelectionModel()
  var editorKind: com.intellij.openapi.editor.EditorKind = com.intellij.openapi.editor.EditorKind.MAIN_EDITOR
  val scrollPane: javax.swing.JScrollPane by lazy { javax.swing.JScrollPane(contentComponent) }
  /** The editor's outer component: a panel around its scroll pane. */
  val component: JComponent by lazy { JPanel(java.awt.BorderLayout()).apply { add(scrollPane) } }
  /** Whether painting is suppressed (while a client draws the editor itself). */
  var isPaintingSuppressed: Boolean = false
    private set
  fun suppressPainting(suppress: Boolean) { isPaintingSuppressed = suppress }
  private val userData = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.util.Key<*>, Any>()
  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = userData[key] as T?
  override fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T?) { if (value == null) userData.remove(key) else userData[key] = value }
}
