// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.actionSystem.ShortcutSet;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An intention of the menu with its text taken once, its sub-options and the offset of the problem it fixes. */
public class IntentionActionWithTextCaching {
  private static final Map<IntentionAction, ShortcutSet> SHORTCUTS = new ConcurrentHashMap<>();

  private final IntentionAction action;
  private final String text;
  private final List<IntentionAction> optionActions;
  private final int fixOffset;

  public IntentionActionWithTextCaching(IntentionAction action, List<IntentionAction> optionActions, int fixOffset) {
    this.action = action;
    this.text = action.getText();
    this.optionActions = optionActions;
    this.fixOffset = fixOffset;
  }

  public IntentionAction getAction() { return action; }
  public String getText() { return text; }
  public List<IntentionAction> getOptionActions() { return optionActions; }
  public int getFixOffset() { return fixOffset; }

  /** The shortcut bound to the intention (the keymap's, here registered with setShortcutSet). */
  public static ShortcutSet getShortcutSet(IntentionAction action) { return SHORTCUTS.get(action); }
  public static void setShortcutSet(IntentionAction action, ShortcutSet shortcut) { SHORTCUTS.put(action, shortcut); }
}
