// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection.actions;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Runs an inspection over a scope the user picks (a dialog on the host). */
public class RunInspectionIntention implements IntentionAction {
  private final String shortName;

  public RunInspectionIntention(String shortName) { this.shortName = shortName; }

  @Override public String getText() { return "Run inspection " + shortName; }
  @Override public String getFamilyName() { return "Run inspection"; }
  @Override public boolean isAvailable(Project project, Editor editor, PsiFile file) { return true; }
  @Override public void invoke(Project project, Editor editor, PsiFile file) {}
}
