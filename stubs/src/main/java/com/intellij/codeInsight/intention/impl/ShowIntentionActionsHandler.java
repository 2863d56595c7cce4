// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** Runs an intention chosen from the menu. */
public final class ShowIntentionActionsHandler {
  /** Invokes the intention when it is still available; whether it ran. */
  public static boolean chooseActionAndInvoke(PsiFile file, Editor editor, IntentionAction action, String text) {
    if (!action.isAvailable(file.getProject(), editor, file)) return false;
    action.invoke(file.getProject(), editor, file);
    return true;
  }
}
