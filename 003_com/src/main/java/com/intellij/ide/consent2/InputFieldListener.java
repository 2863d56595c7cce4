package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

/** Tells the input field of the page's changes. */
final class InputFieldListener {
  final ConsentPanel panel;
  final JBTextField inputField;

  InputFieldListener(ConsentPanel panel, JBTextField inputField) {
    this.panel = panel;
    this.inputField = inputField;
  }
}
