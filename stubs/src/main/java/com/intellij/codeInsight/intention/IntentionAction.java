// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** A quick fix or intention offered in the Alt+Enter menu. */
public interface IntentionAction {
  String getText();
  String getFamilyName();
  boolean isAvailable(Project project, Editor editor, PsiFile file);
  void invoke(Project project, Editor editor, PsiFile file);
  default boolean startInWriteAction() { return true; }
  /** The preview of what the intention would do (none unless the intention gives one). */
  default com.intellij.codeInsight.intention.preview.IntentionPreviewInfo generatePreview(Project project, Editor editor, PsiFile file) {
    return com.intellij.codeInsight.intention.preview.IntentionPreviewInfo.EMPTY;
  }
}
