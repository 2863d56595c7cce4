// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.colors

import java.awt.Font

/** The editor's fonts: monospaced, 13 pt. */
open class EditorColorsScheme {
  open fun getFont(type: EditorFontType): Font = Font(Font.MONOSPACED, type.ordinal, 13)
  open val fontPreferences: FontPreferences = FontPreferences()

  private val attributes = java.util.concurrent.ConcurrentHashMap<TextAttributesKey, com.intellij.openapi.editor.markup.TextAttributes>()
  fun getAttributes(key: TextAttributesKey): com.intellij.openapi.editor.markup.TextAttributes? = attributes[key]
  fun setAttributes(key: TextAttributesKey, value: com.intellij.openapi.editor.markup.TextAttributes) { attributes[key] = value }
  /** The keys this scheme has attributes for. */
  val attributeKeys: Set<TextAttributesKey> get() = attributes.keys
}
