package com.jetbrains.codeWithMe.model;

public class ArgPacker {
  private static final Object[] cache;
  private static final String[] names;

  // Decodes the encoded string in the slot selected by the key, stores it in names and returns the slot.
  private static int decryptSlot(long longKey, long highKey) {
    long key = (longKey ^ ((highKey << 48) | highKey));
    int nameIndex = (int) (key >>> 46);
    // A slot already filled in names returns at once, so each slot is decoded only once; cache
    // keeps the encoded form.
    if (names[nameIndex] != null) return nameIndex;
    Object cached = cache[nameIndex];
    if (!(cached instanceof String)) return nameIndex;
    // Bits 42 to 47 of the key pick the shift; selector 63 falls to the default.
    int shift = switch ((int) (key >>> 42 & 63L)) {case 0 -> 4;case 1 -> 24;case 2 -> 48;case 3 -> 20;case 4 -> 60;case 5 -> 47;case 6 -> 57;case 7 -> 46;case 8 -> 36;case 9 -> 55;case 10 -> 61;case 11 -> 40;case 12 -> 3;case 13 -> 15;case 14 -> 31;case 15 -> 28;case 16 -> 19;case 17 -> 14;case 18 -> 50;case 19 -> 21;case 20 -> 42;case 21 -> 23;case 22 -> 59;case 23 -> 11;case 24 -> 26;case 25 -> 39;case 26 -> 8;case 27 -> 43;case 28 -> 58;case 29 -> 30;case 30 -> 10;case 31 -> 34;case 32 -> 51;case 33 -> 62;case 34 -> 1;case 35 -> 29;case 36 -> 52;case 37 -> 45;case 38 -> 5;case 39 -> 41;case 40 -> 35;case 41 -> 63;case 42 -> 25;case 43 -> 37;case 44 -> 7;case 45 -> 33;case 46 -> 2;case 47 -> 27;case 48 -> 54;case 49 -> 13;case 50 -> 18;case 51 -> 0;case 52 -> 44;case 53 -> 22;case 54 -> 16;case 55 -> 12;case 56 -> 53;case 57 -> 56;case 58 -> 49;case 59 -> 17;case 60 -> 38;case 61 -> 6;case 62 -> 9;default -> 32;};
    int[] mask = new int[6];
    for (int i = 0; i < 6; i++) {
      int b = (int) (key >>> 7*(5 - i) & 127L);
      b -= shift;
      // Subtraction wraps modulo 128, so 5 minus shift 24 gives 109.
      if (b < 0) b += 128;
      mask[i] = b;
    }
    char[] chars = ((String) cached).toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int b = (mask[i % mask.length]);
      // A zero mask value stops decoding and leaves the remaining chars as stored.
      if (b == 0) break;
      chars[i] ^= b;
    }
    names[nameIndex] = new String(chars);
    return nameIndex;
  }
}
