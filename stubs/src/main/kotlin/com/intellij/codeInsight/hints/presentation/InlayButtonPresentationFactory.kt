// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.presentation

import com.intellij.openapi.editor.Editor
import java.awt.Point
import java.awt.event.MouseEvent
import javax.swing.Icon

/** Inlay buttons: an icon, or an icon and a text, that react to a left press. */
class InlayButtonPresentationFactory(private val editor: Editor, private val factory: PresentationFactory) {
  class InlayButtonPresentationBuilder(private val label: String, private val click: ((MouseEvent, Point) -> Unit)?) {
    private inner class Button(val hovered: Boolean) : InlayPresentation {
      override fun render() = if (hovered) "[$label]".uppercase() else "[$label]"
      override fun mousePressed(event: MouseEvent, translated: Point) {
        if (event.button == MouseEvent.BUTTON1) click?.invoke(event, translated)
      }
    }

    fun onClick(handler: (MouseEvent, Point) -> Unit): InlayButtonPresentationBuilder = InlayButtonPresentationBuilder(label, handler)
    fun build(): InlayPresentation = Button(false)
    fun buildHovered(): InlayPresentation = Button(true)
  }

  fun icon(icon: Icon) = InlayButtonPresentationBuilder(PresentationFactory.iconName(icon), null)
  fun iconAndText(icon: Icon, text: String) = InlayButtonPresentationBuilder(PresentationFactory.iconName(icon) + " " + text, null)
}
