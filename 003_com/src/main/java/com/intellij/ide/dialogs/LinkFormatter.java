package com.intellij.ide.dialogs;

public interface LinkFormatter {
  String format();
}
