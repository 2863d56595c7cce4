// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** An action that holds other actions. */
public abstract class ActionGroup extends AnAction {
  public ActionGroup() {}
  public ActionGroup(String text) { super(text); }

  public abstract AnAction[] getChildren(AnActionEvent e);

  @Override
  public void actionPerformed(AnActionEvent e) {}
}
