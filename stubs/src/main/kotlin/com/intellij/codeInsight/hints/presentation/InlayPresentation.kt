// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.presentation

import java.awt.Point
import java.awt.event.MouseEvent

/**
 * What an inlay shows and how it reacts to the mouse. The stand-in renders text: [render] is what the
 * inlay shows, one unit of [width] a column; mouse points are relative to the presentation.
 */
interface InlayPresentation {
  val width: Int get() = render().length
  val height: Int get() = 1
  fun render(): String
  fun mousePressed(event: MouseEvent, translated: Point) {}
  fun mouseClicked(event: MouseEvent, translated: Point) {}
  fun mouseMoved(event: MouseEvent, translated: Point) {}
  fun mouseExited() {}
}
