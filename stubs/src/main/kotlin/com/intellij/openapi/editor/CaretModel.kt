// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

/** The caret of an editor: its offset in the document. */
class CaretModel {
  var offset: Int = 0
    private set

  fun moveToOffset(offset: Int) { this.offset = offset }
}
