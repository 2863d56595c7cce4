// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.colors

/** A named key of text attributes. */
data class TextAttributesKey(val externalName: String) {
  companion object {
    @JvmStatic fun createTextAttributesKey(name: String): TextAttributesKey = TextAttributesKey(name)
  }
}
