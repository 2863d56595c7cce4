// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** An action that does nothing (a placeholder in groups). */
public final class EmptyAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {}
}
