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
  private val userData = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.util.Key<*>, Any>()
  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = userData[key] as T?
  override fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T?) { if (value == null) userData.remove(key) else userData[key] = value }
}
