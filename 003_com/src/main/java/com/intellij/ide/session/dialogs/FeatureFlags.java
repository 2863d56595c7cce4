/*
 * Two static flags read through getters; neither has a setter or initializer here, so both start
 * false.
 */
package com.intellij.ide.session.dialogs;

final class FeatureFlags {
  private static boolean enabled;
  private static boolean active;

  static boolean isEnabled() {
    return enabled;
  }

  static boolean isActive() {
    return active;
  }
}
