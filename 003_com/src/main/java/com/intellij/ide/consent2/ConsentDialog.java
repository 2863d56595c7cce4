/*
 * An IDE-modal dialog with no parent. The title is set and init is called only after the fields
 * are stored, because init builds the dialog through createCenterPanel, which here returns an
 * empty panel.
 */
package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The dialog a consent handler shows a page in. */
final class ConsentDialog extends DialogWrapper {
  final ConsentHandler handler;
  final ConsentPage page;

  ConsentDialog(ConsentHandler handler, ConsentPage page, String title, long key) {
    super(null, false, IdeModalityType.IDE);
    this.handler = handler;
    this.page = page;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
