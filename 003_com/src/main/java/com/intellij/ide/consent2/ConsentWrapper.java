/*
 * An IDE-modal dialog with no parent whose centre shows a label with the consent's name. The
 * consent is stored before init is called, because init calls createCenterPanel, which reads the
 * consent.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** The dialog that asks for one consent of a document. */
final class ConsentWrapper extends DialogWrapper {
  final String documentId;
  final Consent consent;

  ConsentWrapper(String documentId, Consent consent, long key) {
    super(null, false, IdeModalityType.IDE);
    this.documentId = documentId;
    this.consent = consent;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(consent.getName());
  }
}
