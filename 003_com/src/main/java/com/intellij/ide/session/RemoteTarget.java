package com.intellij.ide.session;

import com.intellij.ide.dialogs.LinkFormatter;

/** The remote end a session's plug-in index is kept for, named as the session names it; its links carry that name. */
public class RemoteTarget implements LinkFormatter {
  private final String name;

  public RemoteTarget(String name, long key) {
    this.name = name;
  }

  @Override
  public String format() {
    return name;
  }
}
