/*
 * A marker interface for cell content; it declares no members.
 */
package com.intellij.content.state;

public interface CellContent {
}
