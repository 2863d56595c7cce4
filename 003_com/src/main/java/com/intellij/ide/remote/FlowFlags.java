/*
 * A static switch read through two accessors that both return its one state, false by default.
 */
package com.intellij.ide.remote;

public final class FlowFlags {
  private static boolean state;

  public static boolean enabled() {
    return state;
  }

  public static boolean disabled() {
    return state;
  }
}
