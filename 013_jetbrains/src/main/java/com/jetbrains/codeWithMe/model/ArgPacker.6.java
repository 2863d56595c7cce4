package com.jetbrains.codeWithMe.model;

/**
 * Static helpers that box primitive arguments into Object arrays, plus a lazily filled table of
 * decoded strings.
 */
public class ArgPacker {

  /**
   * Each overload autoboxes its primitives and keeps the parameter order in the array. Callers
   * read values by position, so reordering parameters changes what every caller receives.
   */
  public static Object[] packArgs(final long first, final Object second, final byte third) {
    return new Object[]{first, second, third};
  }

  /**
   * The seven slots come back as Boolean, Integer, Long, Object, Integer, Integer, Byte, in that
   * order.
   */
  public static Object[] packArgs(final boolean first, final int second, final long third, final Object fourth, final int fifth,
                                  final int sixth, final byte seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] packArgs(final long first, final boolean second, final int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] packArgs(final long first, final Object second, final int third, final int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] packArgs(final byte first, final long second) {
    return new Object[]{first, second};
  }

  /**
   * A char argument is boxed as Character and a short argument as Short. Neither is widened to
   * Integer, so callers must cast to the exact wrapper type.
   */
  public static Object[] packArgs(final Object first, final int second, final char third, final short fourth, final int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] packArgs(final long first, final char second, final short third, final int fourth, final long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * All three values are boxed as Integer; the Integer cache may return shared instances for small
   * values.
   */
  public static Object[] packArgs(final int first, final int second, final int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] packArgs(final Object first, final long second, final int third, final Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] packArgs(final long first, final Object second, final int third, final long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] packArgs(final Object first, final int second, final int third, final long fourth, final Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] packArgs(final Object first, final char second, final int third, final int fourth, final short fifth, final int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] packArgs(final Object first, final long second, final int third, final int fourth, final Object fifth, final int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] packArgs(final char first, final Object second, final char third, final short fourth, final int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * The Object arguments are stored as given, with no copying, so null stays null in its slot.
   */
  public static Object[] packArgs(final int first, final Object second, final Object third, final Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * decodedStrings and classNames are indexed by the same id. A null entry in decodedStrings means
   * that id has not been decoded yet, and once filled it is returned as is.
   */
  private static final String[] names, classNames, decodedStrings;
  private static final Object[] cache;

  // Decodes the encrypted string at the given index once and caches the interned result.
  private static String decryptString(final int methodId, final int fieldId) {
    // Only the low 16 bits matter, so id = (methodId & 0xFFFF) ^ 0xB79B, in the range 0..65535.
    // For example, methodId 0xB79B gives 0 and 0xB79C gives 7. The result must be a valid index
    // into both classNames and decodedStrings, or an ArrayIndexOutOfBoundsException is thrown.
    final int id = (methodId ^ 0xFFFFB79B) & 0xFFFF;
    // There is no locking. Concurrent callers may both decode the same entry, and each then stores
    // an equal interned string.
    if (decodedStrings[id] == null) {
      // toCharArray returns a new array, so the in-place XOR below never alters the stored
      // classNames entry. Later calls with other keys still see the original text.
      final char name[] = classNames[id].toCharArray();
      int m, n1;
      // The selector is read from name[0] before the loop below rewrites it, so this switch must
      // stay ahead of the loop. Values 0..254 map through the explicit cases, and 255 takes the
      // default. An entry with no chars throws ArrayIndexOutOfBoundsException here.
      switch (name[0] & 0xFF) {
        case 0:
          m = 91;
          break;
        case 1:
          m = 136;
          break;
        case 2:
          m = 135;
          break;
        case 3:
          m = 10;
          break;
        case 4:
          m = 207;
          break;
        case 5:
          m = 116;
          break;
        case 6:
          m = 33;
          break;
        case 7:
          m = 254;
          break;
        case 8:
          m = 185;
          break;
        case 9:
          m = 231;
          break;
        case 10:
          m = 106;
          break;
        case 11:
          m = 252;
          break;
        case 12:
          m = 242;
          break;
        case 13:
          m = 22;
          break;
        case 14:
          m = 69;
          break;
        case 15:
          m = 229;
          break;
        case 16:
          m = 85;
          break;
        case 17:
          m = 187;
          break;
        case 18:
          m = 67;
          break;
        case 19:
          m = 225;
          break;
        case 20:
          m = 218;
          break;
        case 21:
          m = 250;
          break;
        case 22:
          m = 37;
          break;
        case 23:
          m = 174;
          break;
        case 24:
          m = 104;
          break;
        case 25:
          m = 39;
          break;
        case 26:
          m = 156;
          break;
        case 27:
          m = 51;
          break;
        case 28:
          m = 95;
          break;
        case 29:
          m = 154;
          break;
        case 30:
          m = 89;
          break;
        case 31:
          m = 48;
          break;
        case 32:
          m = 118;
          break;
        case 33:
          m = 248;
          break;
        case 34:
          m = 96;
          break;
        case 35:
          m = 134;
          break;
        case 36:
          m = 247;
          break;
        case 37:
          m = 226;
          break;
        case 38:
          m = 72;
          break;
        case 39:
          m = 189;
          break;
        case 40:
          m = 112;
          break;
        case 41:
          m = 80;
          break;
        case 42:
          m = 1;
          break;
        case 43:
          m = 2;
          break;
        case 44:
          m = 222;
          break;
        case 45:
          m = 175;
          break;
        case 46:
          m = 140;
          break;
        case 47:
          m = 198;
          break;
        case 48:
          m = 148;
          break;
        case 49:
          m = 212;
          break;
        case 50:
          m = 111;
          break;
        case 51:
          m = 144;
          break;
        case 52:
          m = 196;
          break;
        case 53:
          m = 70;
          break;
        case 54:
          m = 92;
          break;
        case 55:
          m = 97;
          break;
        case 56:
          m = 193;
          break;
        case 57:
          m = 219;
          break;
        case 58:
          m = 128;
          break;
        case 59:
          m = 61;
          break;
        case 60:
          m = 197;
          break;
        case 61:
          m = 7;
          break;
        case 62:
          m = 76;
          break;
        case 63:
          m = 204;
          break;
        case 64:
          m = 176;
          break;
        case 65:
          m = 27;
          break;
        case 66:
          m = 59;
          break;
        case 67:
          m = 155;
          break;
        case 68:
          m = 235;
          break;
        case 69:
          m = 68;
          break;
        case 70:
          m = 38;
          break;
        case 71:
          m = 141;
          break;
        case 72:
          m = 84;
          break;
        case 73:
          m = 232;
          break;
        case 74:
          m = 217;
          break;
        case 75:
          m = 180;
          break;
        case 76:
          m = 158;
          break;
        case 77:
          m = 127;
          break;
        case 78:
          m = 12;
          break;
        case 79:
          m = 178;
          break;
        case 80:
          m = 161;
          break;
        case 81:
          m = 203;
          break;
        case 82:
          m = 34;
          break;
        case 83:
          m = 20;
          break;
        case 84:
          m = 31;
          break;
        case 85:
          m = 119;
          break;
        case 86:
          m = 227;
          break;
        case 87:
          m = 182;
          break;
        case 88:
          m = 179;
          break;
        case 89:
          m = 168;
          break;
        case 90:
          m = 152;
          break;
        case 91:
          m = 81;
          break;
        case 92:
          m = 245;
          break;
        case 93:
          m = 159;
          break;
        case 94:
          m = 30;
          break;
        case 95:
          m = 194;
          break;
        case 96:
          m = 201;
          break;
        case 97:
          m = 122;
          break;
        case 98:
          m = 164;
          break;
        case 99:
          m = 230;
          break;
        case 100:
          m = 77;
          break;
        case 101:
          m = 153;
          break;
        case 102:
          m = 208;
          break;
        case 103:
          m = 216;
          break;
        case 104:
          m = 73;
          break;
        case 105:
          m = 166;
          break;
        case 106:
          m = 160;
          break;
        case 107:
          m = 13;
          break;
        case 108:
          m = 36;
          break;
        case 109:
          m = 133;
          break;
        case 110:
          m = 90;
          break;
        case 111:
          m = 243;
          break;
        case 112:
          m = 19;
          break;
        case 113:
          m = 132;
          break;
        case 114:
          m = 105;
          break;
        case 115:
          m = 79;
          break;
        case 116:
          m = 123;
          break;
        case 117:
          m = 210;
          break;
        case 118:
          m = 171;
          break;
        case 119:
          m = 125;
          break;
        case 120:
          m = 82;
          break;
        case 121:
          m = 115;
          break;
        case 122:
          m = 170;
          break;
        case 123:
          m = 150;
          break;
        case 124:
          m = 23;
          break;
        case 125:
          m = 228;
          break;
        case 126:
          m = 3;
          break;
        case 127:
          m = 129;
          break;
        case 128:
          m = 98;
          break;
        case 129:
          m = 101;
          break;
        case 130:
          m = 99;
          break;
        case 131:
          m = 42;
          break;
        case 132:
          m = 74;
          break;
        case 133:
          m = 40;
          break;
        case 134:
          m = 88;
          break;
        case 135:
          m = 124;
          break;
        case 136:
          m = 29;
          break;
        case 137:
          m = 103;
          break;
        case 138:
          m = 195;
          break;
        case 139:
          m = 200;
          break;
        case 140:
          m = 93;
          break;
        case 141:
          m = 209;
          break;
        case 142:
          m = 184;
          break;
        case 143:
          m = 17;
          break;
        case 144:
          m = 220;
          break;
        case 145:
          m = 102;
          break;
        case 146:
          m = 110;
          break;
        case 147:
          m = 234;
          break;
        case 148:
          m = 8;
          break;
        case 149:
          m = 35;
          break;
        case 150:
          m = 199;
          break;
        case 151:
          m = 9;
          break;
        case 152:
          m = 18;
          break;
        case 153:
          m = 183;
          break;
        case 154:
          m = 188;
          break;
        case 155:
          m = 206;
          break;
        case 156:
          m = 117;
          break;
        case 157:
          m = 45;
          break;
        case 158:
          m = 211;
          break;
        case 159:
          m = 145;
          break;
        case 160:
          m = 26;
          break;
        case 161:
          m = 191;
          break;
        case 162:
          m = 11;
          break;
        case 163:
          m = 190;
          break;
        case 164:
          m = 221;
          break;
        case 165:
          m = 240;
          break;
        case 166:
          m = 114;
          break;
        case 167:
          m = 214;
          break;
        case 168:
          m = 143;
          break;
        case 169:
          m = 233;
          break;
        case 170:
          m = 15;
          break;
        case 171:
          m = 169;
          break;
        case 172:
          m = 41;
          break;
        case 173:
          m = 63;
          break;
        case 174:
          m = 255;
          break;
        case 175:
          m = 151;
          break;
        case 176:
          m = 32;
          break;
        case 177:
          m = 157;
          break;
        case 178:
          m = 4;
          break;
        case 179:
          m = 131;
          break;
        case 180:
          m = 237;
          break;
        case 181:
          m = 55;
          break;
        case 182:
          m = 163;
          break;
        case 183:
          m = 25;
          break;
        case 184:
          m = 16;
          break;
        case 185:
          m = 120;
          break;
        case 186:
          m = 60;
          break;
        case 187:
          m = 49;
          break;
        case 188:
          m = 28;
          break;
        case 189:
          m = 83;
          break;
        case 190:
          m = 246;
          break;
        case 191:
          m = 181;
          break;
        case 192:
          m = 239;
          break;
        case 193:
          m = 21;
          break;
        case 194:
          m = 172;
          break;
        case 195:
          m = 238;
          break;
        case 196:
          m = 149;
          break;
        case 197:
          m = 53;
          break;
        case 198:
          m = 62;
          break;
        case 199:
          m = 24;
          break;
        case 200:
          m = 94;
          break;
        case 201:
          m = 46;
          break;
        case 202:
          m = 71;
          break;
        case 203:
          m = 43;
          break;
        case 204:
          m = 86;
          break;
        case 205:
          m = 130;
          break;
        case 206:
          m = 192;
          break;
        case 207:
          m = 44;
          break;
        case 208:
          m = 75;
          break;
        case 209:
          m = 58;
          break;
        case 210:
          m = 139;
          break;
        case 211:
          m = 56;
          break;
        case 212:
          m = 121;
          break;
        case 213:
          m = 50;
          break;
        case 214:
          m = 251;
          break;
        case 215:
          m = 173;
          break;
        case 216:
          m = 65;
          break;
        case 217:
          m = 109;
          break;
        case 218:
          m = 223;
          break;
        case 219:
          m = 100;
          break;
        case 220:
          m = 52;
          break;
        case 221:
          m = 186;
          break;
        case 222:
          m = 165;
          break;
        case 223:
          m = 126;
          break;
        case 224:
          m = 241;
          break;
        case 225:
          m = 113;
          break;
        case 226:
          m = 253;
          break;
        case 227:
          m = 147;
          break;
        case 228:
          m = 215;
          break;
        case 229:
          m = 6;
          break;
        case 230:
          m = 202;
          break;
        case 231:
          m = 57;
          break;
        case 232:
          m = 108;
          break;
        case 233:
          m = 236;
          break;
        case 234:
          m = 138;
          break;
        case 235:
          m = 162;
          break;
        case 236:
          m = 213;
          break;
        case 237:
          m = 224;
          break;
        case 238:
          m = 244;
          break;
        case 239:
          m = 205;
          break;
        case 240:
          m = 5;
          break;
        case 241:
          m = 14;
          break;
        case 242:
          m = 142;
          break;
        case 243:
          m = 47;
          break;
        case 244:
          m = 249;
          break;
        case 245:
          m = 87;
          break;
        case 246:
          m = 0;
          break;
        case 247:
          m = 54;
          break;
        case 248:
          m = 78;
          break;
        case 249:
          m = 146;
          break;
        case 250:
          m = 107;
          break;
        case 251:
          m = 167;
          break;
        case 252:
          m = 64;
          break;
        case 253:
          m = 66;
          break;
        case 254:
          m = 177;
          break;
        default:
          m = 137;
          break;
      }
      // This gives the starting key for even positions: (low byte of fieldId - m) mod 256, kept in
      // 0..255. For example, fieldId 0x1234 with m = 91 gives 52 - 91 = -39, which becomes 217.
      // Bits of fieldId above 16 are ignored.
      n1 = (fieldId & 0xFF) - m; if (n1 < 0) n1 += 256;
      // This gives the starting key for odd positions, taken from the second byte of fieldId in
      // the same way. With fieldId 0x1234 and m = 91 it gives 18 - 91 = -73, which becomes 183.
      int n2 = ((fieldId & 0xFFFF) >>> 8) - m; if (n2 < 0) n2 += 256;
      // Even positions are decoded with n1 and odd positions with n2. Each key changes only the
      // low 8 bits of a char, so the high bits pass through unchanged. After each step the key is
      // rotated right by 3 within 8 bits and XORed with the char just decoded. Every output char
      // therefore depends on all earlier chars of the same parity, and altering one stored char
      // changes every later char at that parity.
      for (int i = 0; i < name.length; i++) {
        if ((i % 2) == 0) {
          name[i] ^= n1;
          // The rotate must use the decoded char, not the stored one, because the encoding side
          // must have folded in the same value. For example, n1 = 217 (0b11011001) rotates to 59
          // (0b00111011), which is then XORed with the decoded char's low byte.
          n1 = (((n1 >>> 3) | (n1 << (8 - 3))) ^ name[i]) & 0xFF;
        } else {
          name[i] ^= n2;
          n2 = (((n2 >>> 3) | (n2 << (8 - 3))) ^ name[i]) & 0xFF;
        }
      }
      // Interning makes every call for this id return the canonical instance, so identity
      // comparison with an equal string literal holds.
      decodedStrings[id] = new String(name).intern();
    }
    return decodedStrings[id];
  }

}
