package com.intellij.ide.remote;

public class FeatureFlags extends RuntimeFlags {
  private static boolean primary = true;
  private static boolean secondary;

  static boolean primaryFlag() {
    return primary;
  }

  static boolean secondaryFlag() {
    return secondary;
  }

  static boolean isBypassed() {
    return secondary;
  }

  static boolean isDisabled() {
    return secondary;
  }

  static boolean isSkipped() {
    return secondary;
  }

  static boolean isLegacyMode() {
    return secondary;
  }

  static boolean isStrictMode() {
    return primary;
  }

  static boolean isPrimaryMode() {
    return secondary;
  }

  static boolean isAlternateMode() {
    return primary;
  }
}
