package com.intellij.ide.f.M;

public class fo {
  private final String name;

  public fo(long key, String name) {
    this.name = name;
  }
}
