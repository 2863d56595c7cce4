// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.presentation

import com.intellij.openapi.editor.Editor
import java.awt.Point
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.ImageIcon

/** Builds the basic presentations: text, icons, sequences, tooltips, references. */
class PresentationFactory(val editor: Editor) {
  private class Text(val text: String) : InlayPresentation {
    override fun render() = text
  }

  /** Children side by side; a mouse event goes to the child under its x. */
  private class Sequence(val items: List<InlayPresentation>) : InlayPresentation {
    override fun render() = items.joinToString("") { it.render() }
    private fun <R> at(point: Point, action: (InlayPresentation, Point) -> R): R? {
      var x = 0
      for (item in items) {
        val w = item.width
        if (point.x in x until x + w) return action(item, Point(point.x - x, point.y))
        x += w
      }
      return null
    }
    override fun mousePressed(event: MouseEvent, translated: Point) { at(translated) { p, t -> p.mousePressed(event, t) } }
    override fun mouseClicked(event: MouseEvent, translated: Point) { at(translated) { p, t -> p.mouseClicked(event, t) } }
    override fun mouseMoved(event: MouseEvent, translated: Point) { at(translated) { p, t -> p.mouseMoved(event, t) } }
    override fun mouseExited() = items.forEach { it.mouseExited() }
  }

  /** Calls the listener on a click while the mouse is over it. */
  private class OnHover(base: InlayPresentation, val listener: (MouseEvent, Point) -> Unit) : StaticDelegatePresentation(base) {
    var hovered = false
    override fun mouseMoved(event: MouseEvent, translated: Point) { hovered = true; super.mouseMoved(event, translated) }
    override fun mouseExited() { hovered = false; super.mouseExited() }
    override fun mouseClicked(event: MouseEvent, translated: Point) { if (hovered) listener(event, translated) else super.mouseClicked(event, translated) }
  }

  /** The presentation with a tooltip, shown while the mouse is over it. */
  class WithTooltip(base: InlayPresentation, val tooltip: String) : StaticDelegatePresentation(base)

  fun smallText(text: String): InlayPresentation = Text(text)
  fun icon(icon: Icon): InlayPresentation = Text("[" + iconName(icon) + "]")
  fun seq(vararg presentations: InlayPresentation): InlayPresentation = Sequence(presentations.toList())
  fun withTooltip(tooltip: String, base: InlayPresentation, showOnHover: Boolean = true): InlayPresentation = WithTooltip(base, tooltip)
  fun referenceOnHover(base: InlayPresentation, clickListener: (MouseEvent, Point) -> Unit): InlayPresentation = OnHover(base, clickListener)

  companion object {
    /** An icon shows as its file name, without the extension. */
    fun iconName(icon: Icon): String = (icon as? ImageIcon)?.description?.substringAfterLast('/')?.substringBefore('.') ?: "icon"
  }
}
