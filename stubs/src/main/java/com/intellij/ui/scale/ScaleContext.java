// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.scale;

/** The scale icons are drawn at (1 here). */
public final class ScaleContext {
  private ScaleContext() {
  }

  public static ScaleContext create() {
    return new ScaleContext();
  }
}
