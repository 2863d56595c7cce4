// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import java.awt.Component
import java.awt.Point
import javax.swing.JComponent

/**
 * A popup window: either a component or a list of action items. Showing it puts it on the factory's
 * list of shown popups (the screen); [Item.choose] is the user picking an entry.
 */
open class JBPopup(val content: JComponent?, val items: List<Item> = emptyList()) : Disposable {
  class Item(val action: AnAction, val presentation: Presentation, private val event: AnActionEvent) {
    fun choose() = action.actionPerformed(event)
  }

  private val listeners = java.util.concurrent.CopyOnWriteArrayList<JBPopupListener>()
  var isVisible: Boolean = false
    private set
  var isDisposed: Boolean = false
    private set
  var location: Point? = null
    private set

  fun addListener(listener: JBPopupListener) { listeners += listener }
  fun showInScreenCoordinates(owner: Component, point: Point) { location = point; show() }
  fun showInFocusCenter() = show()
  fun showUnderneathOf(owner: Component) = show()

  private fun show() {
    isVisible = true
    JBPopupFactory.getInstance().shown(this)
  }

  fun cancel() {
    if (isDisposed) return
    isVisible = false
    isDisposed = true
    listeners.forEach { it.onClosed(LightweightWindowEvent(this)) }
  }

  override fun dispose() = cancel()
}
