/*
 * Builds a machine identifier string and decides whether the host hardware looks virtual.
 * getMachineId may first anonymize the given id through MachineIdManager and convert it with
 * reflectively resolved methods. It then prefixes one of two strings chosen by a boolean check
 * that receives its long key split into char, short and int parts. isVirtualHardware rebuilds that
 * long, fetches a product/vendor pair and matches it against name lists, prefixes and substrings.
 * getOsHardwareInfo picks a reader by the current OS: a WMI query, the macOS IOKit registry, or
 * two files. Every string constant comes from decodeString, which reads tables that the static
 * initializer must fill before any method runs.
 */
package com.intellij.ide.remote;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class HardwareIdentity {
  private static final Logger LOG;
  /**
   * The 27 unmasked entries produced by the static initializer. decodeString indexes into them, so
   * each computed index must fall in 0..26.
   */
  private static final String[] strings;
  /**
   * Per-index results of decodeString. Each slot stays null until its first lookup, after which
   * the same interned string is returned.
   */
  private static final String[] stringCache;

  /**
   * Returns a decoded prefix followed by the id. When rn is false, the id is str exactly as
   * passed. When rn is true, str must not be empty; it is anonymized, then turned into a string
   * through a reflective from-bytes call and a reflective to-string call.
   */
  static String getMachineId(long j, String str) {
    try {
      // Splits dj into its top 16 bits (djd), the next 16 bits (djc) and the low 32 bits (djb).
      // For example, dj = 0x0001000200000003 gives djd = 1, djc = 2 and djb = 3.
      long dj = j ^ 0x42AEFEFCB8C0L;
      int djd = (int)(dj >>> 48);
      int djc = (int)((dj << 16) >>> 48);
      int djb = (int)((dj << 32) >>> 32);
      boolean rn = RuntimeFlags.enabled();
      String x = str;
      if (rn) {
        if (str.isEmpty()) {
          throw new IllegalArgumentException(decodeString(-1605338020, 1605359098, (int) j));
        }
        x = MachineIdManager.INSTANCE.getAnonymizedMachineId(str);
      }
      String y = x;
      if (rn) {
        // A null anonymized id is replaced by a fixed decoded string instead of failing later in
        // getBytes.
        if (x == null) {
          y = decodeString(-1605338019, -1605349453, (int) j);
        } else {
          // members are resolved reflectively from encoded references
          Object[] bytesArgs = ArgPacker.pack(x.getBytes(StandardCharsets.UTF_8));
          Method fromBytesMethod = ArgPacker.resolveMethod(7972035025481740482L, j);
          Object wrapped;
          try {
            wrapped = fromBytesMethod.invoke(null, bytesArgs);
          } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the invoked method's own exception.
            // The same pattern follows every invoke in this class.
            throw e.getTargetException();
          }
          Object[] noArgs = ArgPacker.pack();
          Method toStringMethod = ArgPacker.resolveMethod(7852276365587009126L, j);
          try {
            y = (String) toStringMethod.invoke(wrapped, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Packs the three parts in the char, short, int shape that isVirtualHardware takes. That
      // method rebuilds the original dj from them.
      Object[] keyArgs = ArgPacker.pack((char) djd, (short) djc, djb);
      Method checkMethod = ArgPacker.resolveMethod(7971948030845282168L, j);
      boolean virtual;
      try {
        virtual = (Boolean) checkMethod.invoke(null, keyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The boolean result of the check selects which of two decoded prefixes goes in front of y.
      String prefix = virtual ? decodeString(-1605338018, 1605358148, (int) j) : decodeString(-1605338017, -1605354820, (int) j);
      return prefix + y;
    } catch (Throwable t) {
      // Any failure, checked or not, leaves the method unwrapped and undeclared, because
      // sneakyThrow only rethrows it.
      throw sneakyThrow(t);
    }
  }

  /**
   * Answers true when the product or vendor reported for this machine matches any of several
   * decoded names, prefixes or substrings. It answers false when rn is true and no hardware info
   * is available.
   */
  private static boolean isVirtualHardware(char j, short z, int b) {
    try {
      // Reverses the split in getMachineId. For example, j = 1, z = 2 and b = 3 give dj =
      // 0x0001000200000003. The shift pairs on z and b drop their sign extension so that negative
      // parts do not spill into the higher bits.
      long dj = (((long) j) << 48) | ((((long) z) << 48) >>> 16) | ((((long) b) << 32) >>> 32);
      boolean rn = RuntimeFlags.enabled();
      // The lookup key is dj masked with a constant. It reaches the resolved method in the same
      // single-long shape that getOsHardwareInfo takes.
      Object[] infoArgs = ArgPacker.pack(dj ^ 0x4D0857988292L);
      Method infoMethod = ArgPacker.resolveMethod(-2999033973728292810L, dj);
      Pair<String, String> info;
      try {
        info = (Pair<String, String>) infoMethod.invoke(null, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object productValue = info;
      if (rn) {
        if (info == null) return false;
        productValue = info.first;
      }

      String product = (String) productValue;
      String vendor = info.second;

      boolean result;
      // Six decoded product names are passed to a static factory whose result is the matcher
      // object.
      Object[] productNames = ArgPacker.pack(
              decodeString(1588380824, -1588391558, (int) dj),
              decodeString(1588380825, -1588387101, (int) dj),
              decodeString(1588380826, -1588378084, (int) dj),
              decodeString(1588380827, -1588393741, (int) dj),
              decodeString(1588380820, 1588366072, (int) dj),
              decodeString(1588380821, 1588386729, (int) dj));
      Method productMatcherMethod = ArgPacker.resolveMethod(-2998936573799649644L, dj);
      Object productMatcher;
      try {
        productMatcher = productMatcherMethod.invoke(null, productNames);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] productArgs = ArgPacker.pack(product);
      // The match call is resolved from the same reference in both the product and vendor checks.
      // Only the matcher object and the argument differ.
      Method matchMethod = ArgPacker.resolveMethod(-2899582851566944100L, dj);
      try {
        result = (Boolean) matchMethod.invoke(productMatcher, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With rn false, only the product-list result counts. With rn true, a hit returns at once
      // and a miss falls through to the vendor list.
      if (!rn) return result;
      if (result) return true;

      Object[] vendorNames = ArgPacker.pack(
              decodeString(1588380822, 1588363432, (int) dj),
              decodeString(1588380823, 1588374345, (int) dj),
              decodeString(1588380816, -1588381784, (int) dj),
              decodeString(1588380817, -1588393755, (int) dj));
      Method vendorMatcherMethod = ArgPacker.resolveMethod(-2998850902922769950L, dj);
      Object vendorMatcher;
      try {
        vendorMatcher = vendorMatcherMethod.invoke(null, vendorNames);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] vendorArgs = ArgPacker.pack(vendor);
      Method vendorMatchMethod = ArgPacker.resolveMethod(-2899582851566944100L, dj);
      try {
        result = (Boolean) vendorMatchMethod.invoke(vendorMatcher, vendorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!rn) return result;
      if (result) return true;

      // A null product or vendor from the reader makes these string tests throw. The throw is
      // rethrown unchanged through sneakyThrow.
      result = product.startsWith(decodeString(1588380818, -1588377199, (int) dj));
      // The extra product/vendor prefix pair is tested only when b is non-negative and z is
      // positive. The second product prefix then replaces the first for the combined vendor test
      // below.
      if (b >= 0 && z > 0) {
        if (result && vendor.startsWith(decodeString(1588380819, 1588379811, (int) dj))) return true;
        result = product.startsWith(decodeString(1588380812, 1588368586, (int) dj));
      }
      // result carries the product prefix test. A true result only counts if the vendor starts
      // with, or contains, its own decoded string.
      if (result && (vendor.startsWith(decodeString(1588380813, 1588374158, (int) dj)) ||
                     vendor.contains(decodeString(1588380814, 1588364225, (int) dj))))
        return true;

      // Last resort: a vendor prefix on its own is enough.
      return vendor.startsWith(decodeString(1588380815, -1588371707, (int) dj));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a product/vendor pair for the running OS, or null for any other OS or any failure.
   * Each branch hands its reader a key derived from j with a different constant.
   */
  private static Pair<String, String> getOsHardwareInfo(long j) {
    try {
      long dj1 = j ^ 0x6CA6ED308BB8L;
      long dj2 = j ^ 0x43920DD792F0L;
      long dj3 = j ^ 0x78078001934AL;
      try {
        Object[] args;
        Method reader;
        // The int table read from the resolved field maps OS.CURRENT's ordinal to a branch number
        // 1 to 3. Any other value means no reader, and the method returns null.
        switch (((int[]) ArgPacker.resolveField(6120613090327210307L, j).get(null))[OS.CURRENT.ordinal()]) {
          case 1 -> {
            args = ArgPacker.pack(dj1);
            reader = ArgPacker.resolveMethod(6120546426945682589L, j);
          }
          case 2 -> {
            args = ArgPacker.pack(dj2);
            reader = ArgPacker.resolveMethod(6120808220047649749L, j);
          }
          case 3 -> {
            args = ArgPacker.pack(dj3);
            reader = ArgPacker.resolveMethod(6120710498265320931L, j);
          }
          default -> {
            return null;
          }
        }
        try {
          return (Pair<String, String>) reader.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable t) {
        ((Logger) ArgPacker.resolveField(6120884538294381721L, j).get(null)).debug(t);
        return null;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs one WMI query and returns the first row's two string fields. It returns null when there
   * are no rows or when a field is not a String.
   */
  private static Pair<String, String> readWmiPair(long j) throws Exception {
    boolean rn = RuntimeFlags.disabled();
    // COM must be initialized on this thread before WbemcliUtil can query. The value 2 is the
    // apartment-threaded mode.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    WbemcliUtil.WmiQuery<WmiField> query = new WbemcliUtil.WmiQuery<>(decodeString(-469447262, -469460531, (int) j), WmiField.class);
    // Waits up to 2000 milliseconds for the query to finish.
    WbemcliUtil.WmiResult<WmiField> wmi = query.execute(2000);
    Object prod = wmi;
    if (!rn) {
      // Only row 0 is read, so extra rows are ignored.
      if (wmi.getResultCount() <= 0) return null;
      prod = wmi.getValue((WmiField) ArgPacker.resolveField(-2357125678003784373L, j).get(null), 0);
    }
    Object manu = wmi.getValue((WmiField) ArgPacker.resolveField(-2355887626341557833L, j).get(null), 0);
    if (!rn && !(prod instanceof String)) return null;
    if (!rn && !(manu instanceof String)) return null;
    return new Pair<>((String) prod, (String) manu);
  }

  /**
   * Reads two byte-array properties from one matched IOKit service and returns them as strings.
   * The board object is released once both reads are done.
   */
  private static Pair<String, String> readMacIoRegistry(long j) {
    boolean rn = RuntimeFlags.enabled();
    IOKit.IOService board = IOKitUtil.getMatchingService(decodeString(82040043, -82020804, (int) j));

    int productKey = rn ? 1 : 0;
    // For non-negative j, the product property key is a fixed decoded index, and a missing service
    // returns null when rn is true.
    if (j >= 0L) {
      if (rn && board == null) return null;
      productKey = 82040040;
    }
    byte[] bytes = board.getByteArrayProperty(decodeString(productKey, -82046061, (int) j));
    // Native.toString stops at the first NUL byte, so trailing padding in the property does not
    // reach the string.
    String prod = rn && bytes == null ? null : Native.toString(bytes, StandardCharsets.UTF_8);

    bytes = board.getByteArrayProperty(decodeString(82040041, 82049236, (int) j));
    String manu = rn && bytes == null ? null : Native.toString(bytes, StandardCharsets.UTF_8);

    // Both property reads must happen before release, since the service object is not usable
    // afterwards.
    board.release();

    String required = prod;
    // For positive j with rn true, a pair is returned only if both prod and manu are non-null.
    // Otherwise only prod must be non-null.
    if (j > 0L && rn) {
      if (prod == null) return null;
      required = manu;
    }
    return required != null ? new Pair<>(prod, manu) : null;
  }

  /**
   * Reads two files under one decoded directory and trims each value, which removes surrounding
   * whitespace and the trailing newline. Any read error propagates to the caller.
   */
  private static Pair<String, String> readFilePair(long j) throws Exception {
    Path root = Path.of(decodeString(-1992960676, -1992967117, (int) j));
    String prod = Files.readString(root.resolve(decodeString(-1992960675, -1992958609, (int) j))).trim();
    String manu = Files.readString(root.resolve(decodeString(-1992960674, -1992968137, (int) j))).trim();
    return new Pair<>(prod, manu);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // START RESOURCE DECRYPTOR

  static {
    // Unpacks the length-prefixed chunks of two packed blocks, unmasking each chunk with a per-block key
    String[] decoded = new String[27];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk's length is given here. Each later chunk length is the character that
    // directly follows the previous chunk.
    char chunkLength = '\u0019';
    int offset = -1;
    int mask = 119;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int n = 0;
      do {
        int salt;
        // salt cycles through seven values by position. For example, the first character of a
        // chunk in the first block is XORed with 119 ^ 22 = 97.
        switch (n % 7) {
          case 0 -> salt = 22;
          case 1 -> salt = 23;
          case 2 -> salt = 86;
          case 3 -> salt = 38;
          case 4 -> salt = 11;
          case 5 -> salt = 7;
          default -> salt = 44;
        }
        chars[n] = (char) (chars[n] ^ (mask ^ salt));
        n++;
      } while (n < chars.length);
      decoded[count++] = new String(chars).intern();
      // Advances past the chunk. If data remains, the character at the new offset is the next
      // chunk's length.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // After the first block runs out, the second block is loaded with its own first-chunk length
      // of 10 and mask 55. Running out again ends the loop.
      if (lastBlock) break;
      packed = "";
      packedLength = "".length();
      chunkLength = '\n';
      offset = -1;
      mask = 55;
      lastBlock = true;
    }
    strings = decoded;
    stringCache = new String[27];
    // LOG is assigned only after the string tables are ready.
    LOG = Logger.getInstance(HardwareIdentity.class);
  }

  /**
   * Lazily unmasks strings[idx] and caches the result. p and k together pick the index, and q and
   * k together pick the starting keys. Callers pass the low 32 bits of their key as k, so the same
   * p refers to different slots under different keys.
   */
  private static String decodeString(int p, int q, int k) {
    // For example, if p ^ k is 0x1156, then idx = 0x1156 ^ 0x1154 = 2.
    int idx = (p ^ k ^ 0x1154) & 0xFFFF;
    if (stringCache[idx] == null) {
      char[] chars = strings[idx].toCharArray();
      int i;
      // The low byte of the entry's first character selects an offset i from a fixed 256-entry
      // table. That offset is subtracted from both starting keys.
      switch (chars[0] & 255) {
        case 0 -> i = 16;
        case 1 -> i = 33;
        case 2 -> i = 199;
        case 3 -> i = 140;
        case 4 -> i = 227;
        case 5 -> i = 9;
        case 6 -> i = 119;
        case 7 -> i = 176;
        case 8 -> i = 148;
        case 9 -> i = 106;
        case 10 -> i = 48;
        case 11 -> i = 209;
        case 12 -> i = 191;
        case 13 -> i = 250;
        case 14 -> i = 108;
        case 15 -> i = 239;
        case 16 -> i = 8;
        case 17 -> i = 7;
        case 18 -> i = 84;
        case 19 -> i = 60;
        case 20 -> i = 181;
        case 21 -> i = 92;
        case 22 -> i = 224;
        case 23 -> i = 55;
        case 24 -> i = 38;
        case 25 -> i = 236;
        case 26 -> i = 141;
        case 27 -> i = 242;
        case 28 -> i = 147;
        case 29 -> i = 32;
        case 30 -> i = 12;
        case 31 -> i = 125;
        case 32 -> i = 51;
        case 33 -> i = 105;
        case 34 -> i = 226;
        case 35 -> i = 170;
        case 36 -> i = 49;
        case 37 -> i = 130;
        case 38 -> i = 169;
        case 39 -> i = 59;
        case 40 -> i = 83;
        case 41 -> i = 246;
        case 42 -> i = 163;
        case 43 -> i = 162;
        case 44 -> i = 21;
        case 45 -> i = 45;
        case 46 -> i = 149;
        case 47 -> i = 253;
        case 48 -> i = 29;
        case 49 -> i = 225;
        case 50 -> i = 6;
        case 51 -> i = 138;
        case 52 -> i = 131;
        case 53 -> i = 204;
        case 54 -> i = 61;
        case 55 -> i = 196;
        case 56 -> i = 228;
        case 57 -> i = 64;
        case 58 -> i = 233;
        case 59 -> i = 80;
        case 60 -> i = 255;
        case 61 -> i = 56;
        case 62 -> i = 155;
        case 63 -> i = 172;
        case 64 -> i = 71;
        case 65 -> i = 17;
        case 66 -> i = 238;
        case 67 -> i = 35;
        case 68 -> i = 166;
        case 69 -> i = 75;
        case 70 -> i = 129;
        case 71 -> i = 156;
        case 72 -> i = 252;
        case 73 -> i = 164;
        case 74 -> i = 68;
        case 75 -> i = 98;
        case 76 -> i = 76;
        case 77 -> i = 95;
        case 78 -> i = 18;
        case 79 -> i = 223;
        case 80 -> i = 41;
        case 81 -> i = 96;
        case 82 -> i = 180;
        case 83 -> i = 254;
        case 84 -> i = 173;
        case 85 -> i = 62;
        case 86 -> i = 218;
        case 87 -> i = 104;
        case 88 -> i = 152;
        case 89 -> i = 251;
        case 90 -> i = 139;
        case 91 -> i = 122;
        case 92 -> i = 58;
        case 93 -> i = 85;
        case 94 -> i = 2;
        case 95 -> i = 67;
        case 96 -> i = 107;
        case 97 -> i = 219;
        case 98 -> i = 214;
        case 99 -> i = 144;
        case 100 -> i = 50;
        case 101 -> i = 200;
        case 102 -> i = 159;
        case 103 -> i = 117;
        case 104 -> i = 20;
        case 105 -> i = 222;
        case 106 -> i = 10;
        case 107 -> i = 36;
        case 108 -> i = 192;
        case 109 -> i = 205;
        case 110 -> i = 231;
        case 111 -> i = 121;
        case 112 -> i = 46;
        case 113 -> i = 99;
        case 114 -> i = 208;
        case 115 -> i = 189;
        case 116 -> i = 66;
        case 117 -> i = 188;
        case 118 -> i = 221;
        case 119 -> i = 120;
        case 120 -> i = 23;
        case 121 -> i = 22;
        case 122 -> i = 165;
        case 123 -> i = 151;
        case 124 -> i = 110;
        case 125 -> i = 135;
        case 126 -> i = 154;
        case 127 -> i = 115;
        case 128 -> i = 213;
        case 129 -> i = 114;
        case 130 -> i = 128;
        case 131 -> i = 112;
        case 132 -> i = 134;
        case 133 -> i = 142;
        case 134 -> i = 113;
        case 135 -> i = 88;
        case 136 -> i = 235;
        case 137 -> i = 3;
        case 138 -> i = 24;
        case 139 -> i = 27;
        case 140 -> i = 97;
        case 141 -> i = 42;
        case 142 -> i = 26;
        case 143 -> i = 74;
        case 144 -> i = 237;
        case 145 -> i = 190;
        case 146 -> i = 202;
        case 147 -> i = 31;
        case 148 -> i = 86;
        case 149 -> i = 241;
        case 150 -> i = 245;
        case 151 -> i = 179;
        case 152 -> i = 93;
        case 153 -> i = 11;
        case 154 -> i = 171;
        case 155 -> i = 206;
        case 156 -> i = 207;
        case 157 -> i = 14;
        case 158 -> i = 249;
        case 159 -> i = 232;
        case 160 -> i = 43;
        case 161 -> i = 177;
        case 162 -> i = 65;
        case 163 -> i = 217;
        case 164 -> i = 182;
        case 165 -> i = 124;
        case 166 -> i = 178;
        case 167 -> i = 201;
        case 168 -> i = 30;
        case 169 -> i = 137;
        case 170 -> i = 195;
        case 171 -> i = 47;
        case 172 -> i = 15;
        case 173 -> i = 216;
        case 174 -> i = 78;
        case 175 -> i = 101;
        case 176 -> i = 54;
        case 177 -> i = 72;
        case 178 -> i = 185;
        case 179 -> i = 203;
        case 180 -> i = 39;
        case 181 -> i = 34;
        case 182 -> i = 57;
        case 183 -> i = 53;
        case 184 -> i = 118;
        case 185 -> i = 100;
        case 186 -> i = 187;
        case 187 -> i = 109;
        case 188 -> i = 126;
        case 189 -> i = 1;
        case 190 -> i = 19;
        case 191 -> i = 13;
        case 192 -> i = 184;
        case 193 -> i = 25;
        case 194 -> i = 194;
        case 195 -> i = 197;
        case 196 -> i = 160;
        case 197 -> i = 77;
        case 198 -> i = 229;
        case 199 -> i = 248;
        case 200 -> i = 28;
        case 201 -> i = 168;
        case 202 -> i = 215;
        case 203 -> i = 193;
        case 204 -> i = 143;
        case 205 -> i = 111;
        case 206 -> i = 183;
        case 207 -> i = 247;
        case 208 -> i = 157;
        case 209 -> i = 87;
        case 210 -> i = 230;
        case 211 -> i = 153;
        case 212 -> i = 175;
        case 213 -> i = 73;
        case 214 -> i = 63;
        case 215 -> i = 103;
        case 216 -> i = 243;
        case 217 -> i = 161;
        case 218 -> i = 136;
        case 219 -> i = 145;
        case 220 -> i = 212;
        case 221 -> i = 37;
        case 222 -> i = 79;
        case 223 -> i = 158;
        case 224 -> i = 220;
        case 225 -> i = 186;
        case 226 -> i = 240;
        case 227 -> i = 116;
        case 228 -> i = 69;
        case 229 -> i = 40;
        case 230 -> i = 127;
        case 231 -> i = 5;
        case 232 -> i = 234;
        case 233 -> i = 90;
        case 234 -> i = 150;
        case 235 -> i = 198;
        case 236 -> i = 244;
        case 237 -> i = 102;
        case 238 -> i = 133;
        case 239 -> i = 146;
        case 240 -> i = 0;
        case 241 -> i = 70;
        case 242 -> i = 123;
        case 243 -> i = 94;
        case 244 -> i = 210;
        case 245 -> i = 82;
        case 246 -> i = 211;
        case 247 -> i = 132;
        case 248 -> i = 91;
        case 249 -> i = 174;
        case 250 -> i = 44;
        case 251 -> i = 89;
        case 252 -> i = 81;
        case 253 -> i = 4;
        case 254 -> i = 52;
        default -> i = 167;
      }
      q ^= k;
      // Both bytes of q, after the XOR with k, become keys reduced modulo 256. For example, a low
      // byte of 5 with i = 16 gives 5 - 16 + 256 = 245.
      int o1 = (q & 255) - i;
      if (o1 < 0) o1 += 256;
      int o2 = ((q & 0xFFFF) >>> 8) - i;
      if (o2 < 0) o2 += 256;
      // Even and odd positions use separate running keys. After each character, its key becomes
      // the decoded character XOR the key rotated right by 3 bits within a byte. Each output
      // therefore depends on all earlier characters of the same parity.
      for (int n = 0; n < chars.length; n++) {
        if ((n % 2) == 0) {
          chars[n] = (char) (chars[n] ^ o1);
          o1 = (chars[n] ^ (o1 >>> 3 | o1 << 5)) & 255;
        } else {
          chars[n] = (char) (chars[n] ^ o2);
          o2 = (chars[n] ^ (o2 >>> 3 | o2 << 5)) & 255;
        }
      }
      // Interning keeps a single instance per decoded value. Later calls with the same index
      // return this cached string without decoding again.
      stringCache[idx] = new String(chars).intern();
    }
    return stringCache[idx];
  }

  // END RESOURCE DECRYPTOR
}
