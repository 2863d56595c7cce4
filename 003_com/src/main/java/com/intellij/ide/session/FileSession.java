package com.intellij.ide.session;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.licensing.ClientSession;
import com.intellij.ide.licensing.ItemChecker;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.remote.AccessDenied;
import com.intellij.ide.remote.ApplicationInfoData;
import com.intellij.ide.remote.CheckFailure;
import com.intellij.ide.remote.ComponentHolder;
import com.intellij.ide.licensing.remote.DefaultMapper;
import com.intellij.ide.licensing.remote.ExpirationFailure;
import com.intellij.ide.remote.LicenseValidator;
import com.intellij.ide.remote.Mapper;
import com.intellij.ide.remote.Placeholder;
import com.intellij.ide.remote.ReleaseInfo;
import com.intellij.ide.remote.StringValue;
import com.intellij.ide.remote.TextSource;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached reflectively through keys resolved by s.c (fields) and s.d (methods).
public final class FileSession implements ApplicationInfoSource {
    private final ClientSession session;
    private final Date createdAt;
    private final int version;
    private final Mapper entry;
    private final String formattedDate;
    private final boolean ready;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        String[] strings = new String[14];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char segmentLength = '\b';
        int pos = -1;
        int xorKey = 107;
        boolean secondBlock = false;
        while (true) {
            pos++;
            String segment = data.substring(pos, pos + segmentLength);
            char[] chars = segment.toCharArray();
            int i = 0;
            // at least one character is processed, as in the original loop
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 35;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    case 4:
                        mask = 125;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 114;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
                i++;
            } while (i < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += segmentLength) < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            segmentLength = '\u0015';
            pos = -1;
            xorKey = 78;
            secondBlock = true;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[14];
    }

    public FileSession(@NotNull ClientInfo clientInfo, @Nullable String text, @NotNull long key, @NotNull File file) {
        try {
            long firstSessionPartKey = key ^ 0x7d21ee590af4L;
            long secondSessionPartKey = key ^ 0x2f13975f3c5fL;
            long sessionFactoryKey = key ^ 0x555564b74a8bL;
            int sessionFactoryHigh = (int) (sessionFactoryKey >>> 48);
            int sessionFactoryMid = (int) (sessionFactoryKey << 16 >>> 48);
            int sessionFactoryLow = (int) (sessionFactoryKey << 32 >>> 32);
            long dateKey = key ^ 0x5ab4871c3969L;
            long readyKey = key ^ 0x14e432861015L;
            long versionKey = key ^ 0x46d86e1dbba0L;
            long versionFallbackKey = key ^ 0x3ce09e615fccL;
            int versionFallbackHigh = (int) (versionFallbackKey >>> 48);
            int versionFallbackMid = (int) (versionFallbackKey << 16 >>> 48);
            int versionFallbackLow = (int) (versionFallbackKey << 32 >>> 32);
            long pathKey = key ^ 0x2ef2de28492fL;
            long mapperKey = key ^ 0x2d06b895aef7L;
            int mapperHigh = (int) (mapperKey >>> 48);
            int mapperMid = (int) (mapperKey << 16 >>> 48);
            int mapperLow = (int) (mapperKey << 32 >>> 32);
            String marker = ControlFlow.marker();

            Object[] firstPartArgs = ArgPacker.pack(firstSessionPartKey);
            Method firstPartMethod = ArgPacker.resolveMethod(-5177484815911955703L, key);
            Object firstPart;
            try {
                firstPart = firstPartMethod.invoke(clientInfo, firstPartArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            char sessionChar = (char) sessionFactoryHigh;
            short sessionShort = (short) sessionFactoryMid;
            Object[] secondPartArgs = ArgPacker.pack(secondSessionPartKey);
            Method secondPartMethod = ArgPacker.resolveMethod(-4782260712691936365L, key);
            Object secondPart;
            try {
                secondPart = secondPartMethod.invoke(clientInfo, secondPartArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sessionArgs = ArgPacker.pack(sessionChar, sessionShort, sessionFactoryLow, firstPart, secondPart);
            Method sessionMethod = ArgPacker.resolveMethod(-4946916688553343239L, key);
            ClientSession createdSession;
            try {
                createdSession = (ClientSession) sessionMethod.invoke(null, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            session = createdSession;

            Object[] dateArgs = ArgPacker.pack(dateKey);
            Method dateMethod = ArgPacker.resolveMethod(-4774315168300093105L, key);
            Date date;
            try {
                date = (Date) dateMethod.invoke(clientInfo, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date createdDate = date;
            if (marker == null) {
                createdDate = createdDate != null ? date : new Date();
            }
            createdAt = createdDate;
            formattedDate = date != null
                    ? new SimpleDateFormat(decrypt(-270528480 - 22426, -270528480 - 11894, (int) key), Locale.US)
                    .format(date) : "";

            Object[] readyArgs = ArgPacker.pack(readyKey);
            Method readyMethod = ArgPacker.resolveMethod(-5177998880568296668L, key);
            boolean readyValue;
            try {
                readyValue = (Boolean) readyMethod.invoke(clientInfo, readyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.ready = readyValue;

            Object[] versionArgs = ArgPacker.pack(versionKey);
            Method versionMethod = ArgPacker.resolveMethod(-4774288648121054108L, key);
            int versionValue;
            try {
                versionValue = (Integer) versionMethod.invoke(clientInfo, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (marker == null) {
                if (versionValue == 0) {
                    try {
                        Object[] fallbackArgs = ArgPacker.pack((char) versionFallbackHigh,
                                ArgPacker.resolveField(-4774215293247470981L, key).get(this), (short) versionFallbackMid, versionFallbackLow);
                        Method fallbackMethod = ArgPacker.resolveMethod(-5172534088536612989L, key);
                        try {
                            versionValue = (Integer) fallbackMethod.invoke(null, fallbackArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable ignored) {
                        // the version stays 0 when the fallback lookup fails
                    }
                }
                version = versionValue;
            } else {
                version = 0;
            }

            Object currentSession = ArgPacker.resolveField(-4782456660564825563L, key).get(this);
            Object[] pathArgs = ArgPacker.pack(pathKey);
            Method pathMethod = ArgPacker.resolveMethod(-5117591651685297216L, key);
            String pathPart;
            try {
                pathPart = (String) pathMethod.invoke(currentSession, pathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String absolutePath = new File(file,
                    decrypt(-270528480 - 22425, 270528480 + 23354, (int) key) + pathPart
                    + decrypt(-270528480 - 22428, -270528480 + -(char) -29571, (int) key)).getAbsolutePath();
            entry = new DefaultMapper((ClientSession) ArgPacker.resolveField(-4782456660564825563L, key).get(this),
                    (Date) ArgPacker.resolveField(-4774215293247470981L, key).get(this),
                    (Date) ArgPacker.resolveField(-4774215293247470981L, key).get(this), (char) mapperHigh, text,
                    (short) mapperMid, absolutePath, absolutePath, mapperLow);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean isReady(long key) {
        try {
            return ArgPacker.resolveField(-132505209724703319L, key).getBoolean(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public CellContent createEntry(String text, long key) {
        long nameKey = key ^ 0x5af07bac9320L;
        long validatorKey = key ^ 0x45bb1c344b28L;
        try {
            Object owner = ArgPacker.resolveField(7470971520606662698L, key).get(this);
            Object[] nameArgs = ArgPacker.pack(nameKey);
            Method nameMethod = ArgPacker.resolveMethod(7130849141370898895L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(owner, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new LicenseValidator(text, name, (Date) ArgPacker.resolveField(7472000092602079348L, key).get(this), validatorKey,
                    (Date) ArgPacker.resolveField(7472000092602079348L, key).get(this));
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public ApplicationInfoData createInfo(String text, long value, long key, String secondText, String thirdText,
                                               int number, String fourthText, String fifthText, String sixthText) {
        return new ApplicationInfoData(text, value, secondText, thirdText, number, key ^ 0x4d0e7e07149dL,
                fourthText, fifthText, sixthText);
    }

    @Override
    public ItemChecker createFilter() {
        return item -> {
            try {
                long key = 25499913293798L;
                long checkKey = key ^ 0x5cf3284b435cL;
                long holderKey = key ^ 0x541f5bcb4af5L;
                long nameKey = key ^ 0x3bcd18b1ff47L;
                long matchKey = key ^ 0x25ffaef78818L;
                long dateKey = key ^ 0xc858f13e17L;
                long expiryKey = key ^ 0x59ffd474111fL;
                int expiryHigh = (int) (expiryKey >>> 48);
                int expiryMid = (int) (expiryKey << 16 >>> 48);
                int expiryLow = (int) (expiryKey << 32 >>> 32);
                long enabledKey = key ^ 0x146ea1ecb36eL;
                long idKey = key ^ 0x78a8abb0c988L;
                long sourceKey = key ^ 0x497ace72a932L;
                long ownerKey = key ^ 0x35e082feb6cL;
                long expectedKey = key ^ 0x4b53a1290829L;
                String marker = ControlFlow.marker();
                boolean matches = item instanceof ReleaseInfo;
                if (marker == null) {
                    if (matches) {
                        Object[] checkArgs = ArgPacker.pack(checkKey);
                        Method checkMethod = ArgPacker.resolveMethod(1053056176369651159L, key);
                        boolean checked;
                        try {
                            checked = (Boolean) checkMethod.invoke(item, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!checked) {
                            return true;
                        }
                        throw new AccessDenied();
                    }
                    matches = item instanceof ComponentHolder;
                    if (matches) {
                        ComponentHolder holder = (ComponentHolder) item;
                        Object[] componentArgs = ArgPacker.pack(holderKey);
                        Method componentMethod = ArgPacker.resolveMethod(1052797186130579659L, key);
                        Object component;
                        try {
                            component = componentMethod.invoke(holder, componentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object owner = ArgPacker.resolveField(849307031265123405L, key).get(this);
                        Object[] nameArgs = ArgPacker.pack(nameKey);
                        Method nameMethod = ArgPacker.resolveMethod(1050109187382748584L, key);
                        String name;
                        try {
                            name = (String) nameMethod.invoke(owner, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] matchArgs = ArgPacker.pack(matchKey, new StringValue(name));
                        Method matchMethod = ArgPacker.resolveMethod(1052860705766737356L, key);
                        Object matched;
                        try {
                            matched = matchMethod.invoke(component, matchArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!Boolean.TRUE.equals(matched)) {
                            throw new CheckFailure(decrypt(692442810 + 14387, -692442810 + -(char) -26913, (int) key));
                        }
                        Object[] stateArgs = ArgPacker.pack(checkKey);
                        Method stateMethod = ArgPacker.resolveMethod(1053056176369651159L, key);
                        boolean checked;
                        try {
                            checked = (Boolean) stateMethod.invoke(item, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!checked) {
                            return true;
                        }
                        Object[] placeholderComponentArgs = ArgPacker.pack(holderKey);
                        Method placeholderComponentMethod = ArgPacker.resolveMethod(1052797186130579659L, key);
                        Object placeholderComponent;
                        try {
                            placeholderComponent = placeholderComponentMethod.invoke(holder, placeholderComponentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] placeholderArgs = ArgPacker.pack(matchKey, new Placeholder());
                        Method placeholderMethod = ArgPacker.resolveMethod(1052860705766737356L, key);
                        Object placeholderMatched;
                        try {
                            placeholderMatched = placeholderMethod.invoke(placeholderComponent, placeholderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (Boolean.TRUE.equals(placeholderMatched)) {
                            throw new AccessDenied();
                        }
                        Object[] dateArgs = ArgPacker.pack(dateKey);
                        Method dateMethod = ArgPacker.resolveMethod(1002837405941806705L, key);
                        Date date;
                        try {
                            date = (Date) dateMethod.invoke(item, dateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw new ExpirationFailure((char) expiryHigh, (short) expiryMid, expiryLow, date);
                    }
                    matches = item instanceof ApplicationInfoData;
                }
                if (marker != null) {
                    return matches;
                }
                if (!matches) {
                    return false;
                }
                ApplicationInfoData info = (ApplicationInfoData) item;
                Object[] enabledArgs = ArgPacker.pack(enabledKey);
                Method enabledMethod = ArgPacker.resolveMethod(1040954690649336688L, key);
                try {
                    matches = (Boolean) enabledMethod.invoke(info, enabledArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!matches) {
                    return false;
                }
                Object[] idArgs = ArgPacker.pack(idKey);
                Method idMethod = ArgPacker.resolveMethod(1014837501462278622L, key);
                String id;
                try {
                    id = (String) idMethod.invoke(info, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                TextSource source = new TextSource(id);
                Object[] sourceArgs = ArgPacker.pack(sourceKey);
                Method sourceMethod = ArgPacker.resolveMethod(879714890238226276L, key);
                String sourceValue;
                try {
                    sourceValue = (String) sourceMethod.invoke(source, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (sourceValue != null) {
                    Object[] ownerArgs = ArgPacker.pack(ownerKey);
                    Method ownerMethod = ArgPacker.resolveMethod(849379202619334953L, key);
                    Object owner;
                    try {
                        owner = ownerMethod.invoke(this, ownerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] nameArgs = ArgPacker.pack(nameKey);
                    Method nameMethod = ArgPacker.resolveMethod(1050109187382748584L, key);
                    Object ownerName;
                    try {
                        ownerName = nameMethod.invoke(owner, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] expectedArgs = ArgPacker.pack(expectedKey, ownerName);
                    Method expectedMethod = ArgPacker.resolveMethod(1006379746183263321L, key);
                    String expected;
                    try {
                        expected = (String) expectedMethod.invoke(null, expectedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (sourceValue.equals(expected)) {
                        return false;
                    }
                }
                throw new CheckFailure(decrypt(692442810 + 14384, -692442810 + -(char) -32262, (int) key));
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        };
    }

    @Override
    public Mapper getEntry(long key) {
        try {
            return (Mapper) ArgPacker.resolveField(595361813421648831L, key).get(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int getVersion(long key) {
        try {
            return ArgPacker.resolveField(8582093649627207816L, key).getInt(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    @Override
    public ClientSession getSession(long key) {
        try {
            return (ClientSession) ArgPacker.resolveField(-2259299167096309983L, key).get(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    @Override
    public Date getReleaseDate(long key) {
        try {
            return (Date) ArgPacker.resolveField(-8032204668871282878L, key).get(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decrypt(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x108) & 0xFFFF;
        if (decryptedStrings[slot] == null) {
            final char[] charArray = encryptedStrings[slot].toCharArray();
            char c = '\0';
            switch (charArray[0] & 0xFF) {
                case 0: {
                    c = '\u00aa';
                    break;
                }
                case 1: {
                    c = '\u00bc';
                    break;
                }
                case 2: {
                    c = '\u00f6';
                    break;
                }
                case 3: {
                    c = 't';
                    break;
                }
                case 4: {
                    c = '*';
                    break;
                }
                case 5: {
                    c = '\u00b4';
                    break;
                }
                case 6: {
                    c = '!';
                    break;
                }
                case 7: {
                    c = '\u0099';
                    break;
                }
                case 8: {
                    c = '\u00b9';
                    break;
                }
                case 9: {
                    c = 'w';
                    break;
                }
                case 10: {
                    c = 'k';
                    break;
                }
                case 11: {
                    c = '\u00cf';
                    break;
                }
                case 12: {
                    c = 'u';
                    break;
                }
                case 13: {
                    c = '\u008a';
                    break;
                }
                case 14: {
                    c = '\u009c';
                    break;
                }
                case 15: {
                    c = '\u00a7';
                    break;
                }
                case 16: {
                    c = '\u00a4';
                    break;
                }
                case 17: {
                    c = '\u008f';
                    break;
                }
                case 18: {
                    c = '\u000f';
                    break;
                }
                case 19: {
                    c = '\u00db';
                    break;
                }
                case 20: {
                    c = '\u00bd';
                    break;
                }
                case 21: {
                    c = 'E';
                    break;
                }
                case 22: {
                    c = '\u00c3';
                    break;
                }
                case 23: {
                    c = 'j';
                    break;
                }
                case 24: {
                    c = '\u00fb';
                    break;
                }
                case 25: {
                    c = 'I';
                    break;
                }
                case 26: {
                    c = '\u00dd';
                    break;
                }
                case 27: {
                    c = '\u0083';
                    break;
                }
                case 28: {
                    c = '\u00ee';
                    break;
                }
                case 29: {
                    c = '\u00ef';
                    break;
                }
                case 30: {
                    c = '_';
                    break;
                }
                case 31: {
                    c = '\u007f';
                    break;
                }
                case 32: {
                    c = '\u0092';
                    break;
                }
                case 33: {
                    c = '\u00d5';
                    break;
                }
                case 34: {
                    c = '\u00d6';
                    break;
                }
                case 35: {
                    c = 'D';
                    break;
                }
                case 36: {
                    c = 'q';
                    break;
                }
                case 37: {
                    c = '\u00b8';
                    break;
                }
                case 38: {
                    c = 'e';
                    break;
                }
                case 39: {
                    c = '\u00b0';
                    break;
                }
                case 40: {
                    c = 'i';
                    break;
                }
                case 41: {
                    c = '\u00e1';
                    break;
                }
                case 42: {
                    c = '\u00ad';
                    break;
                }
                case 43: {
                    c = '^';
                    break;
                }
                case 44: {
                    c = '\u00ff';
                    break;
                }
                case 45: {
                    c = '\u008c';
                    break;
                }
                case 46: {
                    c = '<';
                    break;
                }
                case 47: {
                    c = '>';
                    break;
                }
                case 48: {
                    c = 'V';
                    break;
                }
                case 49: {
                    c = '#';
                    break;
                }
                case 50: {
                    c = '\u00a2';
                    break;
                }
                case 51: {
                    c = 'x';
                    break;
                }
                case 52: {
                    c = 'P';
                    break;
                }
                case 53: {
                    c = 'O';
                    break;
                }
                case 54: {
                    c = '\u00c6';
                    break;
                }
                case 55: {
                    c = '\u001c';
                    break;
                }
                case 56: {
                    c = 'T';
                    break;
                }
                case 57: {
                    c = '\u00df';
                    break;
                }
                case 58: {
                    c = '\u00d9';
                    break;
                }
                case 59: {
                    c = '\b';
                    break;
                }
                case 60: {
                    c = '@';
                    break;
                }
                case 61: {
                    c = '\u0080';
                    break;
                }
                case 62: {
                    c = '\u00cc';
                    break;
                }
                case 63: {
                    c = '\u00fd';
                    break;
                }
                case 64: {
                    c = '\u00c1';
                    break;
                }
                case 65: {
                    c = '\u00be';
                    break;
                }
                case 66: {
                    c = ':';
                    break;
                }
                case 67: {
                    c = '\u00d1';
                    break;
                }
                case 68: {
                    c = '\u00d4';
                    break;
                }
                case 69: {
                    c = '\u00fc';
                    break;
                }
                case 70: {
                    c = '\u00ec';
                    break;
                }
                case 71: {
                    c = 'g';
                    break;
                }
                case 72: {
                    c = 'y';
                    break;
                }
                case 73: {
                    c = 'Y';
                    break;
                }
                case 74: {
                    c = '\u00c0';
                    break;
                }
                case 75: {
                    c = 'm';
                    break;
                }
                case 76: {
                    c = '\u00de';
                    break;
                }
                case 77: {
                    c = '\u00bb';
                    break;
                }
                case 78: {
                    c = '\u008e';
                    break;
                }
                case 79: {
                    c = 'R';
                    break;
                }
                case 80: {
                    c = 'A';
                    break;
                }
                case 81: {
                    c = '\u00c7';
                    break;
                }
                case 82: {
                    c = '\u0082';
                    break;
                }
                case 83: {
                    c = '8';
                    break;
                }
                case 84: {
                    c = '\u00b3';
                    break;
                }
                case 85: {
                    c = '\u00ca';
                    break;
                }
                case 86: {
                    c = '\u00ed';
                    break;
                }
                case 87: {
                    c = 'n';
                    break;
                }
                case 88: {
                    c = '\u00f7';
                    break;
                }
                case 89: {
                    c = '}';
                    break;
                }
                case 90: {
                    c = '\u0018';
                    break;
                }
                case 91: {
                    c = '\t';
                    break;
                }
                case 92: {
                    c = '\u009f';
                    break;
                }
                case 93: {
                    c = '\u00a5';
                    break;
                }
                case 94: {
                    c = 'p';
                    break;
                }
                case 95: {
                    c = 'h';
                    break;
                }
                case 96: {
                    c = '\u00b1';
                    break;
                }
                case 97: {
                    c = '\u00f4';
                    break;
                }
                case 98: {
                    c = '\f';
                    break;
                }
                case 99: {
                    c = '.';
                    break;
                }
                case 100: {
                    c = '\u00ce';
                    break;
                }
                case 101: {
                    c = '5';
                    break;
                }
                case 102: {
                    c = 'N';
                    break;
                }
                case 103: {
                    c = 'o';
                    break;
                }
                case 104: {
                    c = '\u00e9';
                    break;
                }
                case 105: {
                    c = '\u0088';
                    break;
                }
                case 106: {
                    c = 'G';
                    break;
                }
                case 107: {
                    c = '7';
                    break;
                }
                case 108: {
                    c = '\u00bf';
                    break;
                }
                case 109: {
                    c = '\u00e8';
                    break;
                }
                case 110: {
                    c = '\u00d8';
                    break;
                }
                case 111: {
                    c = '\u00a8';
                    break;
                }
                case 112: {
                    c = '\u0094';
                    break;
                }
                case 113: {
                    c = '\u00b7';
                    break;
                }
                case 114: {
                    c = '\u00ae';
                    break;
                }
                case 115: {
                    c = '\u00f8';
                    break;
                }
                case 116: {
                    c = '\u00fe';
                    break;
                }
                case 117: {
                    c = '\u00c4';
                    break;
                }
                case 118: {
                    c = '\u0003';
                    break;
                }
                case 119: {
                    c = 'F';
                    break;
                }
                case 120: {
                    c = '\u00da';
                    break;
                }
                case 121: {
                    c = '\u00e0';
                    break;
                }
                case 122: {
                    c = '\u00cd';
                    break;
                }
                case 123: {
                    c = '3';
                    break;
                }
                case 124: {
                    c = '\u0016';
                    break;
                }
                case 125: {
                    c = '\u0017';
                    break;
                }
                case 126: {
                    c = '0';
                    break;
                }
                case 127: {
                    c = 'd';
                    break;
                }
                case 128: {
                    c = '$';
                    break;
                }
                case 129: {
                    c = '\u0087';
                    break;
                }
                case 130: {
                    c = '\u0015';
                    break;
                }
                case 131: {
                    c = '\u00a1';
                    break;
                }
                case 132: {
                    c = '\u00af';
                    break;
                }
                case 133: {
                    c = '\u00a3';
                    break;
                }
                case 134: {
                    c = '\u0006';
                    break;
                }
                case 135: {
                    c = '\u0081';
                    break;
                }
                case 136: {
                    c = '\u00f3';
                    break;
                }
                case 137: {
                    c = 'J';
                    break;
                }
                case 138: {
                    c = 'S';
                    break;
                }
                case 139: {
                    c = 's';
                    break;
                }
                case 140: {
                    c = 'Z';
                    break;
                }
                case 141: {
                    c = '/';
                    break;
                }
                case 142: {
                    c = '+';
                    break;
                }
                case 143: {
                    c = '\u00e6';
                    break;
                }
                case 144: {
                    c = '~';
                    break;
                }
                case 145: {
                    c = '1';
                    break;
                }
                case 146: {
                    c = '\u00f2';
                    break;
                }
                case 147: {
                    c = ',';
                    break;
                }
                case 148: {
                    c = 'U';
                    break;
                }
                case 149: {
                    c = 'v';
                    break;
                }
                case 150: {
                    c = '\u008d';
                    break;
                }
                case 151: {
                    c = '\u00e2';
                    break;
                }
                case 152: {
                    c = ';';
                    break;
                }
                case 153: {
                    c = '2';
                    break;
                }
                case 154: {
                    c = '6';
                    break;
                }
                case 155: {
                    c = 'X';
                    break;
                }
                case 156: {
                    c = '\u00c8';
                    break;
                }
                case 157: {
                    c = '=';
                    break;
                }
                case 158: {
                    c = '?';
                    break;
                }
                case 159: {
                    c = '4';
                    break;
                }
                case 160: {
                    c = '\u0091';
                    break;
                }
                case 161: {
                    c = ' ';
                    break;
                }
                case 162: {
                    c = '\u0004';
                    break;
                }
                case 163: {
                    c = '\u0086';
                    break;
                }
                case 164: {
                    c = '\u009b';
                    break;
                }
                case 165: {
                    c = '\u0005';
                    break;
                }
                case 166: {
                    c = '\u00ab';
                    break;
                }
                case 167: {
                    c = '\u000e';
                    break;
                }
                case 168: {
                    c = '\u008b';
                    break;
                }
                case 169: {
                    c = '\u00fa';
                    break;
                }
                case 170: {
                    c = '\u00f1';
                    break;
                }
                case 171: {
                    c = '\u00d3';
                    break;
                }
                case 172: {
                    c = ')';
                    break;
                }
                case 173: {
                    c = 'r';
                    break;
                }
                case 174: {
                    c = 'K';
                    break;
                }
                case 175: {
                    c = '\u00d7';
                    break;
                }
                case 176: {
                    c = '\u00d2';
                    break;
                }
                case 177: {
                    c = '\u00e5';
                    break;
                }
                case 178: {
                    c = '\u00a0';
                    break;
                }
                case 179: {
                    c = '\u00f0';
                    break;
                }
                case 180: {
                    c = 'l';
                    break;
                }
                case 181: {
                    c = '[';
                    break;
                }
                case 182: {
                    c = '\u00cb';
                    break;
                }
                case 183: {
                    c = 'C';
                    break;
                }
                case 184: {
                    c = '\u009a';
                    break;
                }
                case 185: {
                    c = '{';
                    break;
                }
                case 186: {
                    c = '\u001d';
                    break;
                }
                case 187: {
                    c = '\u001a';
                    break;
                }
                case 188: {
                    c = '\u001e';
                    break;
                }
                case 189: {
                    c = '\'';
                    break;
                }
                case 190: {
                    c = '\u00e3';
                    break;
                }
                case 191: {
                    c = '\u009e';
                    break;
                }
                case 192: {
                    c = 'a';
                    break;
                }
                case 193: {
                    c = '\u0019';
                    break;
                }
                case 194: {
                    c = '\u000b';
                    break;
                }
                case 195: {
                    c = '\u00c9';
                    break;
                }
                case 196: {
                    c = '\u00a9';
                    break;
                }
                case 197: {
                    c = '(';
                    break;
                }
                case 198: {
                    c = '\u0095';
                    break;
                }
                case 199: {
                    c = '\u0010';
                    break;
                }
                case 200: {
                    c = '\u0012';
                    break;
                }
                case 201: {
                    c = 'W';
                    break;
                }
                case 202: {
                    c = '\u0090';
                    break;
                }
                case 203: {
                    c = '\u0089';
                    break;
                }
                case 204: {
                    c = '\u00b5';
                    break;
                }
                case 205: {
                    c = '\u00b6';
                    break;
                }
                case 206: {
                    c = 'H';
                    break;
                }
                case 207: {
                    c = '\u00f5';
                    break;
                }
                case 208: {
                    c = '&';
                    break;
                }
                case 209: {
                    c = '"';
                    break;
                }
                case 210: {
                    c = '\u0084';
                    break;
                }
                case 211: {
                    c = '\u00e4';
                    break;
                }
                case 212: {
                    c = '\u0002';
                    break;
                }
                case 213: {
                    c = 'z';
                    break;
                }
                case 214: {
                    c = '|';
                    break;
                }
                case 215: {
                    c = '\u001f';
                    break;
                }
                case 216: {
                    c = '-';
                    break;
                }
                case 217: {
                    c = 'f';
                    break;
                }
                case 218: {
                    c = '\u00c5';
                    break;
                }
                case 219: {
                    c = '\u00dc';
                    break;
                }
                case 220: {
                    c = '\u00eb';
                    break;
                }
                case 221: {
                    c = 'Q';
                    break;
                }
                case 222: {
                    c = '\u0098';
                    break;
                }
                case 223: {
                    c = '\u009d';
                    break;
                }
                case 224: {
                    c = '\u0093';
                    break;
                }
                case 225: {
                    c = '\u001b';
                    break;
                }
                case 226: {
                    c = '\u00a6';
                    break;
                }
                case 227: {
                    c = 'c';
                    break;
                }
                case 228: {
                    c = '\u0011';
                    break;
                }
                case 229: {
                    c = '9';
                    break;
                }
                case 230: {
                    c = '\\';
                    break;
                }
                case 231: {
                    c = 'b';
                    break;
                }
                case 232: {
                    c = '%';
                    break;
                }
                case 233: {
                    c = '\u0013';
                    break;
                }
                case 234: {
                    c = '`';
                    break;
                }
                case 235: {
                    c = '\u0014';
                    break;
                }
                case 236: {
                    c = '\n';
                    break;
                }
                case 237: {
                    c = ']';
                    break;
                }
                case 238: {
                    c = '\u00e7';
                    break;
                }
                case 239: {
                    c = '\0';
                    break;
                }
                case 240: {
                    c = 'L';
                    break;
                }
                case 241: {
                    c = '\u00ac';
                    break;
                }
                case 242: {
                    c = '\u00b2';
                    break;
                }
                case 243: {
                    c = '\u0007';
                    break;
                }
                case 244: {
                    c = '\u0097';
                    break;
                }
                case 245: {
                    c = '\u00c2';
                    break;
                }
                case 246: {
                    c = '\u00ba';
                    break;
                }
                case 247: {
                    c = '\u00ea';
                    break;
                }
                case 248: {
                    c = '\r';
                    break;
                }
                case 249: {
                    c = '\u00d0';
                    break;
                }
                case 250: {
                    c = 'M';
                    break;
                }
                case 251: {
                    c = '\u0096';
                    break;
                }
                case 252: {
                    c = '\u0085';
                    break;
                }
                case 253: {
                    c = '\u0001';
                    break;
                }
                case 254: {
                    c = '\u00f9';
                    break;
                }
                default: {
                    c = 'B';
                    break;
                }
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - c;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - c;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys fed by the decoded characters
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xff;
                } else {
                    charArray[i] = (char) (charArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(charArray).intern();
        }
        return decryptedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
