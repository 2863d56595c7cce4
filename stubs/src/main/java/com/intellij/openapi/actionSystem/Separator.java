// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** A separator line between the actions of a group. */
public final class Separator extends AnAction {
  private static final Separator INSTANCE = new Separator();

  public static Separator getInstance() { return INSTANCE; }

  @Override
  public void actionPerformed(AnActionEvent e) {}
}
