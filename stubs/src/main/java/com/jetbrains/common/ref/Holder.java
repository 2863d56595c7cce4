// Stand-in for a shared helper library of the product's maker (outside code), not the real thing.
package com.jetbrains.common.ref;

/** A mutable box around one value. */
public class Holder<T> {
  private T value;

  public Holder(T value, long key) {
    this.value = value;
  }
}
