// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.diagnostic;

/** The steps of the host's start; the example host is ready once it runs a job. */
public enum LoadingState {
  APP_READY;

  private volatile boolean occurred = true;

  public boolean isOccurred() {
    return occurred;
  }
}
