// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInsight.documentation;

import com.intellij.openapi.client.ClientSessionsUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.ClientFileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.psi.PsiElement;
import com.intellij.ui.popup.PopupUpdateProcessor;

import java.util.concurrent.CompletableFuture;
import javax.swing.JLabel;

/** Shows an element's quick documentation (its text) in a popup over the current client's selected editor. */
public class DocumentationManager {
  /** What a documentation link leads to. */
  public static class DocumentationCollector {
    private final PsiElement element;

    public DocumentationCollector(PsiElement element) { this.element = element; }

    public PsiElement getElement(boolean onHover) { return element; }
  }

  private final Project project;
  private JBPopup docInfoHint;

  public DocumentationManager(Project project) { this.project = project; }

  public Project getProject() { return project; }

  public Editor getEditor() {
    return ClientSessionsUtil.getCurrentSession(project).getService(ClientFileEditorManager.class).getSelectedTextEditor();
  }

  /** The popup last shown (null before the first). */
  public JBPopup getDocInfoHint() { return docInfoHint; }

  public void showJavaDocInfo(PsiElement element, PsiElement original, boolean requestFocus, Runnable closeCallback) {
    doShowJavaDocInfo(CompletableFuture.completedFuture(element), requestFocus, new PopupUpdateProcessor(project), original,
                      closeCallback, null, false, false);
  }

  protected void doShowJavaDocInfo(CompletableFuture<? extends PsiElement> elementFuture, boolean requestFocus,
                                   PopupUpdateProcessor updateProcessor, PsiElement originalElement, Runnable closeCallback,
                                   String documentation, boolean useStoredPopupSize, boolean onAutoUpdate) {
    JBPopup popup = new JBPopup(new JLabel(documentation != null ? documentation : elementFuture.join().getText()));
    if (closeCallback != null) popup.addListener(new JBPopupListener() {
      @Override public void beforeShown(LightweightWindowEvent event) { }
      @Override public void onClosed(LightweightWindowEvent event) { closeCallback.run(); }
    });
    popup.showInFocusCenter();
    docInfoHint = popup;
  }

  /** Follows a link in the popup: the component shows the element the link leads to. */
  public ActionCallback cancelAndFetchDocInfoByLink(DocumentationComponent component, DocumentationCollector provider) {
    PsiElement element = provider.getElement(false);
    if (element == null) return ActionCallback.REJECTED;
    component.setElement(element);
    return ActionCallback.DONE;
  }
}
