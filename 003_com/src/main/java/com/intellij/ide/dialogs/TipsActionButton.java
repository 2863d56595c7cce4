package com.intellij.ide.dialogs;

import javax.swing.Icon;
import javax.swing.JButton;

/** A flat icon button that runs its action when clicked. */
final class TipsActionButton extends JButton {
  TipsActionButton(String text, Icon icon, Runnable action) {
    super(text, icon);
    setBorderPainted(false);
    setContentAreaFilled(false);
    addActionListener(e -> action.run());
  }
}
