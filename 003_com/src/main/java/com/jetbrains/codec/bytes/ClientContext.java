/*
 * Abstract base with three package-private operations, each keyed by a whole long or by char,
 * short and int parts.
 */
package com.jetbrains.codec.bytes;

public abstract class ClientContext {
  abstract boolean equalsBytes(ClientContext other, long key);

  abstract ClientContext sliceWithKey(char keyHigh, short keyMid, int keyLow);

  abstract ClientContext withKey(long key);
}
