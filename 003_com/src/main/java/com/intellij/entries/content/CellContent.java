/*
 * A marker interface for entry cell content, with no members.
 */
package com.intellij.entries.content;

public interface CellContent {
}
