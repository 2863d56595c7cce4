package com.intellij.ide.consent2;

import javax.swing.JComponent;

/** Tells the loading row of the page's changes. */
final class ConnectionContext {
  final ConsentPanel panel;
  final JComponent loadingPanel;

  ConnectionContext(ConsentPanel panel, JComponent loadingPanel) {
    this.panel = panel;
    this.loadingPanel = loadingPanel;
  }
}
