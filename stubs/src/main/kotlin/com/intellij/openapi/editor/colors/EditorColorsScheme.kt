// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.colors

import java.awt.Font

/** The editor's fonts: monospaced, 13 pt. */
open class EditorColorsScheme {
  open fun getFont(type: EditorFontType): Font = Font(Font.MONOSPACED, type.ordinal, 13)
  open val fontPreferences: FontPreferences = FontPreferences()
}
