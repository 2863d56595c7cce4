/*
 * Gives static views over the two RuntimeFlags switches. primaryFlag, isStrictMode and
 * isAlternateMode read the enabled switch, and every other method reads the disabled one. With the
 * defaults, those three are true and the rest are false.
 */
package com.intellij.ide.remote;

/** Flags of the licensing context; their one state is the runtime flags'. */
public class FeatureFlags extends RuntimeFlags {
  static boolean primaryFlag() {
    return enabled();
  }

  static boolean secondaryFlag() {
    return disabled();
  }

  static boolean isBypassed() {
    return disabled();
  }

  static boolean isDisabled() {
    return disabled();
  }

  static boolean isSkipped() {
    return disabled();
  }

  static boolean isLegacyMode() {
    return disabled();
  }

  static boolean isStrictMode() {
    return enabled();
  }

  static boolean isPrimaryMode() {
    return disabled();
  }

  static boolean isAlternateMode() {
    return enabled();
  }
}
