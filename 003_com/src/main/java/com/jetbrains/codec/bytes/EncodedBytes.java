/*
 * Holds a byte array whose first byte counts the unused low bits of the last byte, and gives it
 * value behaviour: equality and hashing ignore those unused bits, and hex text is '#' followed by
 * two digits per byte. Most real work is done by methods and fields found through ArgPacker from a
 * numeric id and a long key, then called reflectively; a thrown InvocationTargetException is
 * unwrapped so callers see the inner exception. Most methods wrap their body so that any Throwable
 * leaves through rethrow unchecked. Error messages come from decodeString, which decodes the
 * strings prepared in the static initializer on first use and caches them.
 */
package com.jetbrains.codec.bytes;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Byte-array backed value whose first byte counts the unused low bits of the last byte.
 */
public abstract class EncodedBytes extends ClientContext implements Encodable, Keyed {

    /**
     * Built once in the static initializer from this class, the key computed there and the number
     * 3.
     */
    static final KeyHolder keyHolder;

    /**
     * Sixteen digit characters, 0 to 9 then A to F, filled in by the static initializer.
     */
    private static final char[] HEX_DIGITS;

    /**
     * Layout: data[0] is the count of unused low bits in the last byte (0 to 7 once validated),
     * and the remaining bytes hold the bits themselves, so a one-byte array holds no bits at all.
     */
    byte[] data;

    /**
     * Encoded message texts, eight slots indexed by decodeString; written once by the static
     * initializer and never changed afterwards.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings; a slot stays null until decodeString first decodes that
     * index.
     */
    private static final String[] decodedStrings;

