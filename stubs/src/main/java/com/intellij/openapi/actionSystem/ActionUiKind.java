// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** Where an action is shown (a toolbar, a popup...). */
public final class ActionUiKind {
  public static final ActionUiKind NONE = new ActionUiKind("NONE");
  public static final ActionUiKind TOOLBAR = new ActionUiKind("TOOLBAR");
  public static final ActionUiKind POPUP = new ActionUiKind("POPUP");
  private final String name;

  private ActionUiKind(String name) { this.name = name; }

  @Override public String toString() { return name; }
}
