package com.intellij.ide.consent2;

import javax.swing.JButton;

/** A client's icon button on the consent page. */
final class IconButton extends JButton {
  final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
    setBorderPainted(false);
    setContentAreaFilled(false);
  }
}
