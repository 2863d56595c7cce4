/*
 * Declares one method that maps a long key to a String and may throw IllegalAccessException.
 */
package com.jetbrains.codec.bytes;

public interface Keyed {
  String toHex(long key) throws IllegalAccessException;
}
