// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's in-product notification dialog; there is no window here: showing it records its id. */
public class InProductNotificationDialog {
  private static volatile boolean enabled;
  public static final List<Integer> shown = new CopyOnWriteArrayList<>();
  private final int id;

  public InProductNotificationDialog(Project project, int id, long data) {
    this.id = id;
  }

  /** Whether the host shows in-product notification dialogs at all (off unless switched on). */
  public static boolean enabled() {
    return enabled;
  }

  public static void setEnabled(boolean value) {
    enabled = value;
  }

  public void show() {
    shown.add(id);
  }

  /** Runs the action the user chose; the stand-in's dialog is closed without a choice. */
  public void handleAction() {
  }
}
