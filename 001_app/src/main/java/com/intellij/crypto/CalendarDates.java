/*
 * Builds a Date for midnight at the start of a given calendar day, in a time zone whose id is
 * decrypted once when the class loads. The static initializer derives an 8-byte DES key from seed
 * and decrypts the id with DES/CBC/PKCS5Padding and a zero IV. It then turns the plaintext into a
 * String through decodeUtf8. makeDate builds a fresh Calendar in that zone with the US locale and
 * passes it to setDate, which clears it and sets the date.
 */
package com.intellij.crypto;

import com.intellij.ide.crypto.keys.KeyMixer;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CalendarDates {
    /**
     * Computed once per class load, before the static block that follows, which needs it to form
     * the key.
     */
    private static final long seed = KeyMixer.create(-5199442468955605250L, -3351143743775393726L, null).mix(269821026659651L);

    private static final String timeZoneId;

    static {
        try {
            long key = seed ^ 0x52d7522ddad4L;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            // The key bytes are big-endian: byte 0 takes the top 8 bits. For index 1 the loop
            // shifts left 8 to drop that byte, and >>>56 keeps bits 55..48.
            keyBytes[0] = (byte)((int)(key >>> 56));

            for(int index = 1; index < 8; ++index) {
                keyBytes[index] = (byte)((int)(key << index * 8 >>> 56));
            }

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            // Mode 2 is Cipher.DECRYPT_MODE; the IV is eight zero bytes.
            cipher.init(2, secretKey, new IvParameterSpec(new byte[8]));

            // ISO-8859-1 maps each char 0..255 to one byte, so the ciphertext bytes pass through
            // the String unchanged.
            timeZoneId = decodeUtf8(cipher.doFinal("".getBytes("ISO-8859-1"))).intern();
        } catch (Throwable thrown) {
            // Any failure here, checked or not, makes class initialization fail.
            throw sneakyThrow(thrown);
        }
    }

    public static Date makeDate(int year, int month, long key, int day) {
        long mixedKey = seed ^ key;
        return setDate(year, month, day, Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), Locale.US));
    }

    public static Date setDate(int year, int month, int day, Calendar calendar) {
        // clear() resets every field, so hour, minute, second and millisecond come out zero rather
        // than the current time of day. Month is zero-based, as in Calendar.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    private static String decodeUtf8(byte[] bytes) {
        int count = 0;
        int length = bytes.length;
        char[] chars = new char[length];

        for(int position = 0; position < length; ++position) {
            // Bytes below 192 are copied as single chars. Lead bytes 192..223 start a two-byte
            // sequence. Higher leads are decoded only when two bytes follow, and are otherwise
            // dropped. Example: C3 A9 gives (3<<6)|0x29 = 0xE9.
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

    /**
     * T is inferred as RuntimeException at each call, so checked exceptions are thrown unchanged
     * without a throws clause. The return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
