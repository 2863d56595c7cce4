/*
 * Keeps an error message and, on show(), displays it through Messages.showErrorDialog with an
 * empty title.
 */
package com.intellij.ide.session.dialogs;

import com.intellij.openapi.ui.Messages;

class ErrorDialog {
  private final String message;

  ErrorDialog(String message, long key) {
    this.message = message;
  }

  void show() {
    Messages.showErrorDialog(message, "");
  }
}
