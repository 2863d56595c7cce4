package com.intellij.ide.frontend.ui;

public interface SessionEntry {
  String primaryValue();

  String secondaryValue();
}
