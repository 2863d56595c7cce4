// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.presentation

import java.awt.Point
import java.awt.event.MouseEvent

/** Shows [noHover] until the mouse is over it, then the hover presentation. */
class ChangeOnHoverPresentation(private val noHover: InlayPresentation, private val hover: () -> InlayPresentation,
                                private val onHoverPredicate: (MouseEvent) -> Boolean = { true }) : InlayPresentation {
  private var current: InlayPresentation = noHover

  override fun render(): String = current.render()
  override fun mousePressed(event: MouseEvent, translated: Point) = current.mousePressed(event, translated)
  override fun mouseClicked(event: MouseEvent, translated: Point) = current.mouseClicked(event, translated)
  override fun mouseMoved(event: MouseEvent, translated: Point) {
    if (current === noHover && onHoverPredicate(event)) current = hover()
    current.mouseMoved(event, translated)
  }
  override fun mouseExited() {
    current.mouseExited()
    current = noHover
  }
}
