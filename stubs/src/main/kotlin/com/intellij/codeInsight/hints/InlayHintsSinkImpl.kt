// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints

import com.intellij.codeInsight.hints.presentation.InlayPresentation

/** The pass's sink: keeps the inline inlays added, by offset, in order. */
class InlayHintsSinkImpl : InlayHintsSink {
  class Inlay(val offset: Int, val presentation: InlayPresentation)

  val inlays = mutableListOf<Inlay>()

  override fun addInlineElement(offset: Int, relatesToPrecedingText: Boolean, presentation: InlayPresentation, placeAtTheEndOfLine: Boolean) {
    inlays += Inlay(offset, presentation)
  }
}
