// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup;

import java.util.ArrayDeque;
import java.util.Deque;

/** The stack of popups shown, the latest on top. */
public class StackingPopupDispatcher {
  private static final StackingPopupDispatcher INSTANCE = new StackingPopupDispatcher();
  private final Deque<JBPopup> stack = new ArrayDeque<>();

  public static StackingPopupDispatcher getInstance() { return INSTANCE; }

  public synchronized void onPopupShown(JBPopup popup) { stack.push(popup); }
  public synchronized void onPopupHidden(JBPopup popup) { stack.remove(popup); }
  public synchronized JBPopup getFocusedPopup() { return stack.peek(); }
}
