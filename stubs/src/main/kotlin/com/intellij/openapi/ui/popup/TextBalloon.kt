// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.ui.MessageType
import com.intellij.ui.awt.RelativePoint
import com.intellij.util.ui.PositionTracker
import java.awt.Dimension
import java.awt.Rectangle
import javax.swing.JComponent
import javax.swing.JLayeredPane

/** A balloon with an HTML text; showing it puts it on the factory's list of shown balloons. */
class TextBalloon(val text: String, val messageType: MessageType?) : Balloon {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<JBPopupListener>()
  private var disposed = false

  var point: RelativePoint? = null
    private set

  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    point = target
    listeners.forEach { it.beforeShown(LightweightWindowEvent(this)) }
    JBPopupFactory.getInstance().shown(this)
  }

  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) = show(tracker?.recalculateLocation(this), preferredPosition)
  override fun show(pane: JLayeredPane?) = show(pane?.let { RelativePoint(it, java.awt.Point()) }, Balloon.Position.above)
  override fun showInCenterOf(component: JComponent?) = show(component?.let { RelativePoint(it, java.awt.Point(it.width / 2, it.height / 2)) }, Balloon.Position.above)
  /**
   * The size is guessed from the text length alone (10 characters give 70 by 20), while platform
   * balloons measure their laid-out content; setBounds, animation, title and revalidate below do
   * nothing here.
   */
  override fun getPreferredSize(): Dimension = Dimension(text.length * 7, 20)
  override fun setBounds(bounds: Rectangle?) {}
  override fun addListener(listener: JBPopupListener) { listeners += listener }
  override fun hide() = hide(false)
  override fun hide(ok: Boolean) {
    if (disposed) return
    disposed = true
    listeners.forEach { it.onClosed(LightweightWindowEvent(this, ok)) }
  }
  override fun setAnimationEnabled(enabled: Boolean) {}
  override fun wasFadedIn(): Boolean = point != null
  override fun wasFadedOut(): Boolean = disposed
  override fun isDisposed(): Boolean = disposed
  override fun setTitle(title: String?) {}
  override fun revalidate() {}
  override fun revalidate(tracker: PositionTracker<Balloon>) {}
  override fun dispose() = hide(false)
}
