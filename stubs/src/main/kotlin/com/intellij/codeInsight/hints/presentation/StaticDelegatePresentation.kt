// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.presentation

import java.awt.Point
import java.awt.event.MouseEvent

open class StaticDelegatePresentation(val presentation: InlayPresentation) : InlayPresentation {
  override fun render(): String = presentation.render()
  override fun mousePressed(event: MouseEvent, translated: Point) = presentation.mousePressed(event, translated)
  override fun mouseClicked(event: MouseEvent, translated: Point) = presentation.mouseClicked(event, translated)
  override fun mouseMoved(event: MouseEvent, translated: Point) = presentation.mouseMoved(event, translated)
  override fun mouseExited() = presentation.mouseExited()
}
