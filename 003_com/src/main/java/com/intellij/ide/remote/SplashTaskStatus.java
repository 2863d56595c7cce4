package com.intellij.ide.remote;

/** Flags of the splash task; its state is the runtime flags' (isEnabled is theirs). */
final class SplashTaskStatus extends RuntimeFlags {
  static boolean isSuspended() {
    return disabled();
  }
}
