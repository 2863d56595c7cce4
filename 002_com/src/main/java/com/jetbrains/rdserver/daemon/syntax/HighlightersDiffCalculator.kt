/*
 * Compares two range-ordered highlighter sequences in one merge pass and returns the old ones to
 * drop and the new ones to add; a pair with equal start, end and attribute keys is left out of
 * both lists. The toList helper reads an iterator into a list and then disposes it.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData
import java.util.Arrays

/**
 * Keeps the key array in the highlighter's user data.
 */
var RangeHighlighter.textAttributesKeys by userData<Array<TextAttributesKey>>()

// Calculate difference between old and new highlighters
// Both iterators are expected to be ordered by range; returns the old highlighters to drop
// and the new highlighters to add.
fun <TOld, TNew> calculateDiff(
    old: THighlighterIterator<TOld>,
    iterator: THighlighterIterator<TNew>
): Pair<List<TOld>, List<TNew>> {
    val oldInvalidated = ArrayList<TOld>()
    val newInserted = ArrayList<TNew>()

    while (!old.atEnd() || !iterator.atEnd()) {
        // An old entry that starts before the current new one is dropped; for old [0,5) and new
        // [3,8), 0 < 3 removes the old one.
        while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
            oldInvalidated.add(old.getCurrent())
            old.advance()
        }

        // A new entry that ends before the current old one is added.
        while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
            newInserted.add(iterator.getCurrent())
            iterator.advance()
        }
        // Going back to the outer loop lets the two inner loops drain whichever side remains.
        if (old.atEnd() || iterator.atEnd()) {
            continue
        }
        if (old.start != iterator.start || old.end != iterator.end) {
            oldInvalidated.add(old.getCurrent())
            newInserted.add(iterator.getCurrent())
        } else {
            // Equal ranges with differing keys are replaced.
            if (!Arrays.equals(old.textAttributesKeys, iterator.textAttributesKeys)) {
                oldInvalidated.add(old.getCurrent())
                newInserted.add(iterator.getCurrent())
            }
        }
        iterator.advance()
        old.advance()
    }
    assert(old.atEnd() && iterator.atEnd())
    return Pair(oldInvalidated, newInserted)
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
    val res = ArrayList<T>()
    try {
        while (!atEnd()) {
            res.add(current)
            advance()
        }
    } finally {
        // The finally block disposes the iterator even when reading throws.
        dispose()
    }
    return res
}
