// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor

/** The selection of an editor. */
class SelectionModel {
  var selectionStart: Int = 0
    private set
  var selectionEnd: Int = 0
    private set

  fun setSelection(startOffset: Int, endOffset: Int) {
    selectionStart = startOffset
    selectionEnd = endOffset
  }
}
