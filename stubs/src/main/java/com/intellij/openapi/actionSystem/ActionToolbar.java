// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import java.awt.Component;
import java.awt.Dimension;
import javax.swing.JComponent;

/** A toolbar of actions; a toolbar's component holds it as its client property. */
public interface ActionToolbar {
  Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new Dimension(22, 22);

  void updateActionsAsync();

  /** The toolbar of the nearest component around c that holds one. */
  static ActionToolbar findToolbarBy(Component c) {
    for (Component p = c; p != null; p = p.getParent()) {
      if (p instanceof ActionToolbar toolbar) return toolbar;
      if (p instanceof JComponent jc && jc.getClientProperty(ActionToolbar.class) instanceof ActionToolbar toolbar) return toolbar;
    }
    return null;
  }
}
