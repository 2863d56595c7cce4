// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.ui.awt.RelativePoint
import com.intellij.util.ui.PositionTracker
import java.awt.Dimension
import java.awt.Rectangle
import javax.swing.JComponent
import javax.swing.JLayeredPane

/** A balloon: shown at a point or a tracked position, hidden with or without OK. */
interface Balloon : Disposable {
  enum class Position { below, above, atLeft, atRight }

  fun show(target: RelativePoint?, preferredPosition: Position?)
  fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Position?)
  fun show(pane: JLayeredPane?)
  fun showInCenterOf(component: JComponent?)
  fun getPreferredSize(): Dimension
  fun setBounds(bounds: Rectangle?)
  fun addListener(listener: JBPopupListener)
  fun hide()
  fun hide(ok: Boolean)
  fun setAnimationEnabled(enabled: Boolean)
  fun wasFadedIn(): Boolean
  fun wasFadedOut(): Boolean
  fun isDisposed(): Boolean
  fun setTitle(title: String?)
  fun revalidate()
  fun revalidate(tracker: PositionTracker<Balloon>)
}
