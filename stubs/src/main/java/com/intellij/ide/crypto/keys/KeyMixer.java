// Stand-in for the key-mixing runtime that the obfuscated string tables load with (outside code that can't be had):
// a fixed function of its seeds, nothing more.
package com.intellij.ide.crypto.keys;

public final class KeyMixer {
   private final long key;

   private KeyMixer(long key) {
      this.key = key;
   }

   public static KeyMixer create(long first, long second, Object context) {
      return new KeyMixer(first ^ Long.rotateLeft(second, 29));
   }

   public long mix(long value) {
      long z = (key ^ value) * 0x9E3779B97F4A7C15L;
      return z ^ (z >>> 31);
   }
}
