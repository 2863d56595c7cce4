package com.intellij.ide.f.M;

public class L extends RuntimeException {
  public L(String message, Throwable cause) {
    super(message, cause);
  }
}
