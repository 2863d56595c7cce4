/*
 * Holds a values array and a list of InvokeTarget entries, and answers JsonHandler callbacks by
 * reading and writing its own fields through ArgPacker.resolveField, which turns a constant
 * together with the caller's long key into a Field used reflectively on this instance. Each
 * callback first asks RuntimeFlags for a mode and then branches on int counters, boolean markers
 * and arrays held in those fields, so the same call can count, compare or store values depending
 * on that mode and on the sign of the key. String arguments are compared against text produced by
 * decodeString, which decodes entries of a static table filled in the class initializer and caches
 * the results. Any Throwable, checked or not, leaves every method through rethrow without being
 * wrapped.
 */
package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgPacker;

class ReflectivePropertyStore implements JsonHandler {
  private final Object[] values;
  private boolean initialized;
  private int refCount;
  private int hitCount;
  final InvokeTarget[] properties;
  final InvokeTarget productCode;

  /**
   * The two final fields are assigned before the reflective read in the next statement, so by the
   * time that read runs both already hold the constructor arguments; the values array takes its
   * length from the InvokeTarget array the resolved field returns.
   */
  ReflectivePropertyStore(InvokeTarget[] properties, InvokeTarget productCode, long l) {
    try {
      this.properties = properties;
      this.productCode = productCode;
      values = new Object[((InvokeTarget[])ArgPacker.resolveField(3736892083329916001L, l).get(this)).length];
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns either the first element of the resolved Object array or the whole array, depending on
   * whether a computed count equals an expected one; for example, with a positive key, the flag
   * enabled, the resolved boolean set and an array of length 1, the counts are 1 and 1 and element
   * 0 is returned, while a length of 3 returns the array itself.
   */
  Object getValues(long l) {
    try {
      boolean flag = RuntimeFlags.isEnabled();
      int actual = ArgPacker.resolveField(-9037180806292725739L, l).getBoolean(this) ? 1 : 0;
      int expected = flag ? 1 : 0;
      // With a non-positive key the comparison is between the resolved boolean and the runtime
      // flag, each as 0 or 1; with a positive key the expected count becomes 1.
      if (l > 0L) {
        if (flag) {
          // A cleared boolean while the flag is enabled short-circuits to null before the array is
          // read.
          if (actual == 0)
            return null;
          actual = ((Object[])ArgPacker.resolveField(-9037112446609016466L, l).get(this)).length;
        }
        expected = 1;
      }
      if (actual == expected)
        return ((Object[])ArgPacker.resolveField(-9037112446609016466L, l).get(this))[0];
      return (Object[])ArgPacker.resolveField(-9037112446609016466L, l).get(this);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean invokeByName(String string, String string2, long l) {
    try {
      boolean flag = RuntimeFlags.isEnabled();
      int depth = ArgPacker.resolveField(-9077351087785362454L, l).getInt(this);
      if (!flag) {
        if (l >= 0L)
          return (depth & 1) != 0;
        if (depth != 0 || string == null)
          return true;
        return (ArgPacker.resolveField(-9077226265072987773L, l).getInt(this) & 1) != 0;
      }
      if (depth != 1 || string == null)
        return true;
      if (ArgPacker.resolveField(-9077226265072987773L, l).getInt(this) != 2)
        return true;
      // A name equal to the decoded string triggers a call of the resolved method on the object
      // held in the resolved field, with the second argument packed as its arguments; a true
      // answer sets the resolved boolean field.
      if (string.equals(decodeString(-522051810 - 13765, -522051810 - 31293, (int)l))) {
        Object target = ArgPacker.resolveField(-9077159576725550984L, l).get(this);
        Object[] arguments = ArgPacker.pack(string2);
        Method method = ArgPacker.resolveMethod(-8803406052297736460L, l);
        boolean matched;
        try {
          matched = ((Boolean)method.invoke(target, arguments)).booleanValue();
        } catch (InvocationTargetException e) {
          // Unwrapping the InvocationTargetException lets the method's own exception reach the
          // outer catch and leave unchanged through rethrow.
          throw e.getTargetException();
        }
        if (matched)
          ArgPacker.resolveField(-9077454371289653114L, l).setBoolean(this, true);
      }
      // For each InvokeTarget the resolved method is asked about the name, and each target that
      // answers true gets the second argument stored at its own index in the resolved Object
      // array, so the two arrays are matched by position.
      for (int n = 0; n < ((InvokeTarget[])ArgPacker.resolveField(-9077526655850058309L, l).get(this)).length; ++n) {
        InvokeTarget[] targets = (InvokeTarget[])ArgPacker.resolveField(-9077526655850058309L, l).get(this);
        // with a non-positive key the array itself reaches the Boolean cast below
        Object matched = targets;
        if (l > 0L) {
          InvokeTarget target = targets[n];
          Object[] arguments = ArgPacker.pack(string);
          Method method = ArgPacker.resolveMethod(-8803406052297736460L, l);
          try {
            matched = method.invoke(target, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (((Boolean)matched).booleanValue())
          ((Object[])ArgPacker.resolveField(-9077384673690338819L, l).get(this))[n] = string2;
      }
      return true;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean checkAndIncrement(char id, short n, String expectedValue, int n3) {
    try {
      // the three arguments together form the key
      long compoundKey = (long)id << 48 | (long)n << 48 >>> 16 | (long)n3 << 32 >>> 32;
      boolean flag = RuntimeFlags.isEnabled();
      boolean matches = decodeString(-996000930 - 28295, 996000930 + 24606, (int)compoundKey).equals(expectedValue);
      if (!flag)
        return matches;
      if (!matches)
        return false;
      ArgPacker.resolveField(-6374415953328071067L, compoundKey).setInt(this, ArgPacker.resolveField(-6374415953328071067L, compoundKey).getInt(this) + 1);
      return true;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean checkAndDecrement(long l, String string2) {
    try {
      boolean flag = RuntimeFlags.isActive();
      boolean matches = decodeString(-464643150 - 7889, -464643150 - 23498, (int)l).equals(string2);
      // While active it only reports the comparison; while inactive it always returns true, and
      // only a matching string lowers the resolved int field by one.
      if (flag)
        return matches;
      if (!matches)
        return true;
      ArgPacker.resolveField(-7512957585836724656L, l).setInt(this, ArgPacker.resolveField(-7512957585836724656L, l).getInt(this) - 1);
      return true;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean tryEnter(String string, long l) {
    try {
      boolean flag = RuntimeFlags.isEnabled();
      if (l >= 0L && flag) {
        ArgPacker.resolveField(2577237323861274688L, l).setInt(this, ArgPacker.resolveField(2577237323861274688L, l).getInt(this) + 1);
        if (string != null)
          return false;
      }
      // A level above 1 refuses entry in both modes; while enabled, entry also needs the counter,
      // already raised above, to be at most 2, so with a counter that started at 2 the call raises
      // it to 3 and returns false.
      int level = ArgPacker.resolveField(2577708500819352105L, l).getInt(this);
      if (!flag)
        return level <= 1;
      if (level > 1)
        return false;
      return ArgPacker.resolveField(2577237323861274688L, l).getInt(this) <= 2;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean release(@Nullable String string, char id, short n, int n3) {
    try {
      // the three arguments together form the key
      long compoundKey = (long)id << 48 | (long)n << 48 >>> 16 | (long)n3 << 32 >>> 32;
      boolean flag = RuntimeFlags.isEnabled();
      boolean result = true;
      try {
        // A non-null string skips all checks and returns true after the counter is lowered.
        if (string == null) {
          int state = ArgPacker.resolveField(-7125306475434597135L, compoundKey).getInt(this);
          if (!flag) {
            // While disabled the result is just the low bit of the resolved state.
            result = (state & 1) != 0;
          } else if (state == 1 && ArgPacker.resolveField(-7125785280860615016L, compoundKey).getInt(this) == 2) {
            if (ArgPacker.resolveField(-7125414157535101027L, compoundKey).getBoolean(this)) {
              result = false;
            } else {
              for (int index = 0; index < ((Object[])ArgPacker.resolveField(-7125344975319030042L, compoundKey).get(this)).length; ) {
                ((Object[])ArgPacker.resolveField(-7125344975319030042L, compoundKey).get(this))[index] = null;
                index++;
                // leaves without decrementing the counter
                if (n < 0)
                  return true;
              }
            }
          }
        }
      } catch (Throwable e) {
        // Lowers the counter before rethrowing, so a failure inside the checks still balances the
        // call the same way as the normal exit below.
        ArgPacker.resolveField(-7125785280860615016L, compoundKey).setInt(this, ArgPacker.resolveField(-7125785280860615016L, compoundKey).getInt(this) - 1);
        throw e;
      }
      ArgPacker.resolveField(-7125785280860615016L, compoundKey).setInt(this, ArgPacker.resolveField(-7125785280860615016L, compoundKey).getInt(this) - 1);
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Picks a slot from the low 16 bits of the seed XOR the index key XOR 28631, decodes that table
   * entry once and returns the cached interned string on later calls with the same slot.
   */
  private static String decodeString(int indexKey, int charKey, int seed) {
    int integer = (seed ^ indexKey ^ 28631) & 65535;
    if (stringCache[integer] == null) {
      char[] toChar = stringTable[integer].toCharArray();
      // The low byte of the entry's first character is mapped through the switch to a starting
      // step value; any value not listed, which here can only be 255, maps to 167.
      int step = toChar[0] & 255;
      switch(step) {
      case 0:step = 230;break;
      case 1:step = 219;break;
      case 2:step = 112;break;
      case 3:step = 148;break;
      case 4:step = 123;break;
      case 5:step = 9;break;
      case 6:step = 217;break;
      case 7:step = 102;break;
      case 8:step = 218;break;
      case 9:step = 47;break;
      case 10:step = 96;break;
      case 11:step = 200;break;
      case 12:step = 231;break;
      case 13:step = 24;break;
      case 14:step = 40;break;
      case 15:step = 177;break;
      case 16:step = 233;break;
      case 17:step = 169;break;
      case 18:step = 51;break;
      case 19:step = 20;break;
      case 20:step = 131;break;
      case 21:step = 156;break;
      case 22:step = 139;break;
      case 23:step = 155;break;
      case 24:step = 213;break;
      case 25:step = 100;break;
      case 26:step = 92;break;
      case 27:step = 141;break;
      case 28:step = 159;break;
      case 29:step = 223;break;
      case 30:step = 2;break;
      case 31:step = 29;break;
      case 32:step = 94;break;
      case 33:step = 166;break;
      case 34:step = 50;break;
      case 35:step = 174;break;
      case 36:step = 133;break;
      case 37:step = 78;break;
      case 38:step = 212;break;
      case 39:step = 158;break;
      case 40:step = 106;break;
      case 41:step = 220;break;
      case 42:step = 127;break;
      case 43:step = 144;break;
      case 44:step = 81;break;
      case 45:step = 175;break;
      case 46:step = 142;break;
      case 47:step = 134;break;
      case 48:step = 18;break;
      case 49:step = 178;break;
      case 50:step = 113;break;
      case 51:step = 149;break;
      case 52:step = 12;break;
      case 53:step = 122;break;
      case 54:step = 227;break;
      case 55:step = 44;break;
      case 56:step = 202;break;
      case 57:step = 56;break;
      case 58:step = 98;break;
      case 59:step = 239;break;
      case 60:step = 198;break;
      case 61:step = 116;break;
      case 62:step = 65;break;
      case 63:step = 93;break;
      case 64:step = 104;break;
      case 65:step = 3;break;
      case 66:step = 251;break;
      case 67:step = 196;break;
      case 68:step = 85;break;
      case 69:step = 67;break;
      case 70:step = 33;break;
      case 71:step = 226;break;
      case 72:step = 68;break;
      case 73:step = 27;break;
      case 74:step = 115;break;
      case 75:step = 72;break;
      case 76:step = 182;break;
      case 77:step = 75;break;
      case 78:step = 241;break;
      case 79:step = 83;break;
      case 80:step = 36;break;
      case 81:step = 97;break;
      case 82:step = 82;break;
      case 83:step = 26;break;
      case 84:step = 4;break;
      case 85:step = 179;break;
      case 86:step = 215;break;
      case 87:step = 37;break;
      case 88:step = 95;break;
      case 89:step = 185;break;
      case 90:step = 160;break;
      case 91:step = 154;break;
      case 92:step = 190;break;
      case 93:step = 7;break;
      case 94:step = 229;break;
      case 95:step = 59;break;
      case 96:step = 221;break;
      case 97:step = 54;break;
      case 98:step = 224;break;
      case 99:step = 41;break;
      case 100:step = 255;break;
      case 101:step = 16;break;
      case 102:step = 163;break;
      case 103:step = 146;break;
      case 104:step = 128;break;
      case 105:step = 19;break;
      case 106:step = 250;break;
      case 107:step = 111;break;
      case 108:step = 80;break;
      case 109:step = 13;break;
      case 110:step = 6;break;
      case 111:step = 31;break;
      case 112:step = 186;break;
      case 113:step = 189;break;
      case 114:step = 84;break;
      case 115:step = 176;break;
      case 116:step = 64;break;
      case 117:step = 188;break;
      case 118:step = 10;break;
      case 119:step = 108;break;
      case 120:step = 58;break;
      case 121:step = 180;break;
      case 122:step = 66;break;
      case 123:step = 32;break;
      case 124:step = 101;break;
      case 125:step = 121;break;
      case 126:step = 211;break;
      case 127:step = 235;break;
      case 128:step = 30;break;
      case 129:step = 252;break;
      case 130:step = 11;break;
      case 131:step = 125;break;
      case 132:step = 14;break;
      case 133:step = 124;break;
      case 134:step = 91;break;
      case 135:step = 48;break;
      case 136:step = 138;break;
      case 137:step = 38;break;
      case 138:step = 238;break;
      case 139:step = 147;break;
      case 140:step = 46;break;
      case 141:step = 62;break;
      case 142:step = 35;break;
      case 143:step = 49;break;
      case 144:step = 171;break;
      case 145:step = 157;break;
      case 146:step = 118;break;
      case 147:step = 140;break;
      case 148:step = 249;break;
      case 149:step = 244;break;
      case 150:step = 145;break;
      case 151:step = 63;break;
      case 152:step = 248;break;
      case 153:step = 232;break;
      case 154:step = 87;break;
      case 155:step = 132;break;
      case 156:step = 52;break;
      case 157:step = 150;break;
      case 158:step = 53;break;
      case 159:step = 214;break;
      case 160:step = 55;break;
      case 161:step = 39;break;
      case 162:step = 5;break;
      case 163:step = 236;break;
      case 164:step = 21;break;
      case 165:step = 225;break;
      case 166:step = 194;break;
      case 167:step = 126;break;
      case 168:step = 17;break;
      case 169:step = 120;break;
      case 170:step = 234;break;
      case 171:step = 110;break;
      case 172:step = 25;break;
      case 173:step = 61;break;
      case 174:step = 43;break;
      case 175:step = 246;break;
      case 176:step = 99;break;
      case 177:step = 152;break;
      case 178:step = 162;break;
      case 179:step = 210;break;
      case 180:step = 117;break;
      case 181:step = 201;break;
      case 182:step = 70;break;
      case 183:step = 153;break;
      case 184:step = 71;break;
      case 185:step = 193;break;
      case 186:step = 15;break;
      case 187:step = 206;break;
      case 188:step = 76;break;
      case 189:step = 187;break;
      case 190:step = 8;break;
      case 191:step = 77;break;
      case 192:step = 114;break;
      case 193:step = 57;break;
      case 194:step = 135;break;
      case 195:step = 207;break;
      case 196:step = 195;break;
      case 197:step = 191;break;
      case 198:step = 45;break;
      case 199:step = 34;break;
      case 200:step = 253;break;
      case 201:step = 1;break;
      case 202:step = 228;break;
      case 203:step = 74;break;
      case 204:step = 203;break;
      case 205:step = 205;break;
      case 206:step = 245;break;
      case 207:step = 88;break;
      case 208:step = 136;break;
      case 209:step = 105;break;
      case 210:step = 73;break;
      case 211:step = 173;break;
      case 212:step = 109;break;
      case 213:step = 28;break;
      case 214:step = 164;break;
      case 215:step = 86;break;
      case 216:step = 204;break;
      case 217:step = 181;break;
      case 218:step = 199;break;
      case 219:step = 60;break;
      case 220:step = 209;break;
      case 221:step = 161;break;
      case 222:step = 137;break;
      case 223:step = 103;break;
      case 224:step = 208;break;
      case 225:step = 183;break;
      case 226:step = 216;break;
      case 227:step = 89;break;
      case 228:step = 0;break;
      case 229:step = 254;break;
      case 230:step = 170;break;
      case 231:step = 143;break;
      case 232:step = 237;break;
      case 233:step = 222;break;
      case 234:step = 165;break;
      case 235:step = 151;break;
      case 236:step = 22;break;
      case 237:step = 168;break;
      case 238:step = 119;break;
      case 239:step = 197;break;
      case 240:step = 184;break;
      case 241:step = 240;break;
      case 242:step = 107;break;
      case 243:step = 192;break;
      case 244:step = 243;break;
      case 245:step = 242;break;
      case 246:step = 247;break;
      case 247:step = 42;break;
      case 248:step = 69;break;
      case 249:step = 130;break;
      case 250:step = 129;break;
      case 251:step = 172;break;
      case 252:step = 23;break;
      case 253:step = 79;break;
      case 254:step = 90;break;
      default:step = 167;break;
      }
      // The low byte of charKey XOR seed, minus the step, seeds the key for even positions, and
      // the next byte, minus the step, seeds the key for odd positions, both wrapped into 0 to
      // 255; for example a low byte of 10 with a step of 20 gives -10, which becomes 246.
      int mixed = charKey ^ seed;
      int evenKey = (mixed & 255) - step;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 65535) >>> 8) - step;
      if (oddKey < 0)
        oddKey += 256;
      for (int i = 0; i < toChar.length; i++) {
        if ((i % 2) == 0) {
          // After each character is XORed, its key is rotated right by 3 within 8 bits and XORed
          // with the decoded character, so every later character of the same parity depends on all
          // earlier ones and the entry must be decoded from its start.
          toChar[i] ^= evenKey;
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ toChar[i]) & 255;
        }
        else {
          toChar[i] ^= oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ toChar[i]) & 255;
        }
      }
      // Interning lets callers compare results by reference as well as with equals.
      stringCache[integer] = new String(toChar).intern();
    }
    return stringCache[integer];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * stringTable holds the entries built by the static block; stringCache holds their decoded forms
   * by slot and is filled lazily by decodeString.
   */
  private static final String [] stringTable;
  private static final String[] stringCache;
  static {
    String[] st = new String[3];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    char chunkLength = 4;
    // The offset starts one before the first chunk because each pass first steps over the length
    // character that precedes the chunk.
    int offset = -1;
    while (true) {
      ++offset;
      char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int key;
        // The XOR key cycles with the character's position in the chunk modulo 7, so for example
        // position 8 uses the same key, 13, as position 1.
        switch (index % 7) {
        case 0:
          key = 18;
          break;
        case 1:
          key = 13;
          break;
        case 2:
          key = 103;
          break;
        case 3:
          key = 101;
          break;
        case 4:
          key = 51;
          break;
        case 5:
          key = 28;
          break;
        default:
          key = 13;
          break;
        }
        // Each character is XORed with 90 XOR the cycled key; for position 0 that mask is 90 ^ 18
        // = 72.
        chars[index] = (char) (chars[index] ^ (90 ^ key));
        index++;
      } while (index < chars.length);
      st[count++] = new String(chars).intern();
      // each further chunk is prefixed by its length
      if ((offset += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(offset);
        continue;
      }
      break;
    }
    stringTable = st;
    stringCache = new String[3];
  }
}
