// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

/** The IDE's windows: the focused component and the window to parent dialogs to (from the AWT focus manager). */
public class WindowManager {
  private static final WindowManager INSTANCE = new WindowManager();

  public static WindowManager getInstance() { return INSTANCE; }

  public Component getFocusedComponent(Project project) { return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(); }
  public Window suggestParentWindow(Project project) { return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(); }
}
