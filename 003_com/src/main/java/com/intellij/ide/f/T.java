package com.intellij.ide.f;

public class T extends RuntimeException {
  public T(String message) {
    super(message);
  }
}
