// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.markup

import com.intellij.openapi.util.UserDataHolderBase

/** A highlighted range of a document. */
open class RangeHighlighter(val startOffset: Int, val endOffset: Int) : UserDataHolderBase()
