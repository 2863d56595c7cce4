package com.intellij.ide.remote;

import com.intellij.entries.content.CellContent;

/** A licence entry's content that carries the details a joined project checks before it shows its notice. */
public interface DetailedCellContent extends CellContent {
}
