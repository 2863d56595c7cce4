// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.intention;

/** An intention that says how its menu item looks. */
public interface CustomizableIntentionAction extends IntentionAction {
  boolean isShowIcon();
  boolean isSelectable();
  boolean isShowSubmenu();
  String getTooltipText();
}
