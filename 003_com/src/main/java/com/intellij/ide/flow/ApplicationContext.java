package com.intellij.ide.flow;

public final class ApplicationContext {
  private static int[] state;

  public static int[] getState() {
    return state;
  }

  public static void setState(int[] value) {
    state = value;
  }
}
