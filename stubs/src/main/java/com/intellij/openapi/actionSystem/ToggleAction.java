// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** An action with a selected state: choosing it flips the state. */
public abstract class ToggleAction extends AnAction {
  public ToggleAction() {}
  public ToggleAction(String text) { super(text); }

  public abstract boolean isSelected(AnActionEvent e);
  public abstract void setSelected(AnActionEvent e, boolean state);

  @Override
  public void actionPerformed(AnActionEvent e) { setSelected(e, !isSelected(e)); }
}
