// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.colors

/** Keys of the text attributes of hyperlinks. */
object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES = TextAttributesKey("CTRL_CLICKABLE")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES = TextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}
