package com.intellij.ide.dialogs;

/** The kind of notice a session request shows for a licence check's outcome. */
public enum SessionConfig {
  INFORMATION, WARNING, ERROR
}
