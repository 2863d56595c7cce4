// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import java.awt.event.InputEvent;

/** One update or invocation of an action: its data context and the presentation to fill. */
public class AnActionEvent {
  private final DataContext dataContext;
  private final Presentation presentation;
  private final String place;
  private final ActionUiKind uiKind;
  private final InputEvent inputEvent;

  public AnActionEvent(DataContext dataContext, Presentation presentation, String place) {
    this(dataContext, presentation, place, ActionUiKind.NONE, null);
  }

  public AnActionEvent(DataContext dataContext, Presentation presentation, String place, ActionUiKind uiKind, InputEvent inputEvent) {
    this.dataContext = dataContext;
    this.presentation = presentation;
    this.place = place;
    this.uiKind = uiKind;
    this.inputEvent = inputEvent;
  }

  /** An event for a presentation shown in the given kind of UI, caused by the input event (or none). */
  public static AnActionEvent createEvent(DataContext dataContext, Presentation presentation, String place,
                                          ActionUiKind uiKind, InputEvent inputEvent) {
    return new AnActionEvent(dataContext, presentation, place, uiKind, inputEvent);
  }

  /** An event for the action with a fresh copy of its template presentation. */
  public static AnActionEvent createEvent(AnAction action, DataContext dataContext, String place) {
    return new AnActionEvent(dataContext, action.getTemplatePresentation().clone(), place);
  }

  public Project getProject() { return getData(CommonDataKeys.PROJECT); }
  public <T> T getData(DataKey<T> key) { return dataContext.getData(key); }
  public DataContext getDataContext() { return dataContext; }
  public Presentation getPresentation() { return presentation; }
  public String getPlace() { return place; }
  public ActionUiKind getUiKind() { return uiKind; }
  public InputEvent getInputEvent() { return inputEvent; }
  public ActionManager getActionManager() { return ActionManager.getInstance(); }
}
