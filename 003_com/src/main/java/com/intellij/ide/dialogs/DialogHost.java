package com.intellij.ide.dialogs;

import javax.swing.JButton;

interface DialogHost {
  JButton getOkButton();

  void showDialog(long key);

  void setDialogVisible(long key, boolean visible);

  void setMessage(long key, String message);
}
