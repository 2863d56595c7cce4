// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

/** The text of a file as an editor holds it, possibly not yet saved. */
open class Document(initialText: String) {
  @Volatile var text: String = initialText
  val textLength: Int get() = text.length
  fun setText(text: CharSequence) { this.text = text.toString() }
  /** Zero-based line of an offset. */
  fun getLineNumber(offset: Int): Int = (0 until minOf(offset, text.length)).count { text[it] == '\n' }
  val lineCount: Int get() = if (text.isEmpty()) 1 else text.count { it == '\n' } + if (text.endsWith('\n')) 0 else 1
  fun getLineStartOffset(line: Int): Int {
    var offset = 0
    repeat(line) { offset = text.indexOf('\n', offset) + 1 }
    return offset
  }
  fun getLineEndOffset(line: Int): Int = text.indexOf('\n', getLineStartOffset(line)).let { if (it < 0) text.length else it }
  var isWritable: Boolean = true
    private set
  fun setReadOnly(readOnly: Boolean) { isWritable = !readOnly }
}
