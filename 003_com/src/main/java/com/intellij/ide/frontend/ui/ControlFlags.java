package com.intellij.ide.frontend.ui;

public final class ControlFlags {
  private static int current;

  public static int current() {
    return current;
  }
}
