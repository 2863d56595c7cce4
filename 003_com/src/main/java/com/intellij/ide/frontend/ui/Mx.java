package com.intellij.ide.frontend.ui;

public interface Mx {
  void dispose();
}
