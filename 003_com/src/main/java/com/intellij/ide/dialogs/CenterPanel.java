package com.intellij.ide.dialogs;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

class CenterPanel extends JComponent implements Disposable {
  final ClientContext context;
  final ModalDialog dialog;

  CenterPanel(long key, ClientContext context, ModalDialog dialog) {
    this.context = context;
    this.dialog = dialog;
  }

  @Override
  public void dispose() {
  }
}
