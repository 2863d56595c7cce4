package com.jetbrains.rdserver.filters

import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.TextAttributes

// The key the scheme gives these attributes under, so the client can draw them from its own scheme; null when none does
fun tryRecoverKey(scheme: EditorColorsScheme, attributes: TextAttributes?): TextAttributesKey? {
  if (attributes == null) return null
  return scheme.attributeKeys.firstOrNull { scheme.getAttributes(it) == attributes }
}
