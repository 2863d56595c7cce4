package com.intellij.ide.frontend.ui.panels;

import com.intellij.icons.AllIcons;
import com.intellij.ide.frontend.ApplicationContext;
import com.intellij.ide.frontend.ClientSession;
import com.intellij.ide.consent2.ActionFactory;
import com.intellij.ide.consent2.CardType;
import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ide.dialogs.LinkFormatter;
import com.intellij.ide.frontend.ui.*;
import com.intellij.ide.frontend.ui.SessionStartup;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter whose members are resolved and invoked reflectively through keyed lookups.
 */
final class TicketService extends BasePresenter implements FrameMarker {
    private static final @NotNull q<@NotNull Boolean> enabledFlag;
    private static final @NotNull q<@NotNull Boolean> busyFlag;

    private @Nullable PluginItem session;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0019';
        int offset = -1;
        unpack:
        while (true) {
            int seed = 99;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int salt = seed;
                int ready;
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        int end = limit;
                        char[] bufferRef = buffer;
                        int saltRef = salt;
                        limit = end;
                        if (end <= position) {
                            String value = new String(buffer).intern();
                            int endCopy = limit;
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    break unpack;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue unpack;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            seed = 20;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int mixKey = salt;
                    char[] source = buffer;
                    int at = position;
                    while (true) {
                        char[] out = source;
                        int outIndex = at;
                        int xorKey = mixKey;
                        char original = source[at];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 66;
                                break;
                            case 1:
                                mask = 46;
                                break;
                            case 2:
                                mask = 110;
                                break;
                            case 3:
                                mask = 61;
                                break;
                            case 4:
                                mask = 68;
                                break;
                            case 5:
                                mask = 79;
                                break;
                            default:
                                mask = 123;
                                break;
                        }
                        out[outIndex] = (char) (original ^ (xorKey ^ mask));
                        position++;
                        if (salt != 0) {
                            ready = 1;
                            break;
                        }
                        mixKey = salt;
                        source = buffer;
                        at = salt;
                    }
                }
            }
        }
        encodedStrings = decoded;
        decodedStrings = new String[11];
        enabledFlag = new q<>();
        busyFlag = new q<>();
    }

    // The key parameter seeds the reflective member lookups.
    TicketService(@NotNull ApplicationContext hostContext,
            @NotNull ClientSession clientSession,
            @NotNull long key,
            @NotNull ApplicationHost dialogs,
            @NotNull ActionFactory cardFactory,
            @NotNull SessionStartup startup) {
        super(
                hostContext,
                (char) ((key ^ 0x1a0b689e1631L) >>> 48),
                clientSession,
                (short) ((key ^ 0x1a0b689e1631L) << 16 >>> 48),
                dialogs,
                cardFactory,
                (int) ((key ^ 0x1a0b689e1631L) << 32 >>> 32),
                startup
        );
        long setupKey = key ^ 0x62b47b1619d1L;
        int setupHigh = (int) (setupKey >>> 48);
        int setupMid = (int) (setupKey << 16 >>> 48);
        int setupLow = (int) (setupKey << 32 >>> 32);
        try {
            Object[] setupArgs = ArgPacker.pack((char) setupHigh, (short) setupMid, setupLow);
            Method setup = ArgPacker.resolveMethod(2780519333368601570L, key);
            try {
                setup.invoke(this, setupArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void setup(char keyHigh, short keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long flagKey = key ^ 0x2e3fa5de4fb2L;
            long itemsKey = key ^ 0x7bb0ee278127L;
            long titleKey = key ^ 0x7de8400bb554L;
            long linkItemKey = key ^ 0x468d8832f313L;
            long predicateKey = key ^ 0x46664b6d307cL;
            long biPredicateKey = key ^ 0x7e98dc31840cL;
            long peerKey = key ^ 0x5df259f784c5L;
            long pairKey = key ^ 0x406a623389edL;
            Object[] resetFirstArgs = ArgPacker.pack(ArgPacker.resolveField(4471193243347105897L, key)
                    .get(null), Boolean.valueOf(false), flagKey);
            Method resetFirst = ArgPacker.resolveMethod(4510984546832318196L, key);
            try {
                resetFirst.invoke(this, resetFirstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resetSecondArgs = ArgPacker.pack(ArgPacker.resolveField(4558009768335026814L,
                    key).get(null), Boolean.valueOf(false), flagKey);
            Method resetSecond = ArgPacker.resolveMethod(4510984546832318196L, key);
            try {
                resetSecond.invoke(this, resetSecondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resetThirdArgs = ArgPacker.pack(ArgPacker.resolveField(4557962661172192125L,
                    key).get(null), Boolean.valueOf(false), flagKey);
            Method resetThird = ArgPacker.resolveMethod(4510984546832318196L, key);
            try {
                resetThird.invoke(this, resetThirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object defaultProperty = ArgPacker.resolveField(4471967907913572230L, key).get(null);
            Object[] defaultQueryArgs = ArgPacker.pack();
            Method defaultQuery = ArgPacker.resolveMethod(4426280524268158577L, key);
            Object defaultValue;
            try {
                defaultValue = defaultQuery.invoke(null, defaultQueryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] defaultArgs = ArgPacker.pack(defaultProperty, defaultValue, flagKey);
            Method setDefault = ArgPacker.resolveMethod(4510984546832318196L, key);
            try {
                setDefault.invoke(this, defaultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object source = ArgPacker.resolveField(4528999186413260173L, key).get(this);
            Object[] itemsArgs = ArgPacker.pack(itemsKey);
            Method getItems = ArgPacker.resolveMethod(4561202449758845068L, key);
            Object items;
            try {
                items = getItems.invoke(source, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = ArgPacker.pack(items);
            Method toStream = ArgPacker.resolveMethod(4538691624666561210L, key);
            Object stream;
            try {
                stream = toStream.invoke(null, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ArgPacker.pack((Function<LinkFormatter, String>) LinkFormatter::format);
            Method map = ArgPacker.resolveMethod(4538915244646170985L, key);
            Object mapped;
            try {
                mapped = map.invoke(stream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] joinArgs = ArgPacker.pack("");
            Method join = ArgPacker.resolveMethod(4591561495912162087L, key);
            Object joined;
            try {
                joined = join.invoke(mapped, joinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String joinedText = (String) joined;
            Object linkProperty = ArgPacker.resolveField(4468209016706566772L, key).get(null);
            Object[] titleArgs = ArgPacker.pack(titleKey,
                    decrypt(-1235072610 + -(char) -24820, 1235072610 + 26169, (int) key), new Object[0]);
            Method title = ArgPacker.resolveMethod(4453556369590695734L, key);
            String titleText;
            try {
                titleText = (String) title.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkArgs = ArgPacker.pack(linkProperty,
                    new LinkItem(titleText, AllIcons.Ide.External_link_arrow, joinedText, linkItemKey), flagKey);
            Method setLink = ArgPacker.resolveMethod(4510984546832318196L, key);
            try {
                setLink.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object valuesProperty = ArgPacker.resolveField(4471860000551765919L, key).get(null);
            Object[] valueListArgs = ArgPacker.pack(ArgPacker.resolveField(4486563764352543504L,
                    key).get(null), ArgPacker.resolveField(4486492947650190471L, key).get(null),
                    ArgPacker.resolveField(4486662499300711018L, key).get(null),
                    ArgPacker.resolveField(4486570851425205438L, key).get(null));
            Method listOf = ArgPacker.resolveMethod(4540630019820429440L, key);
            Object values;
            try {
                values = listOf.invoke(null, valueListArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] valuesArgs = ArgPacker.pack(valuesProperty, values, flagKey);
            Method setValues = ArgPacker.resolveMethod(4510984546832318196L, key);
            try {
                setValues.invoke(this, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] predicateArgs = ArgPacker.pack(ArgPacker.resolveField(4471093492081442839L,
                    key).get(null), ArgPacker.resolveField(4471967907913572230L, key).get(null),
                    (Function<Set, Boolean>) set -> {
                try {
                    long lambdaKey = 65520878975809L;
                    int flow = q.primaryFlag();
                    boolean result;
                    try {
                        Object[] checkArgs = ArgPacker.pack();
                        Method check = ArgPacker.resolveMethod(8808867352314156893L, lambdaKey);
                        try {
                            result = (Boolean) check.invoke(set, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flow != 0) {
                            result = !result;
                        }
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, predicateKey);
            Method bindPredicate = ArgPacker.resolveMethod(4483667973944781039L, key);
            try {
                bindPredicate.invoke(this, predicateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] biPredicateArgs = ArgPacker.pack(ArgPacker.resolveField(4471193243347105897L,
                    key).get(null), ArgPacker.resolveField(4528347766898979046L, key).get(null),
                    ArgPacker.resolveField(4471967907913572230L, key).get(null), biPredicateKey,
                    (BiFunction<CardEvent, Set, Boolean>) (event, set) -> {
                try {
                    long lambdaKey = 29454625826013L;
                    long stateKey = lambdaKey ^ 0x2b28ef3fbd29L;
                    long typeKey = lambdaKey ^ 0xddf79e9888bL;
                    int flow = q.secondaryFlag();
                    boolean result;
                    decided: {
                        rejected: {
                            Object current;
                            try {
                                current = event;
                                if (flow == 0) {
                                    if (current == null) {
                                        break rejected;
                                    }
                                    current = event;
                                }
                            } catch (IllegalArgumentException e) {
                                throw passThrough(e);
                            }
                            typeResolved: {
                                IllegalArgumentException failure;
                                try {
                                    if (flow != 0) {
                                        break typeResolved;
                                    }
                                    Object[] stateArgs = ArgPacker.pack(stateKey);
                                    Method stateCheck = ArgPacker.resolveMethod(7398370763881189781L, lambdaKey);
                                    Object target = current;
                                    boolean stateFlag;
                                    try {
                                        stateFlag = (Boolean) stateCheck.invoke(target, stateArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (stateFlag) {
                                        break rejected;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw passThrough(e);
                                    } catch (IllegalArgumentException inner) {
                                        failure = inner;
                                        throw passThrough(failure);
                                    }
                                }
                                try {
                                    Object[] typeArgs = ArgPacker.pack(typeKey);
                                    Method typeGetter = ArgPacker.resolveMethod(7400182083123308807L, lambdaKey);
                                    try {
                                        current = (Object) typeGetter.invoke(event, typeArgs);
                                        break typeResolved;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalArgumentException e) {
                                    failure = e;
                                }
                                throw passThrough(failure);
                            }
                            IllegalArgumentException failure;
                            try {
                                if (current != (CardType) ArgPacker.resolveField(7393163151027852161L,
                                        lambdaKey).get(null)) {
                                    break rejected;
                                }
                                Object[] checkArgs = ArgPacker.pack();
                                Method check = ArgPacker.resolveMethod(7323771572518226113L, lambdaKey);
                                try {
                                    result = (Boolean) check.invoke(set, checkArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flow != 0) {
                                    break decided;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw passThrough(e);
                                } catch (IllegalArgumentException inner) {
                                    failure = inner;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                if (result) {
                                    break rejected;
                                }
                                result = true;
                                break decided;
                            } catch (IllegalArgumentException e) {
                                failure = e;
                            }
                            throw passThrough(failure);
                        }
                        result = false;
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method bindBiPredicate = ArgPacker.resolveMethod(4485324363805941735L, key);
            try {
                bindBiPredicate.invoke(this, biPredicateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] peerArgs = ArgPacker.pack(ArgPacker.resolveField(4477438788550631785L,
                    key).get(null), peerKey, (Consumer<Peer>) peer -> {
                try {
                    long lambdaKey = 48974439540337L;
                    long listenKey = lambdaKey ^ 0x2d40d07bde1eL;
                    int flow = q.secondaryFlag();
                    Peer current;
                    try {
                        current = peer;
                        if (flow == 0) {
                            if (current == null) {
                                return;
                            }
                            current = peer;
                        }
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                    Object[] listenArgs = ArgPacker.pack(ArgPacker.resolveField(7273588809583732859L,
                            lambdaKey).get(null), listenKey, (Consumer<PluginItem>) item -> {
                        try {
                            long innerKey = 53208940532647L;
                            long markKey = innerKey ^ 0x7450b7b02400L;
                            long refreshKey = innerKey ^ 0x121ef06797afL;
                            int refreshHigh = (int) (refreshKey >>> 48);
                            int refreshMid = (int) (refreshKey << 16 >>> 48);
                            int refreshLow = (int) (refreshKey << 32 >>> 32);
                            int mode = q.primaryFlag();
                            stored: {
                                IllegalArgumentException failure;
                                notMarker: {
                                    marked: {
                                        IllegalArgumentException pending;
                                        try {
                                            if (mode == 0) {
                                                break marked;
                                            }
                                            if (!(item instanceof FrameMarker)) {
                                                break notMarker;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            try {
                                                throw passThrough(e);
                                            } catch (IllegalArgumentException inner) {
                                                pending = inner;
                                                throw passThrough(pending);
                                            }
                                        }
                                        try {
                                            Object[] markArgs = ArgPacker.pack(markKey);
                                            Method mark = ArgPacker.resolveMethod(-3437751140037165361L,
                                                    innerKey);
                                            try {
                                                mark.invoke(this, markArgs);
                                                break marked;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (IllegalArgumentException e) {
                                            pending = e;
                                        }
                                        throw passThrough(pending);
                                    }
                                    try {
                                        if (mode != 0) {
                                            break stored;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        failure = e;
                                        throw passThrough(failure);
                                    }
                                }
                                try {
                                    Object[] refreshArgs = ArgPacker.pack((char) refreshHigh, (short) refreshMid,
                                            refreshLow);
                                    Method refreshCall = ArgPacker.resolveMethod(-3437689223281289262L, innerKey);
                                    try {
                                        refreshCall.invoke(this, refreshArgs);
                                        break stored;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalArgumentException e) {
                                    failure = e;
                                }
                                throw passThrough(failure);
                            }
                            ArgPacker.resolveField(-3437215514174496572L, innerKey).set(this, item);
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                    Method listen = ArgPacker.resolveMethod(7212513499407674182L, lambdaKey);
                    Peer receiver = current;
                    try {
                        listen.invoke(receiver, listenArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method onPeer = ArgPacker.resolveMethod(4531435282702021725L, key);
            try {
                onPeer.invoke(this, peerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pairArgs = ArgPacker.pack(ArgPacker.resolveField(4471193243347105897L,
                    key).get(null), ArgPacker.resolveField(4558009768335026814L, key).get(null), pairKey,
                    (Consumer<Pair>) pair -> {
                try {
                    long lambdaKey = 86489214632518L;
                    long checkKey = lambdaKey ^ 0x494438b4773fL;
                    long clearKey = lambdaKey ^ 0x72df20942e53L;
                    int clearHigh = (int) (clearKey >>> 48);
                    int clearMid = (int) (clearKey << 16 >>> 48);
                    int clearLow = (int) (clearKey << 32 >>> 32);
                    int flow = q.secondaryFlag();
                    boolean active;
                    firstChecked: {
                        IllegalArgumentException failure;
                        try {
                            active = (Boolean) pair.getFirst();
                            if (flow != 0) {
                                break firstChecked;
                            }
                            if (!active) {
                                return;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw passThrough(e);
                            } catch (IllegalArgumentException inner) {
                                failure = inner;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            active = (Boolean) pair.getSecond();
                            break firstChecked;
                        } catch (IllegalArgumentException e) {
                            failure = e;
                        }
                        throw passThrough(failure);
                    }
                    TicketService target;
                    resolved: {
                        checked: {
                            IllegalArgumentException pending;
                            IllegalArgumentException failure;
                            rethrow: {
                                try {
                                    if (flow != 0) {
                                        break checked;
                                    }
                                    if (!active) {
                                        return;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw passThrough(e);
                                    } catch (IllegalArgumentException inner) {
                                        pending = inner;
                                        break rethrow;
                                    }
                                }
                                try {
                                    try {
                                        target = this;
                                        if (flow != 0) {
                                            break resolved;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        pending = e;
                                        break rethrow;
                                    }
                                    Object[] checkArgs = ArgPacker.pack(ArgPacker.resolveField(4732492063476407697L,
                                            lambdaKey).get(null), checkKey);
                                    Method check = ArgPacker.resolveMethod(4614108237715607885L, lambdaKey);
                                    TicketService receiver = target;
                                    Object checkResult;
                                    try {
                                        checkResult = check.invoke(receiver, checkArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    active = (Boolean) checkResult;
                                    break checked;
                                } catch (IllegalArgumentException e) {
                                    failure = e;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                throw passThrough(pending);
                            } catch (IllegalArgumentException e) {
                                failure = e;
                            }
                            throw passThrough(failure);
                        }
                        if (!active) {
                            return;
                        }
                        target = this;
                    }
                    Object[] clearArgs = ArgPacker.pack((char) clearHigh, (short) clearMid, clearLow);
                    Method clear = ArgPacker.resolveMethod(4731827792039716654L, lambdaKey);
                    TicketService receiver = target;
                    try {
                        clear.invoke(receiver, clearArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method onPair = ArgPacker.resolveMethod(4537259167214121545L, key);
            try {
                onPair.invoke(this, pairArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void updateState(long key) {
        try {
            long flagKey = key ^ 0x3633f00f84bfL;
            long cardKey = key ^ 0x43d97211c2deL;
            long typeKey = key ^ 0x532295241bf1L;
            int flow = q.secondaryFlag();
            boolean consentState = ArgPacker.resolveField(-843023174095682364L, key).get(this) instanceof ConsentState;
            int mode = flow;
            TicketService target;
            q flag;
            resolved: {
                statusSet: {
                    IllegalArgumentException failure;
                    try {
                        target = this;
                        flag = (q) ArgPacker.resolveField(-843234260181030800L, key).get(null);
                        if (mode != 0) {
                            break resolved;
                        }
                        Object[] showArgs = ArgPacker.pack(flag, Boolean.valueOf(true), flagKey);
                        Method setFlag = ArgPacker.resolveMethod(-750090647055714823L, key);
                        TicketService receiver = target;
                        try {
                            setFlag.invoke(receiver, showArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (consentState) {
                            break statusSet;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw passThrough(e);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object statusProperty = ArgPacker.resolveField(-791922072213039989L, key).get(null);
                        Object[] statusQueryArgs = ArgPacker.pack();
                        Method statusQuery = ArgPacker.resolveMethod(-693459083983161988L, key);
                        Object statusValue;
                        try {
                            statusValue = statusQuery.invoke(null, statusQueryArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] statusArgs = ArgPacker.pack(statusProperty, statusValue, flagKey);
                        Method setStatus = ArgPacker.resolveMethod(-750090647055714823L, key);
                        try {
                            setStatus.invoke(this, statusArgs);
                            break statusSet;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw passThrough(failure);
                }
                target = this;
                flag = (q) ArgPacker.resolveField(-731003429137957909L, key).get(null);
            }
            Object[] cardArgs = ArgPacker.pack(flag, cardKey);
            Method cardGetter = ArgPacker.resolveMethod(-726891107105135444L, key);
            TicketService owner = target;
            Object cardResult;
            try {
                cardResult = cardGetter.invoke(owner, cardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CardEvent event = (CardEvent) cardResult;
            boolean idle;
            decided: {
                notIdle: {
                    Object state;
                    typed: {
                        IllegalArgumentException failure;
                        try {
                            state = event;
                            if (key < 0L || mode != 0) {
                                break typed;
                            }
                            if (state == null) {
                                break notIdle;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw passThrough(e);
                            } catch (IllegalArgumentException inner) {
                                failure = inner;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            Object[] typeArgs = ArgPacker.pack(typeKey);
                            Method typeGetter = ArgPacker.resolveMethod(-736087195490977155L, key);
                            try {
                                state = (Object) typeGetter.invoke(event, typeArgs);
                                break typed;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            failure = e;
                        }
                        throw passThrough(failure);
                    }
                    try {
                        if (state == (CardType) ArgPacker.resolveField(-728575664939581189L, key)
                                .get(null)) {
                            idle = true;
                            break decided;
                        }
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                }
                idle = false;
            }
            boolean idleState = idle;
            q busy;
            boolean flagValue;
            try {
                busy = (q) ArgPacker.resolveField(-843204813917298317L, key).get(null);
                flagValue = idleState;
                if (mode == 0) {
                    flagValue = !flagValue;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            Object[] busyArgs = ArgPacker.pack(busy, Boolean.valueOf(flagValue), flagKey);
            Method setBusy = ArgPacker.resolveMethod(-750090647055714823L, key);
            try {
                setBusy.invoke(this, busyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void clearFlag(char keyHigh, short keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            Object[] clearArgs = ArgPacker.pack(ArgPacker.resolveField(5180085865324469215L, key)
                    .get(null), Boolean.valueOf(false), key ^ 0x507db7d83710L);
            Method setFlag = ArgPacker.resolveMethod(5059867615077402198L, key);
            try {
                setFlag.invoke(this, clearArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void withSession(@NotNull SharingParticipant participant, boolean add, long key) {
        try {
            long readKey = key ^ 0x273319d42a7dL;
            long writeKey = key ^ 0x52d99bca6c1cL;
            int flow = q.primaryFlag();
            Object[] readArgs = ArgPacker.pack(ArgPacker.resolveField(2135238354121702440L, key)
                    .get(null), readKey);
            Method read = ArgPacker.resolveMethod(2110768247868378127L, key);
            Object current;
            try {
                current = read.invoke(this, readArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HashSet participants = new HashSet<>((Collection) current);
            stored: {
                IllegalArgumentException failure;
                removal: {
                    IllegalArgumentException pending;
                    rethrown: {
                        try {
                            if (flow == 0) {
                                break stored;
                            }
                            if (!add) {
                                break removal;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw passThrough(e);
                            } catch (IllegalArgumentException inner) {
                                pending = inner;
                                break rethrown;
                            }
                        }
                        try {
                            try {
                                Object[] addArgs = ArgPacker.pack(participant);
                                Method addCall = ArgPacker.resolveMethod(2082940398497303196L, key);
                                try {
                                    addCall.invoke(participants, addArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (key > 0L) {
                                    if (flow == 0) {
                                        break removal;
                                    }
                                    break stored;
                                }
                                return;
                            } catch (IllegalArgumentException e) {
                                pending = e;
                            }
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        throw passThrough(pending);
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        throw passThrough(failure);
                    }
                }
                try {
                    Object[] removeArgs = ArgPacker.pack(participant);
                    Method removeCall = ArgPacker.resolveMethod(2082986275440817086L, key);
                    try {
                        ((Boolean) removeCall.invoke(participants, removeArgs)).booleanValue();
                        break stored;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw passThrough(failure);
            }
            Object[] writeArgs = ArgPacker.pack(ArgPacker.resolveField(2135238354121702440L,
                    key).get(null), participants, writeKey);
            Method write = ArgPacker.resolveMethod(2104377765789916506L, key);
            try {
                write.invoke(this, writeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void withUpdate(char keyHigh, short keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long peerKey = key ^ 0x23d67bb70f5cL;
            long refreshKey = key ^ 0x4e66efc16dacL;
            int refreshHigh = (int) (refreshKey >>> 48);
            int refreshMid = (int) (refreshKey << 16 >>> 48);
            int refreshLow = (int) (refreshKey << 32 >>> 32);
            int flow = q.primaryFlag();
            Object[] peerArgs = ArgPacker.pack(peerKey, this);
            Method findPeer = ArgPacker.resolveMethod(8068721116137783463L, key);
            Peer found;
            int mode;
            try {
                found = (Peer) findPeer.invoke(null, peerArgs);
                mode = flow;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Peer peer;
            int high;
            try {
                peer = found;
                high = mode;
                if (keyHigh >= '\0') {
                    if (high != 0) {
                        if (peer == null) {
                            return;
                        }
                        peer = found;
                    }
                    high = (char) refreshHigh;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            Object[] refreshArgs = ArgPacker.pack((char) high, (short) refreshMid, refreshLow);
            Method refresh = ArgPacker.resolveMethod(8068199145827603932L, key);
            Peer receiver = peer;
            try {
                refresh.invoke(receiver, refreshArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of the string table once and caches it.
    private static String decrypt(int index, int first, int second) {
        int slot = (index ^ second ^ 0xffff9638) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 112; break;
                case 1: shift = 95; break;
                case 2: shift = 27; break;
                case 3: shift = 79; break;
                case 4: shift = 22; break;
                case 5: shift = 212; break;
                case 6: shift = 59; break;
                case 7: shift = 114; break;
                case 8: shift = 193; break;
                case 9: shift = 251; break;
                case 10: shift = 25; break;
                case 11: shift = 209; break;
                case 12: shift = 160; break;
                case 13: shift = 33; break;
                case 14: shift = 38; break;
                case 15: shift = 69; break;
                case 16: shift = 137; break;
                case 17: shift = 165; break;
                case 18: shift = 73; break;
                case 19: shift = 252; break;
                case 20: shift = 171; break;
                case 21: shift = 105; break;
                case 22: shift = 99; break;
                case 23: shift = 151; break;
                case 24: shift = 237; break;
                case 25: shift = 1; break;
                case 26: shift = 178; break;
                case 27: shift = 34; break;
                case 28: shift = 11; break;
                case 29: shift = 39; break;
                case 30: shift = 149; break;
                case 31: shift = 37; break;
                case 32: shift = 222; break;
                case 33: shift = 196; break;
                case 34: shift = 203; break;
                case 35: shift = 7; break;
                case 36: shift = 108; break;
                case 37: shift = 145; break;
                case 38: shift = 23; break;
                case 39: shift = 238; break;
                case 40: shift = 233; break;
                case 41: shift = 90; break;
                case 42: shift = 200; break;
                case 43: shift = 182; break;
                case 44: shift = 225; break;
                case 45: shift = 10; break;
                case 46: shift = 201; break;
                case 47: shift = 5; break;
                case 48: shift = 204; break;
                case 49: shift = 164; break;
                case 50: shift = 74; break;
                case 51: shift = 157; break;
                case 52: shift = 56; break;
                case 53: shift = 122; break;
                case 54: shift = 166; break;
                case 55: shift = 216; break;
                case 56: shift = 32; break;
                case 57: shift = 177; break;
                case 58: shift = 219; break;
                case 59: shift = 181; break;
                case 60: shift = 135; break;
                case 61: shift = 183; break;
                case 62: shift = 84; break;
                case 63: shift = 199; break;
                case 64: shift = 128; break;
                case 65: shift = 110; break;
                case 66: shift = 80; break;
                case 67: shift = 224; break;
                case 68: shift = 16; break;
                case 69: shift = 169; break;
                case 70: shift = 98; break;
                case 71: shift = 234; break;
                case 72: shift = 93; break;
                case 73: shift = 125; break;
                case 74: shift = 3; break;
                case 75: shift = 85; break;
                case 76: shift = 172; break;
                case 77: shift = 44; break;
                case 78: shift = 152; break;
                case 79: shift = 134; break;
                case 80: shift = 109; break;
                case 81: shift = 83; break;
                case 82: shift = 65; break;
                case 83: shift = 217; break;
                case 84: shift = 150; break;
                case 85: shift = 17; break;
                case 86: shift = 250; break;
                case 87: shift = 174; break;
                case 88: shift = 173; break;
                case 89: shift = 9; break;
                case 90: shift = 29; break;
                case 91: shift = 255; break;
                case 92: shift = 30; break;
                case 93: shift = 154; break;
                case 94: shift = 245; break;
                case 95: shift = 240; break;
                case 96: shift = 0; break;
                case 97: shift = 187; break;
                case 98: shift = 179; break;
                case 99: shift = 146; break;
                case 100: shift = 14; break;
                case 101: shift = 185; break;
                case 102: shift = 254; break;
                case 103: shift = 19; break;
                case 104: shift = 28; break;
                case 105: shift = 82; break;
                case 106: shift = 103; break;
                case 107: shift = 198; break;
                case 108: shift = 144; break;
                case 109: shift = 57; break;
                case 110: shift = 253; break;
                case 111: shift = 2; break;
                case 112: shift = 121; break;
                case 113: shift = 170; break;
                case 114: shift = 143; break;
                case 115: shift = 205; break;
                case 116: shift = 42; break;
                case 117: shift = 155; break;
                case 118: shift = 43; break;
                case 119: shift = 249; break;
                case 120: shift = 55; break;
                case 121: shift = 231; break;
                case 122: shift = 148; break;
                case 123: shift = 247; break;
                case 124: shift = 87; break;
                case 125: shift = 97; break;
                case 126: shift = 47; break;
                case 127: shift = 180; break;
                case 128: shift = 71; break;
                case 129: shift = 100; break;
                case 130: shift = 111; break;
                case 131: shift = 202; break;
                case 132: shift = 158; break;
                case 133: shift = 132; break;
                case 134: shift = 191; break;
                case 135: shift = 147; break;
                case 136: shift = 116; break;
                case 137: shift = 141; break;
                case 138: shift = 4; break;
                case 139: shift = 228; break;
                case 140: shift = 91; break;
                case 141: shift = 136; break;
                case 142: shift = 35; break;
                case 143: shift = 107; break;
                case 144: shift = 186; break;
                case 145: shift = 175; break;
                case 146: shift = 94; break;
                case 147: shift = 89; break;
                case 148: shift = 190; break;
                case 149: shift = 239; break;
                case 150: shift = 78; break;
                case 151: shift = 246; break;
                case 152: shift = 159; break;
                case 153: shift = 130; break;
                case 154: shift = 48; break;
                case 155: shift = 131; break;
                case 156: shift = 18; break;
                case 157: shift = 194; break;
                case 158: shift = 167; break;
                case 159: shift = 227; break;
                case 160: shift = 235; break;
                case 161: shift = 72; break;
                case 162: shift = 36; break;
                case 163: shift = 168; break;
                case 164: shift = 142; break;
                case 165: shift = 230; break;
                case 166: shift = 77; break;
                case 167: shift = 76; break;
                case 168: shift = 207; break;
                case 169: shift = 229; break;
                case 170: shift = 243; break;
                case 171: shift = 232; break;
                case 172: shift = 126; break;
                case 173: shift = 68; break;
                case 174: shift = 138; break;
                case 175: shift = 156; break;
                case 176: shift = 63; break;
                case 177: shift = 127; break;
                case 178: shift = 51; break;
                case 179: shift = 102; break;
                case 180: shift = 213; break;
                case 181: shift = 61; break;
                case 182: shift = 241; break;
                case 183: shift = 70; break;
                case 184: shift = 86; break;
                case 185: shift = 41; break;
                case 186: shift = 12; break;
                case 187: shift = 133; break;
                case 188: shift = 195; break;
                case 189: shift = 123; break;
                case 190: shift = 113; break;
                case 191: shift = 236; break;
                case 192: shift = 226; break;
                case 193: shift = 92; break;
                case 194: shift = 140; break;
                case 195: shift = 26; break;
                case 196: shift = 210; break;
                case 197: shift = 21; break;
                case 198: shift = 176; break;
                case 199: shift = 8; break;
                case 200: shift = 117; break;
                case 201: shift = 75; break;
                case 202: shift = 188; break;
                case 203: shift = 162; break;
                case 204: shift = 31; break;
                case 205: shift = 197; break;
                case 206: shift = 115; break;
                case 207: shift = 218; break;
                case 208: shift = 161; break;
                case 209: shift = 153; break;
                case 210: shift = 106; break;
                case 211: shift = 139; break;
                case 212: shift = 215; break;
                case 213: shift = 15; break;
                case 214: shift = 242; break;
                case 215: shift = 206; break;
                case 216: shift = 58; break;
                case 217: shift = 192; break;
                case 218: shift = 129; break;
                case 219: shift = 214; break;
                case 220: shift = 64; break;
                case 221: shift = 248; break;
                case 222: shift = 189; break;
                case 223: shift = 50; break;
                case 224: shift = 45; break;
                case 225: shift = 220; break;
                case 226: shift = 67; break;
                case 227: shift = 244; break;
                case 228: shift = 88; break;
                case 229: shift = 46; break;
                case 230: shift = 52; break;
                case 231: shift = 120; break;
                case 232: shift = 223; break;
                case 233: shift = 119; break;
                case 234: shift = 211; break;
                case 235: shift = 208; break;
                case 236: shift = 124; break;
                case 237: shift = 40; break;
                case 238: shift = 184; break;
                case 239: shift = 101; break;
                case 240: shift = 96; break;
                case 241: shift = 104; break;
                case 242: shift = 221; break;
                case 243: shift = 66; break;
                case 244: shift = 62; break;
                case 245: shift = 118; break;
                case 246: shift = 13; break;
                case 247: shift = 49; break;
                case 248: shift = 6; break;
                case 249: shift = 53; break;
                case 250: shift = 81; break;
                case 251: shift = 24; break;
                case 252: shift = 54; break;
                case 253: shift = 20; break;
                case 254: shift = 163; break;
                default: shift = 60; break;
            }
            int offsetValue = shift;
            int mixed;
            int evenKey = ((mixed = first ^ second) & 0xff) - offsetValue;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offsetValue;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
