// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnAction;

/** An action that may run while indexes are built. */
public abstract class DumbAwareAction extends AnAction implements DumbAware {
  protected DumbAwareAction() {}
  protected DumbAwareAction(String text) { super(text); }
}
