package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterPropertiesModel

// The highlighters the backend registers on clients' markup
object BackendHighlighterRegistrationsHost {
  // Layer of highlighters found by filters and annotators (above syntax, below selection)
  private const val ADDITIONAL_SYNTAX_LAYER = 4000

  // How a highlighter of this key sits in the markup when nothing says otherwise: fixed at both ends
  fun createDefaultProperties(key: TextAttributesKey): HighlighterPropertiesModel =
    HighlighterPropertiesModel(ADDITIONAL_SYNTAX_LAYER, greedyToLeft = false, greedyToRight = false)
}
