/*
 * Decides whether newly computed declarative inlay data differs from the previous data in a way
 * the frontend must see. The list check pairs entries by index and returns at the first entry
 * whose tooltip, hint format, disabled flag or tree differs. Trees are compared with
 * TinyTree.isSameAs, using looser rules for some tags and payloads.
 */
package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.hints.declarative.InlayActionData
import com.intellij.codeInsight.hints.declarative.impl.ActionWithContent
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

fun needsFrontendUpdate(old: List<InlayData>, list: List<InlayData>): Boolean {
  // A size change always needs an update, and because entries are paired by index, a reorder does
  // too.
  if (old.size != list.size) return true
  for (i in old.indices) {
    val needsFrontendUpdate = needsFrontendUpdate(old[i], list[i])
    if (needsFrontendUpdate) {
      return true
    }
  }
  return false
}

private fun needsFrontendUpdate(old: InlayData, data: InlayData): Boolean {
  if (old.tooltip != data.tooltip) {
    return true
  }
  if (needsFrontendUpdate(old.tree, data.tree)) {
    return true
  }
  if (old.hintFormat != data.hintFormat) {
    return true
  }
  if (old.disabled != data.disabled) {
    return true
  }
  return false
}

private fun needsFrontendUpdate(old: TinyTree<Any?>, tree: TinyTree<Any?>): Boolean {
  return !old.isSameAs(tree, { oldTag, newTag ->
    // Collapse-state tags only have to be collapse-state tags on both sides, not the same value.
    if (isCollapseStateInlayTag(oldTag)) isCollapseStateInlayTag(newTag) else oldTag == newTag
  }, { oldData: Any?, newData: Any? ->
    when (oldData) {
      is String -> oldData == newData
      is ActionWithContent -> {
        // Only the content matters, so other action fields can change without an update.
        newData is ActionWithContent && oldData.content == newData.content
      }
      is InlayActionData -> {
        // Any two InlayActionData values count as equal, so changes inside them alone never
        // trigger an update.
        newData is InlayActionData
      }
      else -> {
        // Two nulls match, but any other non-null type never matches, so it always triggers an
        // update.
        oldData == null && newData == null
      }
    }
  })
}

private fun isCollapseStateInlayTag(tag: Byte): Boolean {
  val t = tag.toInt()

  // Any of these four values matches any other, so old tag 6 against new tag 9 counts as
  // unchanged.
  return t == 6 || t == 7 || t == 8 || t == 9
}
