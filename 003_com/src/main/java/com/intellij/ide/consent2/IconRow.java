package com.intellij.ide.consent2;

import com.intellij.ui.components.JBBox;

/** The row of client icons. */
final class IconRow extends JBBox {
  IconRow(int axis) {
    super(axis);
  }
}
