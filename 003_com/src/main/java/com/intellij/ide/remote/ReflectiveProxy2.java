package com.intellij.ide.remote;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.remote.ChannelConnection;
import com.intellij.ide.remote.ClientSession;
import com.intellij.ide.remote.ExtendedEntity;
import com.intellij.entries.content.CellContent;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most members of other classes are reached at run time through {@link ArgPacker},
 * which resolves them from encoded keys.
 */
public class ReflectiveProxy2 {

    final FeatureFlags owner;
    @NotNull
    private final ApplicationInfoSource target;
    @Nullable
    private volatile ChannelConnection<?> current;
    @NotNull
    private final Collection<ChannelConnection<?>> items;

    ReflectiveProxy2(@NotNull FeatureFlags local, long keyBase, ApplicationInfoSource endpoint) {
        this(local, checkSource(endpoint), List.of(
            new FloatingTicketClient(endpoint, keyBase ^ 0x6edc5f4648e4L, local),
            new SecondaryEntity(local, endpoint, keyBase ^ 0x1d5e7b2894a4L),
            new SnapshotStore(endpoint, local, keyBase ^ 0x5b74ea09c4e8L),
            new LocalChannel(keyBase ^ 0x3da01308d2acL, endpoint)
        ), keyBase ^ 0x6fb664b80955L);
    }

    private static ApplicationInfoSource checkSource(ApplicationInfoSource source) {
        if (source == null) reportError(0);
        return source;
    }

