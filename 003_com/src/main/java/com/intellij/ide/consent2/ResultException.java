package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

/** The keys typed in the page's input field. */
final class ResultException extends KeyAdapter {
  final ConsentPanel panel;
  final JBTextField inputField;

  ResultException(ConsentPanel panel, JBTextField inputField) {
    this.panel = panel;
    this.inputField = inputField;
  }
}
