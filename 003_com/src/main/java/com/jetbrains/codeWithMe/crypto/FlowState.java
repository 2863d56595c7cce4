/*
 * Holds two static ints, primary starting at 0 and secondary at 1; update() replaces only primary.
 */
package com.jetbrains.codeWithMe.crypto;

final class FlowState {
  private static int primary;
  private static int secondary = 1;

  static int primary() {
    return primary;
  }

  static int secondary() {
    return secondary;
  }

  static void update(int value) {
    primary = value;
  }
}
