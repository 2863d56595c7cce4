// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.ui.popup.JBPopup;

/** A toolbar combo: clicking it shows the popup that the subclass creates. */
public abstract class ExpandableComboAction extends AnAction {
  public abstract JBPopup createPopup(AnActionEvent event);

  @Override
  public void actionPerformed(AnActionEvent e) {
    JBPopup popup = createPopup(e);
    if (popup != null) popup.showInFocusCenter();
  }
}
