/*
 * The CellContent interface that SpecialCellContent implements; it declares no methods.
 */
package com.intellij.shared.model;

public interface CellContent {
}
