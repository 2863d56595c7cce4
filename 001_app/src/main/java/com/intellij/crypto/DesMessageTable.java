/*
 * Returns plain-text messages picked by a numeric selector, from a table that is encrypted twice.
 * The static initializer decrypts two packed strings with the class key, chunk by chunk, into
 * strings, whose entries are still ciphertext. describe turns the selector and the caller's key
 * into a slot and a per-entry key. decrypt then decrypts that slot once with DES, caches the
 * result in cache and reuses a per-thread Cipher set from threadCiphers.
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

public class DesMessageTable {
    /**
     * Combined with the caller's key in describe and with a constant in the static block.
     */
    private static final long seed = KeyMixer.create(7994559204306089167L, 4807782300430786695L, null).mix(208679765335661L);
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
            long key = seed ^ 0x3d78c30f7608L;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte)((int)(key >>> 56));

            for(int index = 1; index < 8; ++index) {
                keyBytes[index] = (byte)((int)(key << index * 8 >>> 56));
            }

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            cipher.init(2, secretKey, new IvParameterSpec(new byte[8]));
            // count is the next free slot in decoded, and both packed strings append to it.
            Cipher decryptor = cipher;
            int count = 0;
            String[] decoded = new String[10];
            String encoded = "";
            int offset = -1;
            int encodedLength = "".length();
            // This is the length of the first chunk; the length of each later chunk is read from
            // the string itself.
            char chunkLength = '\u0010';

            // Encrypted chunks follow each other; the char after a chunk holds the next chunk's length.
            int nextOffset;
            String value;
            byte[] plain;
            while(true) {
                // offset starts at -1 and is pre-incremented, so each chunk begins one char past
                // the length char before it. Example: the first chunk covers 0..15, char 16 gives
                // the next length n, and the next chunk covers 17..16+n.
                ++offset;
                plain = decryptor.doFinal(encoded.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"));
                value = decodeUtf8(plain).intern();
                decoded[count++] = value;
                nextOffset = offset + chunkLength;
                // The loop stops once offset reaches the end; otherwise the char at nextOffset is
                // the next chunk length.
                if ((offset += chunkLength) >= encodedLength) {
                    break;
                }

                chunkLength = encoded.charAt(nextOffset);
            }

            // The second packed string continues filling decoded after the entries of the first.
            encoded = "";
            offset = -1;
            encodedLength = "".length();
            chunkLength = '\u0010';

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
            cache = new String[10];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String describe(long key, int which) {
        // Each case XORs mixedKey with its own constant, so a slot decrypts correctly only when
        // the caller passes the matching key. Selectors 0, 2, 3 and any other unlisted value fall
        // to default.
        long mixedKey = seed ^ key;

        try {
            switch(which) {
                case 1:
                    return decrypt(16415, 0x371a707216ce9337L ^ mixedKey);
                case 4:
                    return decrypt(8397, 0x55b2c2f46e5ff3e4L ^ mixedKey);
                case 5:
                    return decrypt(14638, 0x4508f4a2dd1aea04L ^ mixedKey);
                case 6:
                    return decrypt(4721, 0x409ef25fbfa7c15aL ^ mixedKey);
                case 7:
                    return decrypt(8221, 0x46fcfe2c96967331L ^ mixedKey);
                case 8:
                    return decrypt(31259, 0x4a2095b6859d2936L ^ mixedKey);
                case 9:
                    return decrypt(12406, 0x41372e5fd120e358L ^ mixedKey);
                case 10:
                    return decrypt(7912, 0x32e02d285cb94dc7L ^ mixedKey);
                case 11:
                    return decrypt(24484, 0x34b6e4ec28e80c84L ^ mixedKey);
                default:
                    // The message is the text of another slot followed by the bad selector.
                    throw new IllegalArgumentException(decrypt(14322, 0x7e43bc47772564d3L ^ mixedKey) + which);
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
            // The slot is index XOR the key's low 15 bits XOR a constant. Example: index 5, low
            // bits 3 and constant 6 would give slot 0.
            index ^= (int)(key & 32767L);
            index ^= 28352;
            // A slot is decrypted only on its first request; later calls return the cached text.
            if (cache[index] == null) {
                Object[] cipherSet;
                try {
                    // Each thread keeps its own Cipher, key factory and IV, created on its first
                    // miss and reused afterwards.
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
                // The per-entry key is split into bytes in the same big-endian order as the class
                // key.
                keyBytes[0] = (byte)((int)(key >>> 56));

                for(int position = 1; position < 8; ++position) {
                    keyBytes[position] = (byte)((int)(key << position * 8 >>> 56));
                }

                DESKeySpec keySpec = new DESKeySpec(keyBytes);
                SecretKey secretKey = ((SecretKeyFactory)cipherSet[1]).generateSecret(keySpec);
                ((Cipher)cipherSet[0]).init(2, secretKey, (IvParameterSpec)cipherSet[2]);
                // The entry's chars are turned back into the ciphertext bytes produced by the
                // static block.
                byte[] encrypted = strings[index].getBytes("ISO-8859-1");
                cache[index] = decodeUtf8(((Cipher)cipherSet[0]).doFinal(encrypted));
            }

            return cache[index];
        } catch (Throwable thrown) {
            // Failures propagate unchanged and unchecked.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
