/*
 * Base for panels built over a dialog context and a model; subclasses react to state changes in
 * onStateChanged.
 */
package com.intellij.ide.codewithme.settings;

import com.intellij.ide.license.dialogs.DialogContext;

import javax.swing.JPanel;

abstract class BasePanel<T> extends JPanel {
  protected final DialogContext context;
  protected final T model;

  BasePanel(DialogContext context, T model, long key) {
    this.context = context;
    this.model = model;
  }

  abstract void onStateChanged(long key);
}
