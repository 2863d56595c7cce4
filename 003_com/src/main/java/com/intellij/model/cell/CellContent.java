/*
 * Declares a public interface with no methods of its own.
 */
package com.intellij.model.cell;

public interface CellContent {
}
