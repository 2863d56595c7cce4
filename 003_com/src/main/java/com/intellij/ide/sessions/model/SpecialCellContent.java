/*
 * A class with no members of its own that implements the shared-model CellContent interface.
 */
package com.intellij.ide.sessions.model;

import com.intellij.shared.model.CellContent;

public class SpecialCellContent implements CellContent {
}
