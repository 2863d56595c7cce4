/*
 * Returns plain-text strings picked by a numeric selector, from a table that is encrypted twice.
 * The static initializer decrypts two packed strings with the class key into strings, whose
 * entries are still ciphertext. The first packed string starts with a 32-char chunk and the second
 * with a 24-char chunk. describe derives a slot and a per-entry DES key from the selector and the
 * caller's key. decrypt decrypts that slot once, stores it in cache and reuses a per-thread Cipher
 * set from threadCiphers.
 */
package com.intellij.crypto;

import com.intellij.ide.crypto.keys.KeyMixer;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesStringTable {
    /**
     * Combined with the caller's key in describe and with a constant in the static block.
     */
    private static final long seed = KeyMixer.create(3757072596631047026L, -6449869500847865927L, null).mix(163037897561680L);
    private static final String[] strings;
    /**
     * Holds decrypted plain text per slot, with the same size as strings; null means the slot has
     * not been decrypted yet.
     */
    private static final String[] cache;
    // Per-thread cipher, key factory and IV, keyed by thread id.
    private static final Map threadCiphers = new HashMap(13);

    static {
        try {
            long key = seed ^ 0x6ab094152df1L;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            // The class key is split into bytes big-endian: byte 0 takes the top 8 bits, and each
            // loop step shifts the next byte to the top before >>>56.
            keyBytes[0] = (byte)((int)(key >>> 56));

            for(int index = 1; index < 8; ++index) {
                keyBytes[index] = (byte)((int)(key << index * 8 >>> 56));
            }

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            // Mode 2 is Cipher.DECRYPT_MODE, with a zero IV.
            cipher.init(2, secretKey, new IvParameterSpec(new byte[8]));
            Cipher decryptor = cipher;
            int count = 0;
            String[] decoded = new String[9];
            String encoded = "";
            int offset = -1;
            int encodedLength = "".length();
            // The space char is 32, the length of the first chunk.
            char chunkLength = ' ';

            // Encrypted chunks follow each other; the char after a chunk holds the next chunk's length.
            int nextOffset;
            String value;
            byte[] plain;
            while(true) {
                // offset starts at -1 and is pre-incremented, so each chunk begins one char past
                // its length char. Example: a 32-char chunk covers 0..31, and char 32 holds the
                // next length.
                ++offset;
                plain = decryptor.doFinal(encoded.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"));
                value = decodeUtf8(plain).intern();
                decoded[count++] = value;
                nextOffset = offset + chunkLength;
                // The loop stops once offset reaches the end of the packed string.
                if ((offset += chunkLength) >= encodedLength) {
                    break;
                }

                chunkLength = encoded.charAt(nextOffset);
            }

            // The second packed string appends to decoded after the entries of the first, starting
            // with a 24-char chunk.
            encoded = "";
            offset = -1;
            encodedLength = "".length();
            chunkLength = '\u0018';

            while(true) {
                ++offset;
                plain = decryptor.doFinal(encoded.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"));
                value = decodeUtf8(plain).intern();
                decoded[count++] = value;
                nextOffset = offset + chunkLength;
                if ((offset += chunkLength) >= encodedLength) {
                    break;
                }

                chunkLength = encoded.charAt(nextOffset);
            }

            strings = decoded;
            cache = new String[9];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String describe(int which, long key) {
        // Each case XORs mixedKey with its own constant, so only the matching caller key yields
        // the right per-entry key and slot. Selectors outside 0..7 go to default.
        long mixedKey = seed ^ key;

        try {
            switch(which) {
                case 0:
                    return decrypt(31037, 0x6af67d180deeef28L ^ mixedKey);
                case 1:
                    return decrypt(17851, 0x19ce0df218d153adL ^ mixedKey);
                case 2:
                    return decrypt(9170, 0x59bd226453f135c3L ^ mixedKey);
                case 3:
                    return decrypt(4861, 0x368ae7917a9d84e9L ^ mixedKey);
                case 4:
                    return decrypt(6303, 0x3ff7428c12f40e8fL ^ mixedKey);
                case 5:
                    return decrypt(26770, 0x24122a36593a7e85L ^ mixedKey);
                case 6:
                    return decrypt(3829, 0x5e8ee2ecb73b18e6L ^ mixedKey);
                case 7:
                    return decrypt(27715, 0x25fe78dda8327a51L ^ mixedKey);
                default:
                    // The message is the text of another slot followed by the bad selector.
                    throw new IllegalArgumentException(decrypt(14901, 0x29b4003be796ac28L ^ mixedKey) + which);
            }
        } catch (IllegalArgumentException e) {
            // unwrap returns its argument, so the same exception is rethrown.
            throw unwrap(e);
        }
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    private static String decodeUtf8(byte[] bytes) {
        int count = 0;
        int length = bytes.length;
        char[] chars = new char[length];

        for(int position = 0; position < length; ++position) {
            // The decoding is the same as in the other tables. Example: E2 82 AC gives
            // (2<<12)|(2<<6)|0x2C = 0x20AC.
            int lead = bytes[position] & 255;
            if (lead < 192) {
                chars[count++] = (char)lead;
            } else if (lead < 224) {
                char high = (char)((char)(lead & 31) << 6);
                ++position;
                char combined = (char)(high | (char)(bytes[position] & 63));
                chars[count++] = combined;
            } else if (position < length - 2) {
                char high = (char)((char)(lead & 15) << 12);
                ++position;
                char middle = (char)(high | (char)(bytes[position] & 63) << 6);
                ++position;
                char combined = (char)(middle | (char)(bytes[position] & 63));
                chars[count++] = combined;
            }
        }

        return new String(chars, 0, count);
    }


    private static String decrypt(int index, long key) {
        try {
            // The slot is index XOR the key's low 15 bits XOR a constant, and it must fall within
            // strings.
            index ^= (int)(key & 32767L);
            index ^= 27849;
            // The DES work is done only on a cache miss.
            if (cache[index] == null) {
                Object[] cipherSet;
                try {
                    // The per-thread set is created on that thread's first miss and reused
                    // afterwards.
                    Long threadId = Thread.currentThread().getId();
                    cipherSet = (Object[])((Object[])threadCiphers.get(threadId));
                    if (cipherSet == null) {
                        cipherSet = new Object[]{Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8])};
                        threadCiphers.put(threadId, cipherSet);
                    }
                } catch (Exception e) {
                    // A JCE lookup failure is wrapped in a RuntimeException with an empty message.
                    throw new RuntimeException("", e);
                }

                byte[] keyBytes = new byte[8];
                keyBytes[0] = (byte)((int)(key >>> 56));

                for(int position = 1; position < 8; ++position) {
                    keyBytes[position] = (byte)((int)(key << position * 8 >>> 56));
                }

                DESKeySpec keySpec = new DESKeySpec(keyBytes);
                SecretKey secretKey = ((SecretKeyFactory)cipherSet[1]).generateSecret(keySpec);
                ((Cipher)cipherSet[0]).init(2, secretKey, (IvParameterSpec)cipherSet[2]);
                // ISO-8859-1 turns each char back into one ciphertext byte.
                byte[] encrypted = strings[index].getBytes("ISO-8859-1");
                cache[index] = decodeUtf8(((Cipher)cipherSet[0]).doFinal(encrypted));
            }

            return cache[index];
        } catch (Throwable thrown) {
            // Failures propagate unchanged and unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at each call, so checked exceptions need no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
