package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import java.awt.BorderLayout;

/** The check box of the page's default consent, checked when the user accepted it. */
final class ConsentOptionPanel extends JPanel {
  final Consent consent;
  final JCheckBox checkBox;

  ConsentOptionPanel(long key, Consent consent) {
    super(new BorderLayout());
    this.consent = consent;
    checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
    add(checkBox, BorderLayout.CENTER);
  }
}
