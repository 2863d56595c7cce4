package com.intellij.ide.dialogs;

@FunctionalInterface
public interface MV {
  void M(Object application);
}
