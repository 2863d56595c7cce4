// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.AnActionResult;

/** The action manager with the calls around performing an action: update first, perform only when enabled. */
public class ActionManagerEx extends ActionManager {
  public static ActionManagerEx getInstanceEx() { return (ActionManagerEx)ActionManager.getInstance(); }

  public AnActionResult performWithActionCallbacks(AnAction action, AnActionEvent event, Runnable runnable) {
    action.update(event);
    if (!event.getPresentation().isEnabled()) return AnActionResult.IGNORED;
    try {
      runnable.run();
    }
    catch (RuntimeException e) {
      return AnActionResult.failed(e);
    }
    return AnActionResult.PERFORMED;
  }
}
