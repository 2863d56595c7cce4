/*
 * Splits its long key into char, short and int parts for EncodedBytes, as ConnectionContext does.
 */
package com.jetbrains.codec.bytes;

final class ShiftedBytes extends EncodedBytes {
  ShiftedBytes(byte[] data, long key, boolean validate) {
    super((char) (key >>> 48), data, (short) (key >>> 32), validate, (int) key);
  }
}
