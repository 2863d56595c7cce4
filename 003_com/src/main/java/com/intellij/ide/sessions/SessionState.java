/*
 * Exposes a static int array through current(), which returns the field itself; it starts null.
 */
package com.intellij.ide.sessions;

public final class SessionState {
  private static int[] current;

  public static int[] current() {
    return current;
  }
}
