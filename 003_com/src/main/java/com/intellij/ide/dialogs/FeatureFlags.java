package com.intellij.ide.dialogs;

final class FeatureFlags {
  private static boolean standard;
  private static boolean bypassed;

  static boolean isStandard() {
    return standard;
  }

  static boolean isBypassed() {
    return bypassed;
  }
}
