/*
 * Listens to the document of the page's input field and holds the panel and the field. Its insert,
 * remove and attribute-change handlers take no action when the text is edited.
 */
package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Edits of the page's input field. */
final class InputDocumentListener implements DocumentListener {
  final ConsentPanel panel;
  final JBTextField inputField;

  InputDocumentListener(ConsentPanel panel, JBTextField inputField) {
    this.panel = panel;
    this.inputField = inputField;
  }

  @Override public void insertUpdate(DocumentEvent e) {}
  @Override public void removeUpdate(DocumentEvent e) {}
  @Override public void changedUpdate(DocumentEvent e) {}
}
