/*
 * An unchecked exception built from a message and a cause, extending IllegalStateException.
 */
package com.jetbrains.codec.bytes;

public class DecodeException extends IllegalStateException {
  public DecodeException(String message, char keyHigh, Throwable cause, short keyMid, int keyLow) {
    super(message, cause);
  }
}
