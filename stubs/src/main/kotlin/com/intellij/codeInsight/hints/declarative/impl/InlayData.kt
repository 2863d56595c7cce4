// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hints.declarative.impl

import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

/** One declarative inlay as the pass computes it. */
class InlayData(
  val tree: TinyTree<Any?>,
  val tooltip: String? = null,
  val hintFormat: Any? = null,
  val disabled: Boolean = false,
)
