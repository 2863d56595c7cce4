package com.intellij.ide.codewithme.settings;

import com.intellij.ide.dialogs.ValueResolver;

import javax.swing.JPanel;
import java.awt.BorderLayout;

/** One licensed product's row in the licence list, its texts looked up through the resolver. */
final class LicenseItemPanel extends JPanel {
  final ValueResolver resolver;

  LicenseItemPanel(ValueResolver resolver, char keyHigh, short keyMid, int keyLow) {
    super(new BorderLayout());
    this.resolver = resolver;
  }
}
