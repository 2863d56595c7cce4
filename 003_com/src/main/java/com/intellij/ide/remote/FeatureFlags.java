package com.intellij.ide.remote;

public class FeatureFlags {
  private static boolean primary = true;
  private static boolean secondary;

  static boolean primaryFlag() {
    return primary;
  }

  static boolean secondaryFlag() {
    return secondary;
  }
}
