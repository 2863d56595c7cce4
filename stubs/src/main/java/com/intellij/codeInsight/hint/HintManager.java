// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.hint;

/** Shows and hides editor hints; counts the hints it shows. */
public class HintManager {
  private static final HintManager INSTANCE = new HintManager();
  private int shownHints;

  public static HintManager getInstance() { return INSTANCE; }

  public void showInformationHint(Object editor, String text) { shownHints++; }
  public void hideAllHints() { shownHints = 0; }
  public int getShownHintCount() { return shownHints; }
}
