package com.intellij.ide.dialogs;

/** The plug-in index of a licensing context: the link formatter of the session's remote target. */
public class ErrorReportDialogs {
  private final LinkFormatter target;

  public ErrorReportDialogs(long key, LinkFormatter target) {
    this.target = target;
  }
}
