/*
 * Shows a modal, IDE-wide dialog with no project that keeps a client context and has an empty
 * JPanel as its center.
 */
package com.intellij.ide.session.dialogs;

import com.intellij.ide.dialogs.ClientContext;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

class ExitDialog extends DialogWrapper {
  private final ClientContext context;

  ExitDialog(long key, ClientContext context) {
    super(null, true, IdeModalityType.IDE);
    this.context = context;
    // DialogWrapper builds its content, calling createCenterPanel, only once init() runs, so
    // init() comes last.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
