package com.intellij.ide.remote;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LicensedProduct extends com.intellij.licensing.base.ProductLicenseBase implements com.intellij.entries.content.CellContent {
    protected final String displayName;
    protected final String edition;
    @NotNull
    private final EncodedAsset asset;
    @NotNull
    private final License license;

    public LicensedProduct(@NotNull String displayName, String edition, @NotNull EncodedAsset asset, @NotNull long key, @NotNull License license) {
        if (displayName == null) fail(0);
        if (asset == null) fail(1);
        if (license == null) fail(2);
        this.asset = asset;
        this.license = license;
        this.displayName = displayName;
        this.edition = edition;
    }

    @NotNull
    public String getTitle(char c, short s, int i) {
        try {
            // The three arguments are packed into the key used for reflective lookups.
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long argumentKey = key ^ 0x7a55a675a0d8L;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(2512733910445041191L, key);
                Object target;
                try {
                    target = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] noArgs = ArgPacker.pack();
                Method getter = ArgPacker.resolveMethod(2437093311451072800L, key);
                String title;
                try {
                    title = (String) getter.invoke(target, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (s >= 0 && title == null) {
                    Object[] failureArgs = ArgPacker.pack(3);
                    Method failure = ArgPacker.resolveMethod(2858783832088798835L, key);
                    try {
                        failure.invoke(null, failureArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return title;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    public EncodedAsset getAsset(long key) {
        try {
            try {
                EncodedAsset asset = (EncodedAsset) ArgPacker.resolveField(4616667623687328044L, key).get(this);
                if (key >= 0L && asset == null) {
                    Object[] failureArgs = ArgPacker.pack(4);
                    Method failure = ArgPacker.resolveMethod(4616574212212130254L, key);
                    try {
                        failure.invoke(null, failureArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return asset;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    protected License getLicense(long key) {
        try {
            try {
                License license = (License) ArgPacker.resolveField(-8686170669065068186L, key).get(this);
                if (key > 0L && license == null) {
                    Object[] failureArgs = ArgPacker.pack(5);
                    Method failure = ArgPacker.resolveMethod(-8686305780762294613L, key);
                    try {
                        failure.invoke(null, failureArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return license;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    public String getEdition(long key) {
        try {
            return (String) ArgPacker.resolveField(-7645664901718455267L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    public String getVersion(char c, short s, int i) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            try {
                String version = (String) ArgPacker.resolveField(2024417048743083986L, key).get(this);
                if (version == null) {
                    Object[] failureArgs = ArgPacker.pack(6);
                    Method failure = ArgPacker.resolveMethod(2024761890921143750L, key);
                    try {
                        failure.invoke(null, failureArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return version;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Date getDate(long key) {
        return new Date();
    }

    public char getMarker(long key) {
        return '\0';
    }

    public boolean isEnabled(char c, short s, int i) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long argumentKey = key ^ 0xf6b8b220f7cL;
            int flag = FlowFlags.enabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(-8135795931231814676L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (i > 0) {
                    if (expected == 0) {
                        return (value & 1) != 0;
                    }
                    expected = 67;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isPersonal(long key) {
        try {
            long argumentKey = key ^ 0x4541d6177815L;
            int flag = FlowFlags.disabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(-540833693960336251L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (key >= 0L) {
                    if (expected != 0) {
                        return (value & 1) != 0;
                    }
                    expected = 80;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isEvaluation(long key) {
        try {
            long argumentKey = key ^ 0x5b62bf8e11cfL;
            int flag = FlowFlags.disabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(-7952076296413518497L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (key >= 0L) {
                    if (expected != 0) {
                        return (value & 1) != 0;
                    }
                    expected = 69;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isOpenSource(long key) {
        try {
            long argumentKey = key ^ 0x557e999d49a5L;
            int flag = FlowFlags.disabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(-3905040196141007563L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (key > 0L) {
                    if (expected != 0) {
                        return (value & 1) != 0;
                    }
                    expected = 79;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isLimited(char c, short s, int i) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long argumentKey = key ^ 0x2521028260dfL;
            int flag = FlowFlags.enabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(-2254910339722537905L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (s >= 0) {
                    if (expected == 0) {
                        return (value & 1) != 0;
                    }
                    expected = 76;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isFree(char c, short s, int i) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long argumentKey = key ^ 0x7afe146df4b0L;
            int flag = FlowFlags.disabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(8420514286326251552L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (i <= 0) {
                    if (expected != 0) {
                        return (value & 1) != 0;
                    }
                    expected = 70;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public char getFlag(long key) {
        return '\0';
    }

    public boolean isExpired(long key) {
        try {
            long argumentKey = key ^ 0x69f300fac275L;
            int flag = FlowFlags.enabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(-5741809764428920925L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (key > 0L) {
                    if (expected == 0) {
                        return (value & 1) != 0;
                    }
                    expected = 65;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isPerpetual(long key) {
        try {
            long argumentKey = key ^ 0x6a79cade2ac1L;
            int flag = FlowFlags.disabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(6405523820303396631L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (key > 0L) {
                    if (expected != 0) {
                        return (value & 1) != 0;
                    }
                    expected = 68;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isLicensed(char c, short s, int i) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long argumentKey = key ^ 0x67433bf8f945L;
            int flag = FlowFlags.enabled() ? 1 : 0;
            try {
                Object[] args = ArgPacker.pack(argumentKey);
                Method method = ArgPacker.resolveMethod(-8403452193149387629L, key);
                char value;
                try {
                    value = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = flag;
                if (s >= 0) {
                    if (expected == 0) {
                        return (value & 1) != 0;
                    }
                    expected = 83;
                }
                value = value == expected ? '\u0001' : '\0';
                return (value & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final String getDescription(long key) {
        return "";
    }

    private static void fail(int n) {
        long key = 44935241684012L;
        boolean flag = FlowFlags.enabled();
        String format;
        switch (n) {
            case 3: case 4: case 5: case 6:
                format = decode(1293791970 + (char) -15032, -1293791970 - 32562, (int) key);
                break;
            default:
                format = decode(1293791970 + (char) -15031, 1293791970 + 29685, (int) key);
                break;
        }

        int size = n;
        if (flag) {
            switch (n) {
                case 3: case 4: case 5: case 6:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }

        final Object[] arrobject = new Object[size];
        if (flag) {
            switch (n) {
                case 1:
                    arrobject[0] = decode(1293791970 + (char) -15034, 1293791970 + (char) -20644, (int) key); break;
                case 2:
                    arrobject[0] = decode(1293791970 + (char) -15027, -1293791970 + -(char) -23669, (int) key); break;
                case 3: case 4: case 5: case 6:
                    arrobject[0] = decode(1293791970 + (char) -15028, 1293791970 + 26757, (int) key); break;
                default:
                    arrobject[0] = decode(1293791970 + (char) -15033, -1293791970 + -(char) -23433, (int) key);
            }
        }

        // Without the flag each assignment falls through to the next one.
        switch (n) {
            default:
                arrobject[1] = decode(1293791970 + (char) -15029, -1293791970 - 31440, (int) key);
                if (flag) break;
            case 3:
                arrobject[1] = decode(1293791970 + (char) -15030, -1293791970 - 25913, (int) key);
                if (flag) break;
            case 4:
                arrobject[1] = decode(1293791970 + (char) -15039, 1293791970 + (char) -14187, (int) key);
                if (flag) break;
            case 5:
                arrobject[1] = decode(1293791970 + (char) -15040, 1293791970 + (char) -23134, (int) key);
                if (flag) break;
            case 6:
                arrobject[1] = decode(1293791970 + (char) -15041, -1293791970 - 22847, (int) key);
        }

        switch (n) {
            case 3: case 4: case 5: case 6:
                break;
            default:
                arrobject[2] = decode(1293791970 + (char) -15042, -1293791970 + -(char) -16834, (int) key);
        }

        String message = String.format(format, arrobject);
        RuntimeException runtimeException;
        switch (n) {
            case 3: case 4: case 5: case 6:
                runtimeException = new IllegalStateException(message);
                break;
            default:
                runtimeException = new IllegalArgumentException(message);
                break;
        }

        throw runtimeException;
    }

    // Decrypts an entry of the string table on first use and caches it.
    private static String decode(int shift1, int shift2, int key) {
        final int index = (shift1 ^ key ^ 0x2c07) & 0xFFFF;
        if (decodedStrings[index] == null) {
            final char[] chars = encodedStrings[index].toCharArray();
            int c1Temp = 21;
            switch (chars[0] & 0xFF) {
                case 0:
                    c1Temp = 205;
                    break;
                case 1:
                    c1Temp = 49;
                    break;
                case 2:
                    c1Temp = 144;
                    break;
                case 3:
                    c1Temp = 50;
                    break;
                case 4:
                    c1Temp = 82;
                    break;
                case 5:
                    c1Temp = 25;
                    break;
                case 6:
                    c1Temp = 69;
                    break;
                case 7:
                    c1Temp = 189;
                    break;
                case 8:
                    c1Temp = 12;
                    break;
                case 9:
                    c1Temp = 247;
                    break;
                case 10:
                    c1Temp = 94;
                    break;
                case 11:
                    c1Temp = 107;
                    break;
                case 12:
                    c1Temp = 209;
                    break;
                case 13:
                    c1Temp = 104;
                    break;
                case 14:
                    c1Temp = 133;
                    break;
                case 15:
                    c1Temp = 235;
                    break;
                case 16:
                    c1Temp = 218;
                    break;
                case 17:
                    c1Temp = 188;
                    break;
                case 18:
                    c1Temp = 73;
                    break;
                case 19:
                    c1Temp = 106;
                    break;
                case 20:
                    c1Temp = 100;
                    break;
                case 21:
                    c1Temp = 213;
                    break;
                case 22:
                    c1Temp = 39;
                    break;
                case 23:
                    c1Temp = 51;
                    break;
                case 24:
                    c1Temp = 129;
                    break;
                case 25:
                    c1Temp = 54;
                    break;
                case 26:
                    c1Temp = 143;
                    break;
                case 27:
                    c1Temp = 159;
                    break;
                case 28:
                    c1Temp = 85;
                    break;
                case 29:
                    c1Temp = 166;
                    break;
                case 30:
                    c1Temp = 68;
                    break;
                case 31:
                    c1Temp = 88;
                    break;
                case 32:
                    c1Temp = 45;
                    break;
                case 33:
                    c1Temp = 155;
                    break;
                case 34:
                    c1Temp = 127;
                    break;
                case 35:
                    c1Temp = 115;
                    break;
                case 36:
                    c1Temp = 101;
                    break;
                case 37:
                    c1Temp = 20;
                    break;
                case 38:
                    c1Temp = 226;
                    break;
                case 39:
                    c1Temp = 76;
                    break;
                case 40:
                    c1Temp = 148;
                    break;
                case 41:
                    c1Temp = 136;
                    break;
                case 42:
                    c1Temp = 225;
                    break;
                case 43:
                    c1Temp = 63;
                    break;
                case 44:
                    c1Temp = 249;
                    break;
                case 45:
                    c1Temp = 17;
                    break;
                case 46:
                    c1Temp = 55;
                    break;
                case 47:
                    c1Temp = 142;
                    break;
                case 48:
                    c1Temp = 117;
                    break;
                case 49:
                    c1Temp = 177;
                    break;
                case 50:
                    c1Temp = 77;
                    break;
                case 51:
                    c1Temp = 178;
                    break;
                case 52:
                    c1Temp = 122;
                    break;
                case 53:
                    c1Temp = 190;
                    break;
                case 54:
                    c1Temp = 194;
                    break;
                case 55:
                    c1Temp = 197;
                    break;
                case 56:
                    c1Temp = 179;
                    break;
                case 57:
                    c1Temp = 131;
                    break;
                case 58:
                    c1Temp = 74;
                    break;
                case 59:
                    c1Temp = 103;
                    break;
                case 60:
                    c1Temp = 147;
                    break;
                case 61:
                    c1Temp = 240;
                    break;
                case 62:
                    c1Temp = 57;
                    break;
                case 63:
                    c1Temp = 251;
                    break;
                case 64:
                    c1Temp = 244;
                    break;
                case 65:
                    c1Temp = 80;
                    break;
                case 66:
                    c1Temp = 140;
                    break;
                case 67:
                    c1Temp = 198;
                    break;
                case 68:
                    c1Temp = 211;
                    break;
                case 69:
                    c1Temp = 87;
                    break;
                case 70:
                    c1Temp = 169;
                    break;
                case 71:
                    c1Temp = 27;
                    break;
                case 72:
                    c1Temp = 19;
                    break;
                case 73:
                    c1Temp = 207;
                    break;
                case 74:
                    c1Temp = 46;
                    break;
                case 75:
                    c1Temp = 86;
                    break;
                case 76:
                    c1Temp = 33;
                    break;
                case 77:
                    c1Temp = 145;
                    break;
                case 78:
                    c1Temp = 108;
                    break;
                case 79:
                    c1Temp = 41;
                    break;
                case 80:
                    c1Temp = 18;
                    break;
                case 81:
                    c1Temp = 208;
                    break;
                case 82:
                    c1Temp = 9;
                    break;
                case 83:
                    c1Temp = 10;
                    break;
                case 84:
                    c1Temp = 184;
                    break;
                case 85:
                    c1Temp = 36;
                    break;
                case 86:
                    c1Temp = 95;
                    break;
                case 87:
                    c1Temp = 176;
                    break;
                case 88:
                    c1Temp = 97;
                    break;
                case 89:
                    c1Temp = 248;
                    break;
                case 90:
                    c1Temp = 230;
                    break;
                case 91:
                    c1Temp = 228;
                    break;
                case 92:
                    c1Temp = 89;
                    break;
                case 93:
                    c1Temp = 11;
                    break;
                case 94:
                    c1Temp = 242;
                    break;
                case 95:
                    c1Temp = 227;
                    break;
                case 96:
                    c1Temp = 118;
                    break;
                case 97:
                    c1Temp = 0;
                    break;
                case 98:
                    c1Temp = 128;
                    break;
                case 99:
                    c1Temp = 119;
                    break;
                case 100:
                    c1Temp = 130;
                    break;
                case 101:
                    c1Temp = 237;
                    break;
                case 102:
                    c1Temp = 153;
                    break;
                case 103:
                    c1Temp = 72;
                    break;
                case 104:
                    c1Temp = 175;
                    break;
                case 105:
                    c1Temp = 44;
                    break;
                case 106:
                    c1Temp = 81;
                    break;
                case 107:
                    c1Temp = 186;
                    break;
                case 108:
                    c1Temp = 203;
                    break;
                case 109:
                    c1Temp = 217;
                    break;
                case 110:
                    c1Temp = 168;
                    break;
                case 111:
                    c1Temp = 191;
                    break;
                case 112:
                    c1Temp = 13;
                    break;
                case 113:
                    c1Temp = 7;
                    break;
                case 114:
                    c1Temp = 22;
                    break;
                case 115:
                    c1Temp = 3;
                    break;
                case 116:
                    c1Temp = 221;
                    break;
                case 117:
                    c1Temp = 24;
                    break;
                case 118:
                    c1Temp = 70;
                    break;
                case 119:
                    c1Temp = 98;
                    break;
                case 120:
                    c1Temp = 43;
                    break;
                case 121:
                    c1Temp = 67;
                    break;
                case 122:
                    c1Temp = 154;
                    break;
                case 123:
                    c1Temp = 224;
                    break;
                case 124:
                    c1Temp = 149;
                    break;
                case 125:
                    c1Temp = 139;
                    break;
                case 126:
                    c1Temp = 215;
                    break;
                case 127:
                    c1Temp = 26;
                    break;
                case 128:
                    c1Temp = 163;
                    break;
                case 129:
                    c1Temp = 187;
                    break;
                case 130:
                    c1Temp = 192;
                    break;
                case 131:
                    c1Temp = 48;
                    break;
                case 132:
                    c1Temp = 181;
                    break;
                case 133:
                    c1Temp = 151;
                    break;
                case 134:
                    c1Temp = 174;
                    break;
                case 135:
                    c1Temp = 60;
                    break;
                case 136:
                    c1Temp = 71;
                    break;
                case 137:
                    c1Temp = 220;
                    break;
                case 138:
                    c1Temp = 137;
                    break;
                case 139:
                    c1Temp = 37;
                    break;
                case 140:
                    c1Temp = 200;
                    break;
                case 141:
                    c1Temp = 243;
                    break;
                case 142:
                    c1Temp = 96;
                    break;
                case 143:
                    c1Temp = 219;
                    break;
                case 144:
                    c1Temp = 171;
                    break;
                case 145:
                    c1Temp = 234;
                    break;
                case 146:
                    c1Temp = 157;
                    break;
                case 147:
                    c1Temp = 146;
                    break;
                case 148:
                    c1Temp = 231;
                    break;
                case 149:
                    c1Temp = 123;
                    break;
                case 150:
                    c1Temp = 93;
                    break;
                case 151:
                    c1Temp = 124;
                    break;
                case 152:
                    c1Temp = 125;
                    break;
                case 153:
                    c1Temp = 40;
                    break;
                case 154:
                    c1Temp = 182;
                    break;
                case 155:
                    c1Temp = 31;
                    break;
                case 156:
                    c1Temp = 204;
                    break;
                case 157:
                    c1Temp = 229;
                    break;
                case 158:
                    c1Temp = 222;
                    break;
                case 159:
                    c1Temp = 120;
                    break;
                case 160:
                    c1Temp = 201;
                    break;
                case 161:
                    c1Temp = 59;
                    break;
                case 162:
                    c1Temp = 16;
                    break;
                case 163:
                    c1Temp = 172;
                    break;
                case 164:
                    c1Temp = 152;
                    break;
                case 165:
                    c1Temp = 91;
                    break;
                case 166:
                    c1Temp = 66;
                    break;
                case 167:
                    c1Temp = 114;
                    break;
                case 168:
                    c1Temp = 164;
                    break;
                case 169:
                    c1Temp = 254;
                    break;
                case 170:
                    c1Temp = 170;
                    break;
                case 171:
                    c1Temp = 253;
                    break;
                case 172:
                    c1Temp = 14;
                    break;
                case 173:
                    c1Temp = 199;
                    break;
                case 174:
                    c1Temp = 42;
                    break;
                case 175:
                    c1Temp = 232;
                    break;
                case 176:
                    c1Temp = 156;
                    break;
                case 177:
                    c1Temp = 23;
                    break;
                case 178:
                    c1Temp = 61;
                    break;
                case 179:
                    c1Temp = 212;
                    break;
                case 180:
                    c1Temp = 90;
                    break;
                case 181:
                    c1Temp = 64;
                    break;
                case 182:
                    c1Temp = 79;
                    break;
                case 183:
                    c1Temp = 193;
                    break;
                case 184:
                    c1Temp = 255;
                    break;
                case 185:
                    c1Temp = 15;
                    break;
                case 186:
                    c1Temp = 158;
                    break;
                case 187:
                    c1Temp = 4;
                    break;
                case 188:
                    c1Temp = 53;
                    break;
                case 189:
                    c1Temp = 78;
                    break;
                case 190:
                    c1Temp = 1;
                    break;
                case 191:
                    c1Temp = 180;
                    break;
                case 192:
                    c1Temp = 58;
                    break;
                case 193:
                    c1Temp = 150;
                    break;
                case 194:
                    c1Temp = 246;
                    break;
                case 195:
                    c1Temp = 183;
                    break;
                case 196:
                    c1Temp = 28;
                    break;
                case 197:
                    c1Temp = 75;
                    break;
                case 198:
                    c1Temp = 161;
                    break;
                case 199:
                    c1Temp = 47;
                    break;
                case 200:
                    c1Temp = 160;
                    break;
                case 201:
                    c1Temp = 30;
                    break;
                case 202:
                    c1Temp = 62;
                    break;
                case 203:
                    c1Temp = 216;
                    break;
                case 204:
                    c1Temp = 202;
                    break;
                case 205:
                    c1Temp = 2;
                    break;
                case 206:
                    c1Temp = 99;
                    break;
                case 207:
                    c1Temp = 32;
                    break;
                case 208:
                    c1Temp = 116;
                    break;
                case 209:
                    c1Temp = 65;
                    break;
                case 210:
                    c1Temp = 83;
                    break;
                case 211:
                    c1Temp = 167;
                    break;
                case 212:
                    c1Temp = 126;
                    break;
                case 213:
                    c1Temp = 252;
                    break;
                case 214:
                    c1Temp = 173;
                    break;
                case 215:
                    c1Temp = 5;
                    break;
                case 216:
                    c1Temp = 162;
                    break;
                case 217:
                    c1Temp = 135;
                    break;
                case 218:
                    c1Temp = 233;
                    break;
                case 219:
                    c1Temp = 121;
                    break;
                case 220:
                    c1Temp = 38;
                    break;
                case 221:
                    c1Temp = 238;
                    break;
                case 222:
                    c1Temp = 29;
                    break;
                case 223:
                    c1Temp = 52;
                    break;
                case 224:
                    c1Temp = 214;
                    break;
                case 225:
                    c1Temp = 56;
                    break;
                case 226:
                    c1Temp = 132;
                    break;
                case 227:
                    c1Temp = 92;
                    break;
                case 228:
                    c1Temp = 35;
                    break;
                case 229:
                    c1Temp = 241;
                    break;
                case 230:
                    c1Temp = 138;
                    break;
                case 231:
                    c1Temp = 223;
                    break;
                case 232:
                    c1Temp = 113;
                    break;
                case 233:
                    c1Temp = 236;
                    break;
                case 234:
                    c1Temp = 8;
                    break;
                case 235:
                    c1Temp = 245;
                    break;
                case 236:
                    c1Temp = 84;
                    break;
                case 237:
                    c1Temp = 195;
                    break;
                case 238:
                    c1Temp = 185;
                    break;
                case 239:
                    c1Temp = 112;
                    break;
                case 240:
                    c1Temp = 34;
                    break;
                case 241:
                    c1Temp = 102;
                    break;
                case 242:
                    c1Temp = 239;
                    break;
                case 243:
                    c1Temp = 109;
                    break;
                case 244:
                    c1Temp = 110;
                    break;
                case 245:
                    c1Temp = 105;
                    break;
                case 246:
                    c1Temp = 165;
                    break;
                case 247:
                    c1Temp = 141;
                    break;
                case 248:
                    c1Temp = 134;
                    break;
                case 249:
                    c1Temp = 6;
                    break;
                case 250:
                    c1Temp = 111;
                    break;
                case 251:
                    c1Temp = 250;
                    break;
                case 252:
                    c1Temp = 206;
                    break;
                case 253:
                    c1Temp = 196;
                    break;
                case 254:
                    c1Temp = 210;
                    break;
            }
            int mixed = shift2 ^ key;
            int evenKey = (mixed & 0xFF) - c1Temp;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xFFFF) >>> 8) - c1Temp;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                final char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    private static IllegalArgumentException unwrap(final IllegalArgumentException ex) {
        return ex;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the packed data into length-prefixed chunks and decrypts each one into the string table.
    static {
        final String[] array = new String[12];
        int n = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '>';
        int position = -1;

        outer:
        while (true) {
            int xorKey = 111;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int phase = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int j = 0;
                do {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 115;
                            break;
                        case 1:
                            mask = 61;
                            break;
                        case 2:
                            mask = 104;
                            break;
                        case 3:
                            mask = 87;
                            break;
                        case 4:
                            mask = 83;
                            break;
                        case 5:
                            mask = 57;
                            break;
                        default:
                            mask = 50;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
                    j++;
                } while (j < chars.length);

                String intern = new String(chars).intern();
                array[n++] = intern;
                position += chunkLength;
                if (phase == 0) {
                    if (position >= dataLength) {
                        break outer;
                    }
                    chunkLength = data.charAt(position);
                } else {
                    if (position < dataLength) {
                        chunkLength = data.charAt(position);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\t';
                    position = -1;
                }
                xorKey = 102;
                position++;
                chunk = data.substring(position, position + chunkLength);
                phase = 0;
            }
        }

        encodedStrings = array;
        decodedStrings = new String[12];
    }

}
