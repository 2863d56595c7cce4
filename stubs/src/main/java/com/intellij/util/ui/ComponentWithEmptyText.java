// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui;

/** A component that shows a text while it is empty. */
public interface ComponentWithEmptyText {
  StatusText getEmptyText();
}
