package com.intellij.ide.remote;

import com.intellij.ide.licensing.ApplicationInfoSource;

/** Watches the licence view of a joined project while the project is ready; released when the project is disposed. */
public final class SessionMonitor {
  private final ProjectContext context;
  private final ApplicationInfoSource view;

  SessionMonitor(ProjectContext context, long key, ApplicationInfoSource view) {
    this.context = context;
    this.view = view;
  }
}
