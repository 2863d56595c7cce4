// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** A user action: the host calls update before showing it and actionPerformed when it is chosen. */
public abstract class AnAction {
  private final Presentation templatePresentation = new Presentation();

  public AnAction() {}
  public AnAction(String text) { templatePresentation.setText(text); }

  public final Presentation getTemplatePresentation() { return templatePresentation; }
  public ActionUpdateThread getActionUpdateThread() { return ActionUpdateThread.EDT; }
  public void update(AnActionEvent e) {}
  public abstract void actionPerformed(AnActionEvent e);
}
