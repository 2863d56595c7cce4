package com.intellij.ide.remote;

/** Matches one property name of a JSON document. */
public final class InvokeTarget {
  private final String name;

  public InvokeTarget(String name) {
    this.name = name;
  }

  boolean matches(String name) {
    return this.name.equals(name);
  }
}
