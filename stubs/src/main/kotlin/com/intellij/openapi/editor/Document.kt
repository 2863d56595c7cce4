// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

/** The text of a file as an editor holds it, possibly not yet saved. */
open class Document(initialText: String) {
  @Volatile var text: String = initialText
  val textLength: Int get() = text.length
  fun setText(text: CharSequence) { this.text = text.toString() }
  /** Zero-based line of an offset. */
  fun getLineNumber(offset: Int): Int = (0 until minOf(offset, text.length)).count { text[it] == '\n' }
}
