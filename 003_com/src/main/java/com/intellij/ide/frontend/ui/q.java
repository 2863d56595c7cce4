package com.intellij.ide.frontend.ui;

public class q<T> {
  private static int mode;

  public static int mode() {
    return mode;
  }

  public static int primaryFlag() {
    return mode;
  }

  public static int secondaryFlag() {
    return mode;
  }
}
