package com.intellij.ide.f;

@FunctionalInterface
public interface x {
  void M();
}
