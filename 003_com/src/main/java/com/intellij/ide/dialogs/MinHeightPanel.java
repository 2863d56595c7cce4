/*
 * A JPanel that keeps the PanelHolder it was built with and reports a minimum height no smaller
 * than its current height.
 */
package com.intellij.ide.dialogs;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class MinHeightPanel extends JPanel {
  final PanelHolder holder;

  public MinHeightPanel(PanelHolder holder, LayoutManager layout) {
    super(layout);
    this.holder = holder;
  }

  @Override public Dimension getMinimumSize() {
    Dimension result = super.getMinimumSize();
    // For example, a panel 120 px tall whose layout asks for 40 reports 120, so it will not be
    // squeezed below its laid-out height.
    result.height = Math.max(getHeight(), result.height);
    return result;
  }
}
