// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

/** A style of text: font style bits and a colour name. */
data class SimpleTextAttributes(val style: Int, val color: String?) {
  companion object {
    const val STYLE_PLAIN = 0
    @JvmField val REGULAR_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, null)
    @JvmField val GRAY_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, "gray")
  }
}
