// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.colors

/** The editor's font family, size and sub-families (the host's defaults). */
open class FontPreferences(open val fontFamily: String = "JetBrains Mono", private val size: Float = 13f) {
  open val regularSubFamily: String? get() = null
  open val boldSubFamily: String? get() = null
  open fun getSize2D(fontFamily: String): Float = size
}
