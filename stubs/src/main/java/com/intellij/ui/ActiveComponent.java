// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import javax.swing.JComponent;

/** A component that can be active or not (a toolbar button of a popup). */
public interface ActiveComponent {
  void setActive(boolean active);
  JComponent getComponent();
}
