package com.intellij.ide.remote;

final class SplashTaskStatus {
  private static boolean enabled = true;
  private static boolean suspended;

  static boolean isEnabled() {
    return enabled;
  }

  static boolean isSuspended() {
    return suspended;
  }
}
