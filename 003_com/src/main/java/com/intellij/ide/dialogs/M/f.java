package com.intellij.ide.dialogs.M;

final class f {
  private static int mode;

  static int M() {
    return mode;
  }

  static int f() {
    return 1 - mode;
  }
}
