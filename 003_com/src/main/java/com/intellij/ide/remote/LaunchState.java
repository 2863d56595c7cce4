package com.intellij.ide.remote;

/** Whether a joined client may start now; a client without a handle gets the state that is not ready. */
public final class LaunchState {
  static final LaunchState NOT_READY = new LaunchState(false);

  private final boolean ready;

  LaunchState(boolean ready) {
    this.ready = ready;
  }

  boolean isReady(char keyHigh, short keyMid, int keyLow) {
    return ready;
  }
}
