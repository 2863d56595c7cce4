package com.intellij.ide.frontend.ui;

public interface M3 extends W {
  /** Starts the login. */
  void T();
}
