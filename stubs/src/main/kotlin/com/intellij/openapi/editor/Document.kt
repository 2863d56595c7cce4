// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

/** The text of a file as an editor holds it, possibly not yet saved. */
open class Document(initialText: String) {
  @Volatile var text: String = initialText
  val textLength: Int get() = text.length
  fun setText(text: CharSequence) { this.text = text.toString() }
}
