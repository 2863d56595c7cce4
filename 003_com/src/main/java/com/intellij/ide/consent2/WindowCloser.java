/*
 * Closing the window from its frame goes through the dialog's cancel action, so the dialog ends as
 * if Cancel were pressed rather than by a plain dispose.
 */
package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the window cancels the dialog. */
final class WindowCloser extends WindowAdapter {
  private final DialogWrapper dialog;

  WindowCloser(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.doCancelAction();
  }
}
