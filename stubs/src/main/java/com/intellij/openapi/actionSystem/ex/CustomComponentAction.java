// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.Presentation;
import javax.swing.JComponent;

/** An action that a toolbar shows as its own component instead of a button. */
public interface CustomComponentAction {
  JComponent createCustomComponent(Presentation presentation, String place);
}
