package com.intellij.ide.f.j;

final class Ma {
  private static boolean standard = true;

  static boolean M() {
    return standard;
  }

  static boolean f() {
    return !standard;
  }
}