    static {
        // Combines two constants by XOR; the result is used only to build keyHolder below.
        long key = 0x66902c3f92acL ^ 0x2ad933fa5de2L;
        String[] strings = new String[8];
        int count = 0;
        String source = "";
        int sourceLength = source.length();
        // Length of the first part; each later part's length is read from the character just
        // before it in the source.
        char partLength = '\u0015';
        int pos = -1;
        int salt = 13;
        boolean secondSource = false;
        // Two sources, each split into length-prefixed parts that are XOR-decoded one by one
        while (true) {
            // pos starts at -1, so this pre-increment skips the length character (or, for the
            // first part, lands on index 0) and substring begins at the part's first character.
            pos++;
            String part = source.substring(pos, pos + partLength);
            char[] chars = part.toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by position, and each character is XORed
                // with salt ^ mask, so the same character decodes differently at different offsets
                // and under different salts.
                switch (index % 7) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 71;
                        break;
                    case 2:
                        mask = 127;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 91;
                        break;
                    case 5:
                        mask = 89;
                        break;
                    default:
                        mask = 95;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (salt ^ mask));
                index++;
            } while (index < chars.length);
            // Parts are stored in the order they are met, across both sources, so a slot's index
            // in strings equals its part number.
            strings[count++] = new String(chars).intern();
            // After the step pos sits on the next part's length character; if the source still has
            // characters, that character becomes the next part length.
            if ((pos += partLength) < sourceLength) {
                partLength = source.charAt(pos);
                continue;
            }
            // The first time a source runs out, the loop switches to the second source with a new
            // salt and starting length; the second time it stops.
            if (secondSource) {
                break;
            }
            source = "";
            sourceLength = source.length();
            partLength = '0';
            pos = -1;
            salt = 81;
            secondSource = true;
        }
        encryptedStrings = strings;
        // Filled lazily by decodeString; the same size as encryptedStrings so both share one
        // index.
        decodedStrings = new String[8];
        keyHolder = new KeyDescriptor(EncodedBytes.class, key, 3);
        HEX_DIGITS = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    }

    /**
     * Validates the pad count against the array, then lets a static method found by id build the
     * stored array from key2, the array and the count; the stored array is whatever that method
     * returns, so it need not be the one passed in.
     */
    EncodedBytes(byte[] data, long key1, int length) {
        try {
            // Derived key handed on to the builder method, while key1 itself drives the method
            // lookup and message decoding.
            final long key2 = key1 ^ 0x6fa4d3344c4dL;
            if (data == null)
                throw new NullPointerException(decodeString(-2080815992, -2080822733, (int) key1));
            // An empty array is accepted only with a pad count of 0, since there is no last byte
            // to carry unused bits.
            if (data.length == 0 && length != 0)
                throw new IllegalArgumentException(decodeString(-2080815991, 2080829655, (int) key1));
            // The pad count must lie in 0..7, as it counts unused bits of one byte.
            if (length > 7 || length < 0)
                throw new IllegalArgumentException(decodeString(-2080815990, 2080823965, (int) key1));
            // Argument order matters: the resolved method receives the derived key, then the
            // array, then the count narrowed to a byte.
            Object[] args = ArgPacker.pack(key2, data, (byte) length);
            Method method = ArgPacker.resolveMethod(-2957998666250235819L, key1);
            try {
                this.data = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                // Unwraps the reflective wrapper so the builder's own exception reaches the catch
                // below and is rethrown unchanged.
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            // Passes any Throwable, checked or not, on to the caller without declaring it.
            throw rethrow(thrown);
        }
    }

    /**
     * Assembles a 64-bit key from three parts: keyHigh fills bits 48-63, keyMid bits 32-47, keyLow
     * bits 0-31. Shifting keyMid left by 48 and back right by 16 with >>> drops its sign
     * extension, and the << 32 >>> 32 pair zero-extends keyLow; e.g. keyHigh 0x1234, keyMid -1,
     * keyLow -1 gives 0x1234FFFFFFFFFFFF.
     */
    EncodedBytes(char keyHigh,
                 byte[] data,
                 short keyMid,
                 boolean validate,
                 int keyLow) {
        final long key = (long) keyHigh << 48 |
                (long) keyMid << 48 >>> 16 |
                (long) keyLow << 32 >>> 32;
        // When validate is false the array is stored with no checks at all, so the caller must
        // already know it is well formed.
        if (validate) {
            if (null == data)
                throw new NullPointerException(decodeString(-1917998517, -1917987357, (int) key));
            if (data.length < 1)
                throw new IllegalArgumentException(decodeString(-1917998516, 1917979548, (int) key));
            // Masking with 0xff reads the count byte as unsigned, so a stored byte like 0x80
            // becomes 128 and fails the range check instead of passing as negative.
            int padBits = data[0] & 0xff;
            if (padBits > 0) {
                // Unused bits need a last data byte to live in: an array of only the count byte is
                // accepted with count 0 but rejected with any higher count.
                if (data.length < 2)
                    throw new IllegalArgumentException(decodeString(-1917998515, -1917992544, (int) key));
                if (padBits > 7)
                    throw new IllegalArgumentException(decodeString(-1917998514, -1918002244, (int) key));
            }
        }
        // The array is kept by reference here; later changes to it by the caller change this
        // value.
        this.data = data;
    }

    @Override
    public String toHex(long x) throws IllegalAccessException {
        try {
            long ptr = x ^ 0x34207a939871L;
            long errorKey = x ^ 0x1b0246bc0c4fL;
            // The error key is split the same way the second constructor joins one: top 16 bits,
            // middle 16 bits and low 32 bits.
            int errorHigh = (int) (errorKey >>> 48);
            int errorMid = (int) (errorKey << 16 >>> 48);
            int errorLow = (int) (errorKey << 32 >>> 32);
            byte[] b;
            try {
                Object[] args = ArgPacker.pack(ptr);
                Method method = ArgPacker.resolveMethod(-5772215169970408080L, x);
                try {
                    b = (byte[]) method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (IOException ex) {
                throw new DecodeException(decodeString(-280674920, 280675204, (int) x) + ex.getMessage(),
                        (char) errorHigh, ex, (short) errorMid, errorLow);
            }
            // Capacity covers the '#' plus exactly two characters per byte, so the buffer never
            // grows.
            StringBuffer sb = new StringBuffer(1 + b.length * 2);
            sb.append('#');
            for (int i = 0; i != b.length; i++) {
                byte ub = b[i];
                // ub is a signed byte, so >>> 4 works on its sign-extended int and & 0xf keeps
                // only the high nibble; e.g. 0xA5 (-91) yields table indices 10 and 5. The digit
                // table is looked up through the resolved field on each use.
                sb.append(((char[]) ArgPacker.resolveField(-5772341457484116265L, x).get(null))[ub >>> 4 & 0xf]);
                sb.append(((char[]) ArgPacker.resolveField(-5772341457484116265L, x).get(null))[ub & 0xf]);
            }
            return sb.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        try {
            long ptr = 85988198846477L;
            Object[] args = ArgPacker.pack(ptr ^ 0x17c5a0b6ba9fL);
            Method method = ArgPacker.resolveMethod(1547648042233262204L, ptr);
            try {
                return (String) method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            long x = 62725756068741L;
            long key1 = x ^ 0x32a1dee85fbcL;
            // Arrays shorter than two bytes carry no bits, so they all hash to 1, matching
            // equalsBytes, which treats any two one-byte arrays as equal.
            if (((byte[]) ArgPacker.resolveField(-6416995832498058948L, x).get(this)).length < 2) {
                return 1;
            }
            int bitCount = ((byte[]) ArgPacker.resolveField(-6416995832498058948L, x).get(this))[0] & 255;
            int lastIndex = ((byte[]) ArgPacker.resolveField(-6416995832498058948L, x).get(this)).length - 1;
            // Clears the unused low bits before hashing; e.g. data {3, 0x41, 0xFF}: bitCount 3,
            // the mask 255 << 3 keeps 0xF8, so 0xFF and 0xF8 as last byte hash alike.
            byte lastByte = (byte) (((byte[]) ArgPacker.resolveField(-6416995832498058948L, x).get(this))[lastIndex]
                    & 255 << bitCount);
            // hash of the bytes before the last one; the last byte is masked by its unused bits
            Object[] args = ArgPacker.pack(
                    (byte[]) ArgPacker.resolveField(-6416995832498058948L, x).get(this), key1, 0, lastIndex);
            // The helper is static and hashes data from offset 0 up to but not including
            // lastIndex, so the count byte takes part and the raw last byte does not.
            Method method = ArgPacker.resolveMethod(-6416883329952535639L, x);
            int hash;
            try {
                hash = (Integer) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Mixes the masked last byte into the prefix hash so values that differ only in used
            // bits of the last byte still tend to hash apart.
            return hash * 257 ^ lastByte;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    boolean equalsBytes(ClientContext fe, long x) {
        try {
            if (!(fe instanceof EncodedBytes)) {
                return false;
            }
            EncodedBytes other = (EncodedBytes) fe;
            byte[] t = (byte[]) ArgPacker.resolveField(-8379696077002529669L, x).get(this);
            byte[] o = (byte[]) ArgPacker.resolveField(-8379696077002529669L, x).get(other);
            int len = t.length;
            if (o.length != len) {
                return false;
            }
            // Two one-byte arrays compare equal even if their count bytes differ, since neither
            // holds any bits.
            if (len == 1) {
                return true;
            }
            int terminalIndex = len - 1;
            // Index 0 is the count byte, so once this loop passes both arrays have the same pad
            // count and masking by t[0] below is valid for both.
            for (int i = 0; i < terminalIndex; i++) {
                if (t[i] != o[i]) {
                    return false;
                }
            }
            // last byte; only the used bits are compared
            int ubValue = t[0] & 0xff;
            // E.g. count 2 with last bytes 0x0D and 0x0E: the mask 255 << 2 leaves 0x0C in both,
            // so they are equal.
            byte tbyte = (byte) (t[terminalIndex] & 255 << ubValue);
            byte obyte = (byte) (o[terminalIndex] & 255 << ubValue);
            return tbyte == obyte;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    ClientContext sliceWithKey(char keyHigh, short keyMid, int keyLow) {
        try {
            // Joins the three key parts exactly as the second constructor does, high, middle and
            // low.
            long ptr = (long) keyHigh << 48 |
                    (long) keyMid << 48 >>> 16 |
                    (long) keyLow << 32 >>> 32;
            // Builds a ConnectionContext from this value's byte array, read through a resolved
            // field, with a key derived from ptr and false as last argument.
            return new ConnectionContext((byte[]) ArgPacker.resolveField(1902572230679803305L, ptr).get(this),
                    ptr ^ 0x5619f45ef688L, false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    ClientContext withKey(long localKey) {
        try {
            // Same pattern as sliceWithKey, but builds a ShiftedBytes and uses the passed key
            // directly for both the field lookup and, XORed with a constant, the new object's key.
            return new ShiftedBytes((byte[]) ArgPacker.resolveField(7096911395559656883L, localKey).get(this),
                    localKey ^ 0x33c308767f09L, false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes one message on first request and caches it; later calls with ids that map to the
     * same index return the cached String, whatever salt they pass.
     */
    private static String decodeString(int id, int salt, int key) {
        // The low 16 bits of id ^ key ^ constant pick the slot; only 0..7 exist, so any other
        // result throws ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0xffff970d) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int lookup;
            // The low byte of the first encoded character selects a fixed substitution value,
            // which offsets both starting keys below.
            switch (chars[0] & 0xff) {
            case 0:
                lookup = 48;
                break;
            case 1:
                lookup = 251;
                break;
            case 2:
                lookup = 138;
                break;
            case 3:
                lookup = 212;
                break;
            case 4:
                lookup = 22;
                break;
            case 5:
                lookup = 148;
                break;
            case 6:
                lookup = 220;
                break;
            case 7:
                lookup = 3;
                break;
            case 8:
                lookup = 232;
                break;
            case 9:
                lookup = 203;
                break;
            case 10:
                lookup = 141;
                break;
            case 11:
                lookup = 205;
                break;
            case 12:
                lookup = 113;
                break;
            case 13:
                lookup = 65;
                break;
            case 14:
                lookup = 62;
                break;
            case 15:
                lookup = 10;
                break;
            case 16:
                lookup = 161;
                break;
            case 17:
                lookup = 137;
                break;
            case 18:
                lookup = 160;
                break;
            case 19:
                lookup = 6;
                break;
            case 20:
                lookup = 55;
                break;
            case 21:
                lookup = 92;
                break;
            case 22:
                lookup = 198;
                break;
            case 23:
                lookup = 117;
                break;
            case 24:
                lookup = 195;
                break;
            case 25:
                lookup = 59;
                break;
            case 26:
                lookup = 175;
                break;
            case 27:
                lookup = 46;
                break;
            case 28:
                lookup = 223;
                break;
            case 29:
                lookup = 99;
                break;
            case 30:
                lookup = 202;
                break;
            case 31:
                lookup = 163;
                break;
            case 32:
                lookup = 84;
                break;
            case 33:
                lookup = 95;
                break;
            case 34:
                lookup = 98;
                break;
            case 35:
                lookup = 188;
                break;
            case 36:
                lookup = 196;
                break;
            case 37:
                lookup = 131;
                break;
            case 38:
                lookup = 87;
                break;
            case 39:
                lookup = 162;
                break;
            case 40:
                lookup = 24;
                break;
            case 41:
                lookup = 206;
                break;
            case 42:
                lookup = 79;
                break;
            case 43:
                lookup = 228;
                break;
            case 44:
                lookup = 112;
                break;
            case 45:
                lookup = 70;
                break;
            case 46:
                lookup = 184;
                break;
            case 47:
                lookup = 14;
                break;
            case 48:
                lookup = 236;
                break;
            case 49:
                lookup = 252;
                break;
            case 50:
                lookup = 115;
                break;
            case 51:
                lookup = 190;
                break;
            case 52:
                lookup = 179;
                break;
            case 53:
                lookup = 27;
                break;
            case 54:
                lookup = 159;
                break;
            case 55:
                lookup = 119;
                break;
            case 56:
                lookup = 86;
                break;
            case 57:
                lookup = 208;
                break;
            case 58:
                lookup = 74;
                break;
            case 59:
                lookup = 34;
                break;
            case 60:
                lookup = 221;
                break;
            case 61:
                lookup = 156;
                break;
            case 62:
                lookup = 32;
                break;
            case 63:
                lookup = 47;
                break;
            case 64:
                lookup = 154;
                break;
            case 65:
                lookup = 171;
                break;
            case 66:
                lookup = 217;
                break;
            case 67:
                lookup = 111;
                break;
            case 68:
                lookup = 177;
                break;
            case 69:
                lookup = 227;
                break;
            case 70:
                lookup = 37;
                break;
            case 71:
                lookup = 18;
                break;
            case 72:
                lookup = 102;
                break;
            case 73:
                lookup = 173;
                break;
            case 74:
                lookup = 53;
                break;
            case 75:
                lookup = 71;
                break;
            case 76:
                lookup = 243;
                break;
            case 77:
                lookup = 186;
                break;
            case 78:
                lookup = 250;
                break;
            case 79:
                lookup = 239;
                break;
            case 80:
                lookup = 199;
                break;
            case 81:
                lookup = 11;
                break;
            case 82:
                lookup = 50;
                break;
            case 83:
                lookup = 25;
                break;
            case 84:
                lookup = 254;
                break;
            case 85:
                lookup = 150;
                break;
            case 86:
                lookup = 210;
                break;
            case 87:
                lookup = 234;
                break;
            case 88:
                lookup = 183;
                break;
            case 89:
                lookup = 104;
                break;
            case 90:
                lookup = 152;
                break;
            case 91:
                lookup = 133;
                break;
            case 92:
                lookup = 213;
                break;
            case 93:
                lookup = 68;
                break;
            case 94:
                lookup = 207;
                break;
            case 95:
                lookup = 2;
                break;
            case 96:
                lookup = 127;
                break;
            case 97:
                lookup = 200;
                break;
            case 98:
                lookup = 136;
                break;
            case 99:
                lookup = 96;
                break;
            case 100:
                lookup = 197;
                break;
            case 101:
                lookup = 144;
                break;
            case 102:
                lookup = 233;
                break;
            case 103:
                lookup = 134;
                break;
            case 104:
                lookup = 100;
                break;
            case 105:
                lookup = 178;
                break;
            case 106:
                lookup = 167;
                break;
            case 107:
                lookup = 45;
                break;
            case 108:
                lookup = 241;
                break;
            case 109:
                lookup = 189;
                break;
            case 110:
                lookup = 153;
                break;
            case 111:
                lookup = 63;
                break;
            case 112:
                lookup = 39;
                break;
            case 113:
                lookup = 40;
                break;
            case 114:
                lookup = 194;
                break;
            case 115:
                lookup = 15;
                break;
            case 116:
                lookup = 16;
                break;
            case 117:
                lookup = 57;
                break;
            case 118:
                lookup = 164;
                break;
            case 119:
                lookup = 168;
                break;
            case 120:
                lookup = 13;
                break;
            case 121:
                lookup = 155;
                break;
            case 122:
                lookup = 78;
                break;
            case 123:
                lookup = 101;
                break;
            case 124:
                lookup = 187;
                break;
            case 125:
                lookup = 83;
                break;
            case 126:
                lookup = 26;
                break;
            case 127:
                lookup = 108;
                break;
            case 128:
                lookup = 246;
                break;
            case 129:
                lookup = 229;
                break;
            case 130:
                lookup = 247;
                break;
            case 131:
                lookup = 93;
                break;
            case 132:
                lookup = 128;
                break;
            case 133:
                lookup = 142;
                break;
            case 134:
                lookup = 30;
                break;
            case 135:
                lookup = 169;
                break;
            case 136:
                lookup = 9;
                break;
            case 137:
                lookup = 211;
                break;
            case 138:
                lookup = 85;
                break;
            case 139:
                lookup = 106;
                break;
            case 140:
                lookup = 12;
                break;
            case 141:
                lookup = 19;
                break;
            case 142:
                lookup = 235;
                break;
            case 143:
                lookup = 120;
                break;
            case 144:
                lookup = 114;
                break;
            case 145:
                lookup = 116;
                break;
            case 146:
                lookup = 135;
                break;
            case 147:
                lookup = 126;
                break;
            case 148:
                lookup = 52;
                break;
            case 149:
                lookup = 130;
                break;
            case 150:
                lookup = 166;
                break;
            case 151:
                lookup = 231;
                break;
            case 152:
                lookup = 75;
                break;
            case 153:
                lookup = 4;
                break;
            case 154:
                lookup = 91;
                break;
            case 155:
                lookup = 61;
                break;
            case 156:
                lookup = 20;
                break;
            case 157:
                lookup = 121;
                break;
            case 158:
                lookup = 110;
                break;
            case 159:
                lookup = 42;
                break;
            case 160:
                lookup = 253;
                break;
            case 161:
                lookup = 191;
                break;
            case 162:
                lookup = 248;
                break;
            case 163:
                lookup = 222;
                break;
            case 164:
                lookup = 80;
                break;
            case 165:
                lookup = 109;
                break;
            case 166:
                lookup = 67;
                break;
            case 167:
                lookup = 35;
                break;
            case 168:
                lookup = 172;
                break;
            case 169:
                lookup = 174;
                break;
            case 170:
                lookup = 21;
                break;
            case 171:
                lookup = 218;
                break;
            case 172:
                lookup = 240;
                break;
            case 173:
                lookup = 0;
                break;
            case 174:
                lookup = 192;
                break;
            case 175:
                lookup = 76;
                break;
            case 176:
                lookup = 31;
                break;
            case 177:
                lookup = 17;
                break;
            case 178:
                lookup = 94;
                break;
            case 179:
                lookup = 244;
                break;
            case 180:
                lookup = 170;
                break;
            case 181:
                lookup = 88;
                break;
            case 182:
                lookup = 56;
                break;
            case 183:
                lookup = 242;
                break;
            case 184:
                lookup = 7;
                break;
            case 185:
                lookup = 204;
                break;
            case 186:
                lookup = 122;
                break;
            case 187:
                lookup = 66;
                break;
            case 188:
                lookup = 82;
                break;
            case 189:
                lookup = 238;
                break;
            case 190:
                lookup = 64;
                break;
            case 191:
                lookup = 182;
                break;
            case 192:
                lookup = 43;
                break;
            case 193:
                lookup = 28;
                break;
            case 194:
                lookup = 143;
                break;
            case 195:
                lookup = 129;
                break;
            case 196:
                lookup = 36;
                break;
            case 197:
                lookup = 107;
                break;
            case 198:
                lookup = 41;
                break;
            case 199:
                lookup = 124;
                break;
            case 200:
                lookup = 33;
                break;
            case 201:
                lookup = 216;
                break;
            case 202:
                lookup = 245;
                break;
            case 203:
                lookup = 140;
                break;
            case 204:
                lookup = 181;
                break;
            case 205:
                lookup = 60;
                break;
            case 206:
                lookup = 81;
                break;
            case 207:
                lookup = 103;
                break;
            case 208:
                lookup = 44;
                break;
            case 209:
                lookup = 123;
                break;
            case 210:
                lookup = 139;
                break;
            case 211:
                lookup = 146;
                break;
            case 212:
                lookup = 249;
                break;
            case 213:
                lookup = 214;
                break;
            case 214:
                lookup = 51;
                break;
            case 215:
                lookup = 89;
                break;
            case 216:
                lookup = 225;
                break;
            case 217:
                lookup = 237;
                break;
            case 218:
                lookup = 255;
                break;
            case 219:
                lookup = 29;
                break;
            case 220:
                lookup = 158;
                break;
            case 221:
                lookup = 105;
                break;
            case 222:
                lookup = 90;
                break;
            case 223:
                lookup = 23;
                break;
            case 224:
                lookup = 77;
                break;
            case 225:
                lookup = 149;
                break;
            case 226:
                lookup = 8;
                break;
            case 227:
                lookup = 219;
                break;
            case 228:
                lookup = 165;
                break;
            case 229:
                lookup = 157;
                break;
            case 230:
                lookup = 193;
                break;
            case 231:
                lookup = 145;
                break;
            case 232:
                lookup = 97;
                break;
            case 233:
                lookup = 58;
                break;
            case 234:
                lookup = 73;
                break;
            case 235:
                lookup = 176;
                break;
            case 236:
                lookup = 185;
                break;
            case 237:
                lookup = 72;
                break;
            case 238:
                lookup = 226;
                break;
            case 239:
                lookup = 69;
                break;
            case 240:
                lookup = 38;
                break;
            case 241:
                lookup = 132;
                break;
            case 242:
                lookup = 118;
                break;
            case 243:
                lookup = 5;
                break;
            case 244:
                lookup = 215;
                break;
            case 245:
                lookup = 230;
                break;
            case 246:
                lookup = 151;
                break;
            case 247:
                lookup = 54;
                break;
            case 248:
                lookup = 1;
                break;
            case 249:
                lookup = 49;
                break;
            case 250:
                lookup = 224;
                break;
            case 251:
                lookup = 125;
                break;
            case 252:
                lookup = 180;
                break;
            case 253:
                lookup = 209;
                break;
            case 254:
                lookup = 201;
                break;
            default:
                lookup = 147;
                break;
            }
            // Worked example with made-up inputs: if mixed is 0x5010 and lookup is 0x30, key1 is
            // 0x10 - 0x30 = -32, wrapped to 224, and key2 is 0x50 - 0x30 = 32.
            int mixed = salt ^ key;
            int key1 = (mixed & 0xff) - lookup;
            if (key1 < 0)
                key1 += 256;
            int key2 = ((mixed & 0xffff) >>> 8) - lookup;
            if (key2 < 0)
                key2 += 256;
            // even and odd positions use separate rolling keys fed by the decoded chars
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ key1);
                    // For key1 0x01 the rotation gives (0x00 | 0x20) & 0xff = 0x20 before the XOR
                    // with the decoded character.
                    key1 = ((key1 >>> 3 | key1 << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned before caching, so every caller receives the same String instance for a
            // slot.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws the given Throwable without the compiler requiring a throws clause, since the cast to
     * T is erased; it never returns, and the RuntimeException return type only lets callers write
     * throw rethrow(t) so flow analysis sees the throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
