// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.content;

import javax.swing.JComponent;

/** One tab of a tool window: a component and its name. */
public interface Content {
  JComponent getComponent();
  String getDisplayName();
}
