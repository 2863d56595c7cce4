/*
 * Groups the consent panel with the input page's text pane, input field and back button. It only
 * stores them and defines no behaviour of its own.
 */
package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Tells the input page of the page's changes. */
final class InputStateListener {
  final ConsentPanel panel;
  final JEditorPane label;
  final JBTextField inputField;
  final JButton backButton;

  InputStateListener(ConsentPanel panel, JEditorPane label, JBTextField inputField, JButton backButton) {
    this.panel = panel;
    this.label = label;
    this.inputField = inputField;
    this.backButton = backButton;
  }
}
