package com.intellij.ide.remote;

/** Outcome of a project's licence check. */
public enum CheckResult {
  LICENSED, EXPIRED, MISSING, REFUSED;

  public boolean isFailure(char keyHigh, short keyMid, int keyLow) {
    return this != LICENSED;
  }
}
