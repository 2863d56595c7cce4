package com.intellij.ide.f.M;

public class T extends L {
  public T(J store, Throwable cause) {
    super(String.valueOf(cause), cause);
  }
}
