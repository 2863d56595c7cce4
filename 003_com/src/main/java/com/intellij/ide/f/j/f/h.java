package com.intellij.ide.f.j.f;

public class h extends RuntimeException {
  public h(String message, long key) {
    super(message);
  }
}
