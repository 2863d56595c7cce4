package com.intellij.ide.dialogs.M;

import javax.swing.JPanel;

/** Base of a licence dialog's page: a panel over its model, built by M_6. */
abstract class F<T> extends JPanel {
  protected final T model;
  private final Object title;

  protected F(long key, T model) {
    this(model, key, null);
  }

  protected F(T model, long key, Object title) {
    this.model = model;
    this.title = title;
  }

  abstract JPanel M_6(char keyHigh, short keyMid, int keyLow);
}
