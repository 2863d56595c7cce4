/*
 * Tests two change detectors of the backend daemon. One decides whether a list of inlays must be
 * resent to the frontend. The other computes the difference between an old and a new stream of
 * syntax highlighters as ranges to remove and ranges to add.
 */
package rdserver

import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rdserver.daemon.inlays.needsFrontendUpdate
import com.jetbrains.rdserver.daemon.syntax.THighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendDaemonDiffTest {
  /**
   * Builds an inlay whose tree holds one node per text under the root, all with the same collapse
   * tag.
   */
  private fun inlay(vararg texts: String, collapseTag: Byte = 1): InlayData {
    val tree = TinyTree<Any?>(0, null)
    texts.forEach { tree.add(0, collapseTag, it) }
    return InlayData(tree)
  }

  @Test
  fun `inlays need an update only when their text or count changes, not a collapse state`() {
    assertTrue(needsFrontendUpdate(listOf(inlay("a")), listOf(inlay("b"))))
    assertTrue(needsFrontendUpdate(listOf(inlay("a")), listOf(inlay("a"), inlay("a"))))
    // Same text with collapse tags 6 and 8 must not trigger an update.
    assertFalse(needsFrontendUpdate(listOf(inlay("a", collapseTag = 6)), listOf(inlay("a", collapseTag = 8))))
  }

  /**
   * Iterator over fixed start, end and key triples. getCurrent renders an item as start-end:key so
   * diff results compare as plain strings.
   */
  private class Highlighters(private val items: List<Triple<Int, Int, String>>) : THighlighterIterator<String> {
    private var i = 0
    override fun getStart() = items[i].first
    override fun getEnd() = items[i].second
    override fun getTextAttributesKeys() = arrayOf(TextAttributesKey(items[i].third))
    override fun getCurrent() = "${items[i].first}-${items[i].second}:${items[i].third}"
    override fun advance() { i++ }
    override fun atEnd() = i >= items.size
    override fun dispose() {}
  }

  @Test
  fun `highlighter diff drops changed and removed ranges and adds new ones`() {
    val old = Highlighters(listOf(Triple(0, 5, "K"), Triple(6, 9, "S"), Triple(20, 22, "N")))
    val new = Highlighters(listOf(Triple(0, 5, "K"), Triple(6, 9, "C"), Triple(30, 32, "N")))
    // 0-5:K is in both and is left out. 6-9 changed its key from S to C, so the old one is removed
    // and the new one added. 20-22 is gone and 30-32 is new. The pair is the removed list, then
    // the added list.
    assertEquals(listOf("6-9:S", "20-22:N") to listOf("6-9:C", "30-32:N"), calculateDiff(old, new))
  }
}
