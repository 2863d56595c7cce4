/*
 * Implements KeyHolder by storing a class and an int tag in final fields.
 */
package com.jetbrains.codec.bytes;

final class KeyDescriptor implements KeyHolder {
  private final Class<?> type;
  private final int tag;

  KeyDescriptor(Class<?> type, long key, int tag) {
    this.type = type;
    this.tag = tag;
  }
}
