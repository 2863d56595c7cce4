/*
 * Two static switches: enabled is true by default and disabled is false. enabled, isEnabled,
 * isChecked, isActive and primary read the first; disabled, isSet and secondary read the second.
 */
package com.intellij.ide.remote;

class RuntimeFlags {
  private static boolean enabled = true;
  private static boolean disabled;

  static boolean enabled() {
    return enabled;
  }

  static boolean disabled() {
    return disabled;
  }

  static boolean isEnabled() {
    return enabled;
  }

  static boolean isSet() {
    return disabled;
  }

  static boolean isChecked() {
    return enabled;
  }

  static boolean isActive() {
    return enabled;
  }

  static boolean primary() {
    return enabled;
  }

  static boolean secondary() {
    return disabled;
  }
}
