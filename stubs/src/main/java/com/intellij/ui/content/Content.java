// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import javax.swing.JComponent;

/** One tab of a tool window: a component and its name; disposed when removed with the dispose flag. */
public interface Content extends Disposable {
  JComponent getComponent();
  String getDisplayName();

  @Override
  default void dispose() {}
}
