package com.intellij.ide.f.S;

/** The link formatter of a named licence holder. */
public class s implements com.intellij.ide.f.j.MJ {
  private final String name;

  public s(String name, long key) {
    this.name = name;
  }
}
