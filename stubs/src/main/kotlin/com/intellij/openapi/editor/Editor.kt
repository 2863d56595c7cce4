// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.project.Project
import javax.swing.JComponent

interface Editor {
  val project: Project?
  val document: Document
  val colorsScheme: EditorColorsScheme
  val contentComponent: JComponent
  /** Whether the editor was released (editors here are never released). */
  val isDisposed: Boolean get() = false
}
