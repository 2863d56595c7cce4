// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util;

/** A holder of one value. */
public class Ref<T> {
  private T value;

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
