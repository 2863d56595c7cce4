// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.intention;

/** An intention that wraps another. */
public interface IntentionActionDelegate {
  IntentionAction getDelegate();

  /** The innermost wrapped intention. */
  static IntentionAction unwrap(IntentionAction action) {
    while (action instanceof IntentionActionDelegate delegate) action = delegate.getDelegate();
    return action;
  }
}
