/*
 * Holds two static int values, read through the primary and secondary getters.
 */
package com.intellij.ide.codewithme.settings;

final class FeatureFlags {
  private static int primary;
  private static int secondary;

  static int primary() {
    return primary;
  }

  static int secondary() {
    return secondary;
  }
}
