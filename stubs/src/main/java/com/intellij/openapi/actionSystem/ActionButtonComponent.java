// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

/** A toolbar button's state for painting. */
public interface ActionButtonComponent {
  int NORMAL = 0;
  int POPPED = 1;
  int PUSHED = -1;
  int SELECTED = 2;

  int getPopState();
}
