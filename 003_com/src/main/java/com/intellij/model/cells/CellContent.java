/*
 * Declares a public interface with no methods of its own.
 */
package com.intellij.model.cells;

public interface CellContent {
}
