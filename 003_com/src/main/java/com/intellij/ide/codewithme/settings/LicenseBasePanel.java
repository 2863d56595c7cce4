package com.intellij.ide.codewithme.settings;

import javax.swing.JPanel;

/** A licence dialog page over its list view; the page lays out its own content. */
abstract class LicenseBasePanel<T> extends JPanel {
  protected final T view;

  LicenseBasePanel(T view, char keyHigh, short keyMid, int keyLow) {
    this.view = view;
  }

  abstract void layoutContent(long key);
}
