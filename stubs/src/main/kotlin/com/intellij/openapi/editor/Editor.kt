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
  fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T?
  fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T?)
  /** Without folding or soft wraps, a visual position is the logical one. */
  /** The line and column at a point of the content component, by the scheme's font (monospaced). */
  fun xyToLogicalPosition(point: java.awt.Point): LogicalPosition {
    val metrics = contentComponent.getFontMetrics(colorsScheme.getFont(com.intellij.openapi.editor.colors.EditorFontType.PLAIN))
    return LogicalPosition(point.y / maxOf(metrics.height, 1), point.x / maxOf(metrics.charWidth('m'), 1))
  }
  fun visualToLogicalPosition(position: VisualPosition): LogicalPosition = LogicalPosition(position.line, position.column, position.leansRight)
}
