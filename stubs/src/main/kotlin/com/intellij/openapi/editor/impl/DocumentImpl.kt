// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

/** A document made from text. */
class DocumentImpl(text: CharSequence, acceptSlashR: Boolean = false) : Document(text.toString())
