/*
 * Hands its bytes to EncodedBytes with the long key split into top 16 bits, next 16 bits and low
 * 32 bits.
 */
package com.jetbrains.codec.bytes;

public final class ConnectionContext extends EncodedBytes {
  public ConnectionContext(byte[] data, long key, boolean validate) {
    // For key 0x0001000200000003 this passes char 1, short 2 and int 3.
    super((char) (key >>> 48), data, (short) (key >>> 32), validate, (int) key);
  }
}
