package com.intellij.ide.f.j.f;

public class q {
  private static int mode = 1;

  public static int M() {
    return mode;
  }

  public static int f() {
    return 1 - mode;
  }
}
