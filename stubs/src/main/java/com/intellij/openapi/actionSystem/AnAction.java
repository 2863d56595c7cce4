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

  /** Runs this action when one of the key strokes is pressed in the component: update first, perform when enabled. */
  public final void registerCustomShortcutSet(ShortcutSet shortcutSet, javax.swing.JComponent component) {
    javax.swing.Action swingAction = new javax.swing.AbstractAction() {
      @Override public void actionPerformed(java.awt.event.ActionEvent event) {
        AnActionEvent e = AnActionEvent.createEvent(AnAction.this,
          com.intellij.ide.DataManager.getInstance().getDataContext(component), "keyboard");
        update(e);
        if (e.getPresentation().isEnabled()) AnAction.this.actionPerformed(e);
      }
    };
    for (javax.swing.KeyStroke keyStroke : shortcutSet.getKeyStrokes()) {
      component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(keyStroke, this);
      component.getActionMap().put(this, swingAction);
    }
  }
}