    protected ReflectiveProxy2(@NotNull FeatureFlags environment, @NotNull ApplicationInfoSource source, Collection items, long keyBase) {
        try {
            long infoKey = keyBase ^ 0x6de4b1f299fL;
            long flagKey = keyBase ^ 0x5151f70d1a5cL;
            final int type = (int) (flagKey >>> 48);
            final int index = (int) (flagKey << 16 >>> 48);
            final int id = (int) (flagKey << 32 >>> 32);
            long secondaryKey = keyBase ^ 0x129776de43aL;
            long sharedKey = keyBase ^ 0x3d24a2c2e76eL;
            boolean cursor = FeatureFlags.isPrimaryMode();
            if (source == null) reportError(1);
            if (items == null) reportError(2);
            owner = environment;
            target = source;
            Object snapshot = invoke(ArgPacker.resolveMethod(-3719868732643383402L, keyBase), source, ArgPacker.pack(infoKey));
            boolean enabled = (Boolean) invoke(ArgPacker.resolveMethod(-3692003047071113983L, keyBase), snapshot,
                    ArgPacker.pack((char) type, (short) index, id));
            if (!cursor) {
                if (!enabled) {
                    Object view = invoke(ArgPacker.resolveMethod(-3691954054344198626L, keyBase), items, ArgPacker.pack());
                    Object filtered = invoke(ArgPacker.resolveMethod(-3692037275481047396L, keyBase), view,
                            ArgPacker.pack((Predicate<ChannelConnection<?>>) ReflectiveProxy2::matchesFloatingTicketClient));
                    items = (List) invoke(ArgPacker.resolveMethod(-3691881547223763865L, keyBase), filtered, ArgPacker.pack());
                }
                snapshot = invoke(ArgPacker.resolveMethod(-3719868732643383402L, keyBase), source, ArgPacker.pack(infoKey));
                enabled = (Boolean) invoke(ArgPacker.resolveMethod(-3692318535497465318L, keyBase), snapshot, ArgPacker.pack(secondaryKey));
            }
            if (!enabled) {
                Object view = invoke(ArgPacker.resolveMethod(-3691954054344198626L, keyBase), items, ArgPacker.pack());
                Object filtered = invoke(ArgPacker.resolveMethod(-3692037275481047396L, keyBase), view,
                        ArgPacker.pack((Predicate<ChannelConnection<?>>) ReflectiveProxy2::matchesSecondaryEntity));
                items = (List) invoke(ArgPacker.resolveMethod(-3691881547223763865L, keyBase), filtered, ArgPacker.pack());
            }
            Collection result;
            snapshot = invoke(ArgPacker.resolveMethod(-3719868732643383402L, keyBase), source, ArgPacker.pack(infoKey));
            boolean shared = (Boolean) invoke(ArgPacker.resolveMethod(-3692293987059419686L, keyBase), null,
                    ArgPacker.pack((char) (sharedKey >>> 48), snapshot, (short) (sharedKey << 16 >>> 48), (int) (sharedKey << 32 >>> 32)));
            if (shared) {
                result = (List) invoke(ArgPacker.resolveMethod(-3695557466637531241L, keyBase), null, ArgPacker.pack());
            } else {
                result = items;
            }

            this.items = result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public ClientSession getActiveNode(long epoch) {
        try {
            long nonce = epoch ^ 0x5cb60199433bL;
            Object source = ArgPacker.resolveField(-6455885730368577695L, epoch).get(this);
            ClientSession str = (ClientSession) invoke(ArgPacker.resolveMethod(-6430008385605530318L, epoch), source, ArgPacker.pack(nonce));
            if (epoch > 0L && str == null)
                invoke(ArgPacker.resolveMethod(-6456262351405386840L, epoch), null, ArgPacker.pack(3));
            return str;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public String getLabel(long keyBase) {
        try {
            long nonce = keyBase ^ 0x7846e4dbdea0L;
            long key = keyBase ^ 0xae754475412L;
            Object source = invoke(ArgPacker.resolveMethod(8684536165169428274L, keyBase), this, ArgPacker.pack(nonce));
            String result = (String) invoke(ArgPacker.resolveMethod(8688882129941525884L, keyBase), source,
                    ArgPacker.pack((char) (key >>> 48), (short) (key << 16 >>> 48), (int) (key << 32 >>> 32)));
            if (keyBase > 0L && result == null)
                invoke(ArgPacker.resolveMethod(8702863094744558856L, keyBase), null, ArgPacker.pack(4));
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public String getText() {
        try {
            long nonce = 81853110805732L;
            long base = nonce ^ 0x2a8c9674355L;
            long keyBase = nonce ^ 0x668dd8601445L;
            Object source = invoke(ArgPacker.resolveMethod(-1913799704294430009L, nonce), this, ArgPacker.pack(base));
            String str = (String) invoke(ArgPacker.resolveMethod(-1904774158093168982L, nonce), source, ArgPacker.pack(keyBase));
            if (str == null)
                invoke(ArgPacker.resolveMethod(-1930991793459449603L, nonce), null, ArgPacker.pack(5));
            return str;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public Date getTimestamp(char h1, short h2, int h3) {
        try {
            long nonce = (long) h1 << 48 | (long) h2 << 48 >>> 16 | (long) h3 << 32 >>> 32;
            long base = nonce ^ 0x528a58ee3554L;
            long key = nonce ^ 0x30548b9c8d55L;
            Object source = invoke(ArgPacker.resolveMethod(1749523786246697442L, nonce), this, ArgPacker.pack(base));
            Date date = (Date) invoke(ArgPacker.resolveMethod(1744566718939490321L, nonce), source, ArgPacker.pack(key));
            if (h2 >= 0 && date == null)
                invoke(ArgPacker.resolveMethod(1744495108448669179L, nonce), null, ArgPacker.pack(6));
            return date;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public ApplicationInfoSource getTarget(long u) {
        try {
            ApplicationInfoSource value = target;
            if (u >= 0L && value == null)
                invoke(ArgPacker.resolveMethod(3270144963401447599L, u), null, ArgPacker.pack(7));
            return value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    public CellContent getDescriptor(long param0) {
        try {
            long nonce = param0 ^ 0x4260096f1e80L;
            boolean bit = FeatureFlags.isPrimaryMode();
            Object acc = getCurrent((char) (nonce >>> 48), (short) (nonce << 16 >>> 48), (int) (nonce << 32 >>> 32));
            boolean ok = bit;
            if (param0 > 0L) {
                if (!ok) {
                    if (acc == null) {
                        return null;
                    }
                }
                acc = invoke(ArgPacker.resolveMethod(5549044297183664093L, param0), acc, ArgPacker.pack());
            }
            return (CellContent) acc;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    public ChannelConnection<?> getCurrent(char h1, short h2, int h3) {
        return current;
    }

    public void setCurrent(@Nullable long u, @Nullable ChannelConnection<?> dserver, boolean relay) {
        try {
            long applyNonce = u ^ 0x615befa3dd77L;
            long serviceNonce = u ^ 0x9a485e0b3e2L;
            long nodeNonce = u ^ 0x496a6769bcd9L;
            long reportNonce = u ^ 0x3b7716b95241L;
            long closeNonce = u ^ 0x2f3cbf025514L;
            long snapshotNonce = u ^ 0x296b7be8206cL;
            long releaseNonce = u ^ 0x296b7be8206cL;
            boolean success = FeatureFlags.isAlternateMode();
            ChannelConnection<?> orig = current;
            current = dserver;
            boolean save = relay;
            if (success && relay) {
                if (u < 0L) return;
                save = dserver instanceof ExtendedEntity;
            }
            if (save) {
                CellContent desc = (CellContent) invoke(ArgPacker.resolveMethod(1937800140604981307L, u), dserver, ArgPacker.pack());
                try {
                    ExtendedEntity hsc = (ExtendedEntity) dserver;
                    invoke(ArgPacker.resolveMethod(1923110236388154248L, u), hsc, ArgPacker.pack(applyNonce, desc));
                } catch (ReflectiveFailure re) {
                    Logger l = (Logger) ArgPacker.resolveField(1944146137465145437L, u).get(null);
                    String msg = re.getMessage();
                    if (success) {
                        if (msg == null) {
                            msg = decryptString(-1201256550 - -26135, -1201256550 - -27766, (int) u);
                        } else {
                            msg = re.getMessage();
                        }
                    }
                    l.error(decryptString(-1201256550 - -26134, 1201256550 - 20194, (int) u) + msg, re);
                    Object service = ArgPacker.resolveField(1923209881680490998L, u).get(this);
                    Object reporter = invoke(ArgPacker.resolveMethod(1940047189724919949L, u), service, ArgPacker.pack(serviceNonce));
                    Object activeNode = invoke(ArgPacker.resolveMethod(1944599072321475915L, u), this, ArgPacker.pack(nodeNonce));
                    invoke(ArgPacker.resolveMethod(1923298745163978507L, u), reporter, ArgPacker.pack(activeNode, reportNonce, re));
                }
            }
            if (success && u > 0L && orig == dserver) return;

            // Release the previously selected connection according to its type.
            boolean match = orig instanceof ManagedChannel;
            if (u > 0L && success) {
                if (match) {
                    ManagedChannel mc = (ManagedChannel) orig;
                    invoke(ArgPacker.resolveMethod(1923319610052387630L, u), mc, ArgPacker.pack(closeNonce));
                    return;
                }
                match = orig instanceof SnapshotStore;
                if (match) {
                    SnapshotStore hd = (SnapshotStore) orig;
                    invoke(ArgPacker.resolveMethod(1920591240811877283L, u), hd, ArgPacker.pack(null, snapshotNonce));
                    return;
                }
                match = orig instanceof SecondaryEntity;
            }
            if (success) {
                if (match) {
                    SecondaryEntity ms = (SecondaryEntity) orig;
                    invoke(ArgPacker.resolveMethod(1931125456413832864L, u), ms, ArgPacker.pack(null, releaseNonce));
                    return;
                }
                if (u < 0L) return;
                match = orig instanceof LocalChannel;
            }
            if (!match) return;
            LocalChannel hl = (LocalChannel) orig;
            invoke(ArgPacker.resolveMethod(1931125456413832864L, u), hl, ArgPacker.pack(null, releaseNonce));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public Collection getItems(long u) {
        try {
            Object list = items;
            if (u > 0L && list == null)
                invoke(ArgPacker.resolveMethod(-6748138831619491945L, u), null, ArgPacker.pack(8));
            return (Collection) list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public ChannelConnection<?> findByType(Class<?> base, long nonce) {
        try {
            long key = nonce ^ 0x542334179a76L;
            boolean visible = FeatureFlags.isPrimaryMode();
            Object source = invoke(ArgPacker.resolveMethod(4068702659617326594L, nonce), this, ArgPacker.pack(key));
            Iterator it = (Iterator) invoke(ArgPacker.resolveMethod(4082504943258249192L, nonce), source, ArgPacker.pack());
            Object found;
            while (true) {
                if (!(Boolean) invoke(ArgPacker.resolveMethod(4084111122815386155L, nonce), it, ArgPacker.pack())) {
                    return null;
                }
                ChannelConnection<?> note = (ChannelConnection<?>) invoke(ArgPacker.resolveMethod(4084289472624370769L, nonce), it,
                        ArgPacker.pack());
                found = base;
                if (nonce < 0L) break;
                if (visible || base.isAssignableFrom(note.getClass())) {
                    found = base.cast(note);
                    break;
                }
            }
            return (ChannelConnection<?>) found;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes an entry of the encoded string table once and caches it.
    private static String decryptString(int q1, int q2, int q3) {
        int cat = (q1 ^ q3 ^ 0xffffb6d9) & 0xffff;
        String fetched = STRING_CACHE[cat];
        if (fetched == null) {
            char[] buf = ENCODED_STRINGS_ARRAY[cat].toCharArray();
            int k = 0;
            switch (buf[0] & 255) {
                case 0 -> k = 246;
                case 1 -> k = 59;
                case 2 -> k = 102;
                case 3 -> k = 155;
                case 4 -> k = 150;
                case 5 -> k = 189;
                case 6 -> k = 20;
                case 7 -> k = 47;
                case 8 -> k = 151;
                case 9 -> k = 99;
                case 10 -> k = 233;
                case 11 -> k = 218;
                case 12 -> k = 97;
                case 13 -> k = 123;
                case 14 -> k = 181;
                case 15 -> k = 206;
                case 16 -> k = 39;
                case 17 -> k = 157;
                case 18 -> k = 185;
                case 19 -> k = 128;
                case 20 -> k = 44;
                case 21 -> k = 205;
                case 22 -> k = 140;
                case 23 -> k = 129;
                case 24 -> k = 198;
                case 25 -> k = 48;
                case 26 -> k = 54;
                case 27 -> k = 38;
                case 28 -> k = 166;
                case 29 -> k = 134;
                case 30 -> k = 225;
                case 31 -> k = 127;
                case 32 -> k = 161;
                case 33 -> k = 171;
                case 34 -> k = 106;
                case 35 -> k = 116;
                case 36 -> k = 179;
                case 37 -> k = 113;
                case 38 -> k = 16;
                case 39 -> k = 163;
                case 40 -> k = 26;
                case 41 -> k = 175;
                case 42 -> k = 162;
                case 43 -> k = 95;
                case 44 -> k = 211;
                case 45 -> k = 197;
                case 46 -> k = 9;
                case 47 -> k = 65;
                case 48 -> k = 43;
                case 49 -> k = 89;
                case 50 -> k = 2;
                case 51 -> k = 215;
                case 52 -> k = 250;
                case 53 -> k = 29;
                case 54 -> k = 132;
                case 55 -> k = 158;
                case 56 -> k = 85;
                case 57 -> k = 76;
                case 58 -> k = 107;
                case 59 -> k = 144;
                case 60 -> k = 124;
                case 61 -> k = 100;
                case 62 -> k = 248;
                case 63 -> k = 167;
                case 64 -> k = 170;
                case 65 -> k = 108;
                case 66 -> k = 110;
                case 67 -> k = 254;
                case 68 -> k = 174;
                case 69 -> k = 159;
                case 70 -> k = 93;
                case 71 -> k = 200;
                case 72 -> k = 199;
                case 73 -> k = 69;
                case 74 -> k = 202;
                case 75 -> k = 209;
                case 76 -> k = 243;
                case 77 -> k = 143;
                case 78 -> k = 62;
                case 79 -> k = 241;
                case 80 -> k = 145;
                case 81 -> k = 196;
                case 82 -> k = 141;
                case 83 -> k = 173;
                case 84 -> k = 201;
                case 85 -> k = 87;
                case 86 -> k = 255;
                case 87 -> k = 57;
                case 88 -> k = 31;
                case 89 -> k = 88;
                case 90 -> k = 8;
                case 91 -> k = 37;
                case 92 -> k = 98;
                case 93 -> k = 119;
                case 94 -> k = 79;
                case 95 -> k = 153;
                case 96 -> k = 204;
                case 97 -> k = 58;
                case 98 -> k = 122;
                case 99 -> k = 77;
                case 100 -> k = 182;
                case 101 -> k = 6;
                case 102 -> k = 50;
                case 103 -> k = 112;
                case 104 -> k = 239;
                case 105 -> k = 0;
                case 106 -> k = 3;
                case 107 -> k = 41;
                case 108 -> k = 27;
                case 109 -> k = 70;
                case 110 -> k = 172;
                case 111 -> k = 240;
                case 112 -> k = 14;
                case 113 -> k = 83;
                case 114 -> k = 18;
                case 115 -> k = 7;
                case 116 -> k = 63;
                case 117 -> k = 28;
                case 118 -> k = 115;
                case 119 -> k = 217;
                case 120 -> k = 90;
                case 121 -> k = 221;
                case 122 -> k = 52;
                case 123 -> k = 168;
                case 124 -> k = 190;
                case 125 -> k = 169;
                case 126 -> k = 74;
                case 127 -> k = 222;
                case 128 -> k = 21;
                case 129 -> k = 78;
                case 130 -> k = 236;
                case 131 -> k = 117;
                case 132 -> k = 224;
                case 133 -> k = 208;
                case 134 -> k = 251;
                case 135 -> k = 223;
                case 136 -> k = 11;
                case 137 -> k = 193;
                case 138 -> k = 244;
                case 139 -> k = 75;
                case 140 -> k = 114;
                case 141 -> k = 101;
                case 142 -> k = 46;
                case 143 -> k = 80;
                case 144 -> k = 152;
                case 145 -> k = 13;
                case 146 -> k = 49;
                case 147 -> k = 188;
                case 148 -> k = 176;
                case 149 -> k = 194;
                case 150 -> k = 25;
                case 151 -> k = 136;
                case 152 -> k = 207;
                case 153 -> k = 61;
                case 154 -> k = 191;
                case 155 -> k = 60;
                case 156 -> k = 91;
                case 157 -> k = 238;
                case 158 -> k = 137;
                case 159 -> k = 104;
                case 160 -> k = 34;
                case 161 -> k = 118;
                case 162 -> k = 51;
                case 163 -> k = 214;
                case 164 -> k = 73;
                case 165 -> k = 66;
                case 166 -> k = 12;
                case 167 -> k = 139;
                case 168 -> k = 22;
                case 169 -> k = 130;
                case 170 -> k = 36;
                case 171 -> k = 103;
                case 172 -> k = 96;
                case 173 -> k = 154;
                case 174 -> k = 232;
                case 175 -> k = 53;
                case 176 -> k = 111;
                case 177 -> k = 42;
                case 178 -> k = 121;
                case 179 -> k = 183;
                case 180 -> k = 231;
                case 181 -> k = 126;
                case 182 -> k = 17;
                case 183 -> k = 253;
                case 184 -> k = 227;
                case 185 -> k = 160;
                case 186 -> k = 10;
                case 187 -> k = 178;
                case 188 -> k = 109;
                case 189 -> k = 133;
                case 190 -> k = 142;
                case 191 -> k = 226;
                case 192 -> k = 24;
                case 193 -> k = 203;
                case 194 -> k = 184;
                case 195 -> k = 32;
                case 196 -> k = 84;
                case 197 -> k = 55;
                case 198 -> k = 45;
                case 199 -> k = 187;
                case 200 -> k = 148;
                case 201 -> k = 35;
                case 202 -> k = 71;
                case 203 -> k = 220;
                case 204 -> k = 82;
                case 205 -> k = 135;
                case 206 -> k = 165;
                case 207 -> k = 247;
                case 208 -> k = 4;
                case 209 -> k = 252;
                case 210 -> k = 186;
                case 211 -> k = 210;
                case 212 -> k = 86;
                case 213 -> k = 195;
                case 214 -> k = 149;
                case 215 -> k = 237;
                case 216 -> k = 212;
                case 217 -> k = 156;
                case 218 -> k = 131;
                case 219 -> k = 120;
                case 220 -> k = 216;
                case 221 -> k = 230;
                case 222 -> k = 92;
                case 223 -> k = 219;
                case 224 -> k = 234;
                case 225 -> k = 213;
                case 226 -> k = 242;
                case 227 -> k = 94;
                case 228 -> k = 81;
                case 229 -> k = 180;
                case 230 -> k = 40;
                case 231 -> k = 228;
                case 232 -> k = 105;
                case 233 -> k = 67;
                case 234 -> k = 23;
                case 235 -> k = 235;
                case 236 -> k = 192;
                case 237 -> k = 19;
                case 238 -> k = 249;
                case 239 -> k = 33;
                case 240 -> k = 72;
                case 241 -> k = 64;
                case 242 -> k = 147;
                case 243 -> k = 245;
                case 244 -> k = 30;
                case 245 -> k = 5;
                case 246 -> k = 68;
                case 247 -> k = 1;
                case 248 -> k = 56;
                case 249 -> k = 146;
                case 250 -> k = 164;
                case 251 -> k = 15;
                case 252 -> k = 177;
                case 253 -> k = 229;
                case 254 -> k = 125;
                default -> k = 138;
            }
            int n = ((q2 ^ q3) & 255) - k;
            if (n < 0) n += 256;
            int m = ((((q2 ^ q3) & 65535) >>> 8) & 255) - k;
            if (m < 0) m += 256;
            int i = 0;
            while (true) {
                if (i >= buf.length) break;
                if (i % 2 == 0) {
                    buf[i] = (char) (buf[i] ^ n);
                    n = ((n >>> 3 | n << 5) ^ buf[i]) & 255;
                } else {
                    buf[i] = (char) (buf[i] ^ m);
                    m = ((m >>> 3 | m << 5) ^ buf[i]) & 255;
                }
                ++i;
            }
            fetched = new String(buf).intern();
            STRING_CACHE[cat] = fetched;
        }
        return fetched;
    }

    private static boolean matchesSecondaryEntity(ChannelConnection<?> albBackend) {
        boolean listeningActive = FeatureFlags.isPrimaryMode();
        if (!listeningActive ^ albBackend instanceof SecondaryEntity) return true;
        return false;
    }

    private static boolean matchesFloatingTicketClient(ChannelConnection<?> albBackend) {
        boolean listeningActive = FeatureFlags.isAlternateMode();
        if (listeningActive ^ albBackend instanceof FloatingTicketClient) return true;
        return false;
    }

    // Formats the encoded message for the given check index and throws it.
    private static void reportError(int index) {
        long param = 70740370096046L;
        boolean sw = FeatureFlags.isAlternateMode();
        String label = switch (index) {
            case 3, 4, 5, 6, 7, 8 -> decryptString(2036303520 - (char) -17108, -2036303520 - -(char) -4471, (int) param);
            default -> decryptString(2036303520 - (char) -17109, 2036303520 - (char) -23500, (int) param);
        };
        int size = index;
        if (sw) {
            size = switch (index) {
                case 3, 4, 5, 6, 7, 8 -> 2;
                default -> 3;
            };
        }
        Object[] params = new Object[size];
        if (sw) {
            switch (index) {
                case 2 -> params[0] = decryptString(2036303520 - (char) -17106, -2036303520 - -(char) -7566, (int) param);
                case 3, 4, 5, 6, 7, 8 -> params[0] = decryptString(2036303520 - (char) -17105, 2036303520 - (char) -23253, (int) param);
                default -> params[0] = decryptString(2036303520 - (char) -17107, -2036303520 - -(char) -12089, (int) param);
            }
        }
        // Without the flag every following case is run as well.
        switch (index) {
            default:
                params[1] = decryptString(2036303520 - (char) -17104, 2036303520 - (char) -6005, (int) param);
                if (sw) {
                    break;
                }
            case 3:
                params[1] = decryptString(2036303520 - (char) -17119, -2036303520 - -(char) -17730, (int) param);
                if (sw) {
                    break;
                }
            case 4:
                params[1] = decryptString(2036303520 - (char) -17118, 2036303520 - (char) -23515, (int) param);
                if (sw) {
                    break;
                }
            case 5:
                params[1] = decryptString(2036303520 - (char) -17117, 2036303520 - (char) -28039, (int) param);
                if (sw) {
                    break;
                }
            case 6:
                params[1] = decryptString(2036303520 - (char) -17116, -2036303520 - -(char) -28731, (int) param);
                if (sw) {
                    break;
                }
            case 7:
                params[1] = decryptString(2036303520 - (char) -17115, -2036303520 - -(char) -29961, (int) param);
                if (sw) {
                    break;
                }
            case 8:
                params[1] = decryptString(2036303520 - (char) -17114, 2036303520 - (char) -6989, (int) param);
        }
        switch (index) {
            case 3, 4, 5, 6, 7, 8 -> {
            }
            default -> params[2] = decryptString(2036303520 - (char) -17113, 2036303520 - (char) -25026, (int) param);
        }
        String message = String.format(label, params);
        throw switch (index) {
            case 3, 4, 5, 6, 7, 8 -> new IllegalStateException(message);
            default -> new IllegalArgumentException(message);
        };
    }

    // Invokes the method and rethrows the exception thrown by its body.
    private static Object invoke(Method method, Object receiver, Object[] arguments) throws Throwable {
        try {
            return method.invoke(receiver, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] ENCODED_STRINGS_ARRAY;
    private static final String[] STRING_CACHE;

    // Decodes the two encoded blocks into the string table; each chunk is preceded by its length.
    static {
        String[] decoded = new String[15];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0003';
        int pos = -1;
        int key = 106;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chunk = data.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int salt;
                switch (j % 7) {
                    case 0 -> salt = 5;
                    case 1 -> salt = 15;
                    case 2 -> salt = 96;
                    case 3 -> salt = 28;
                    case 4 -> salt = 51;
                    case 5 -> salt = 13;
                    default -> salt = 42;
                }
                chunk[j] = (char) (chunk[j] ^ (key ^ salt));
                j++;
            } while (j < chunk.length);
            decoded[count++] = new String(chunk).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            data = "";
            dataLength = data.length();
            chunkLength = '\n';
            pos = -1;
            key = 92;
        }
        ENCODED_STRINGS_ARRAY = decoded;
        STRING_CACHE = new String[15];
    }
}
