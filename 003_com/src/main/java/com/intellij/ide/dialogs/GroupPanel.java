package com.intellij.ide.dialogs;

import javax.swing.JPanel;
import java.awt.LayoutManager;

/** A list row under its group header, drawn by the renderer that made it. */
final class GroupPanel extends JPanel {
  final PluginListCellRenderer renderer;

  GroupPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
