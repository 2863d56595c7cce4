// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A group of actions, shown as a menu or popup. */
public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> children = new ArrayList<>();

  public DefaultActionGroup() {}
  public DefaultActionGroup(AnAction... actions) { for (AnAction a : actions) add(a); }

  public void add(AnAction action) { children.add(action); }
  public void addAll(Collection<? extends AnAction> actions) { children.addAll(actions); }
  public void addAll(AnAction... actions) { for (AnAction a : actions) add(a); }
  public void removeAll() { children.clear(); }
  public void addSeparator() { children.add(Separator.getInstance()); }
  public AnAction[] getChildren(AnActionEvent e) { return children.toArray(new AnAction[0]); }

  @Override
  public void actionPerformed(AnActionEvent e) {}
}
