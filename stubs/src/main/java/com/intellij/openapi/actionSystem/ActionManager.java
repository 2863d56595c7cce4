// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import java.util.concurrent.ConcurrentHashMap;

/** Actions registered under their ids (by the plug-in descriptors; here by the example host). */
public class ActionManager {
  private static final ActionManager INSTANCE = new com.intellij.openapi.actionSystem.ex.ActionManagerEx();
  private final ConcurrentHashMap<String, AnAction> actions = new ConcurrentHashMap<>();

  public static ActionManager getInstance() { return INSTANCE; }

  public void registerAction(String id, AnAction action) { actions.put(id, action); }
  public void unregisterAction(String id) { actions.remove(id); }
  public AnAction getAction(String id) { return actions.get(id); }
  public String getId(AnAction action) {
    for (var entry : actions.entrySet()) if (entry.getValue() == action) return entry.getKey();
    return null;
  }
}
