/*
 * Implements a component on top of BaseComponent in which nearly every operation is a reflective
 * call: a method XORs its long key with fixed constants, asks ArgPacker to resolve a Method or
 * Field from a numeric id and that key, packs the arguments, invokes, and unwraps
 * InvocationTargetException so the callee's own exception surfaces. Listener collections, task
 * slots and boolean flags are reached through these resolved fields rather than by name. Most
 * methods read CardType.getContexts() first, and its null state and the key's sign pick the branch
 * taken through the labeled blocks. buildMessage takes IdeBundle keys from an 18-entry string
 * table that the static initializer fills and decrypt decodes lazily. The public and overriding
 * methods catch any Throwable and pass it to rethrow, which throws it unchecked.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ApplicationContext;
import com.intellij.ide.dialogs.LicenseDocument;
import com.intellij.ide.remote.ListenerList;
import com.intellij.ide.remote.ProxyException;
import com.intellij.ide.remote.ResultHolder;
import com.intellij.ide.remote.Session;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReflectiveComponent extends BaseComponent {
    /**
     * Listener list received by the constructor and stored as the same reference; it is final and
     * never reassigned.
     */
    @org.jetbrains.annotations.NotNull
    private final ListenerList<LicenseDocument> listeners;
    /**
     * Modal flag fixed at construction.
     */
    private final boolean modal;
    /**
     * Optional title fixed at construction; it may stay null.
     */
    @org.jetbrains.annotations.Nullable
    private final String title;
    /**
     * Starts false and is not assigned by name in this class; isReady and notifyListeners reach
     * boolean state only through fields that ArgPacker resolves.
     */
    private boolean ready;
    /**
     * Starts null; navigateTo and refresh read Future-typed fields through ArgPacker, test them
     * for null, and may stop an unfinished task before starting new work.
     */
    private Future<?> pending;
    /**
     * Holds the 18 encoded entries produced by the static initializer; decrypt reads from it by
     * index.
     */
    private static final String[] encryptedStrings;
    /**
     * Per-index cache with the same length of 18; an entry stays null until decrypt first decodes
     * that index.
     */
    private static final String[] decryptedStrings;

    // Builds the encrypted string table used by decrypt().
    static {
        // The capacity of 18 must match decryptedStrings; count grows by one per decoded chunk, so
        // more than 18 chunks would overflow this array.
        String[] strings = new String[18];
        int count = 0;
        // Data is read as length-prefixed chunks: the char just before each chunk, taken as a
        // number, gives how many chars follow it.
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first chunk, written as a char; '$' is code point 36.
        char chunkLength = '$';
        // Starts at -1 because each outer pass increments offset before taking the substring,
        // which moves it onto the first chunk's start.
        int offset = -1;
        outer:
        while (true) {
            // XOR seed for the first segment; chunks of the second segment are decoded with 109
            // instead.
            int seed = 23;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            // -1 marks the first segment and selects the default branch of the switch below; 0
            // marks the second segment.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int checkDone;
                // A chunk of one char goes straight to the XOR step, while longer chunks begin
                // with the bounds check.
                if (charCount <= 1) {
                    checkDone = 0;
                } else {
                    checkDone = 1;
                }
                // Alternates between a bounds check and an XOR step: each XOR step rewrites
                // buffer[index] and increments index, and the check finishes the chunk once index
                // reaches its length.
                while (true) {
                    if (checkDone != 0) {
                        if (limit <= index) {
                            // Interned so that equal decoded entries share one String instance.
                            String decoded = new String(buffer).intern();
                            switch (currentStage) {
                                case 0:
                                    strings[count++] = decoded;
                                    // In the second segment, offset lands on the next length char;
                                    // breaking out of the switch reaches the reseed below, which
                                    // steps past that char and decodes the next chunk with seed
                                    // 109 again.
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    // The tables are published only when the second segment runs
                                    // out, which is the only exit from the outer loop.
                                    encryptedStrings = strings;
                                    decryptedStrings = new String[18];
                                    break outer;
                                default:
                                    strings[count++] = decoded;
                                    // In the first segment, restarting the outer loop resets seed
                                    // to 23 and stage to -1, and its increment steps past the
                                    // length char.
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0011';
                                    offset = -1;
                                    break;
                            }
                            // From here on, chunks are decoded with seed 109 under stage 0.
                            seed = 109;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    int xorSeed = mask;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char current = target[position];
                        int salt;
                        // The salt cycles through seven constants by index % 7; for index 8, 8 % 7
                        // = 1 picks salt 4, so that char is XORed with seed ^ 4, which is 19 for
                        // seed 23.
                        switch (index % 7) {
                            case 0:
                                salt = 26;
                                break;
                            case 1:
                                salt = 4;
                                break;
                            case 2:
                                salt = 75;
                                break;
                            case 3:
                                salt = 46;
                                break;
                            case 4:
                                salt = 9;
                                break;
                            case 5:
                                salt = 111;
                                break;
                            default:
                                salt = 53;
                                break;
                        }
                        target[position] = (char) (current ^ (xorSeed ^ salt));
                        index++;
                        // The seeds used are 23 and 109, both nonzero, so each XOR step handles
                        // exactly one char before control returns to the bounds check.
                        if (mask != 0) {
                            checkDone = 1;
                            break;
                        }
                        xorSeed = mask;
                        target = buffer;
                        position = mask;
                    }
                }
            }
        }
    }

    /**
     * Hands the proxy to BaseComponent and stores listeners, modal and title exactly as given.
     */
    public ReflectiveComponent(long key, @NotNull ReflectiveProxy proxy, @NotNull ListenerList listeners, @Nullable boolean modal, @Nullable String title) {
        super(proxy);
        this.listeners = listeners;
        this.modal = modal;
        this.title = title;
    }

    /**
     * Resolves a field on this by id and key, invokes a resolved method on that field's value with
     * arguments packed from key ^ 0x3bb2b2959f73, and returns the result cast to String; a null
     * result comes back as null.
     */
    @Nullable
    public String getDescription(long key) {
        try {
            long argumentKey = key ^ 0x3bb2b2959f73L;
            Object target = ArgPacker.resolveField(3060417323057255256L, key).get(this);
            Object[] arguments = ArgPacker.pack(argumentKey);
            Method method = ArgPacker.resolveMethod(3041243737147513022L, key);
            try {
                return (String) method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                // Throwing the target exception makes the invoked method's own failure reach the
                // outer catch and rethrow, rather than the reflective wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Receives a 64-bit key split into char, short and int pieces, rebuilds it, and invokes a
     * method on this resolved from that key with the session, a derived key and false.
     */
    @Override
    protected void dispatch(@NotNull char high, short middle, int low, @NotNull Session session) {
        try {
            // high fills bits 48 to 63; middle is shifted left 48 then unsigned right 16, so only
            // its 16 bits land in bits 32 to 47 with no sign extension; low << 32 >>> 32 keeps its
            // 32 bits unsigned. For example, high 1, middle -1 and low -1 give 0x0001FFFFFFFFFFFF.
            long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
            long derivedKey = key ^ 0x2d2899c8a4a6L;
            // Same (object, long, boolean) argument shape that refresh packs, but with the flag
            // false.
            Object[] arguments = ArgPacker.pack(session, derivedKey, false);
            Method method = ArgPacker.resolveMethod(-5287674978599293178L, key);
            try {
                method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Asks the session for a boolean answer and, depending on it and on contexts, notifies content
     * listeners, notifies step listeners with the session, then either returns or sets a resolved
     * boolean on this to true and notifies step listeners with flag.
     */
    private void notifyListeners(@NotNull Session session, long key, boolean flag) {
        try {
            long derivedKey = key ^ 0x3788fa50e5bbL;
            // Inverse of the packing in dispatch: >>> 48 takes bits 48 to 63, << 16 >>> 48 takes
            // bits 32 to 47, and << 32 >>> 32 keeps bits 0 to 31. For example, 0x0001FFFFFFFFFFFF
            // splits into 1, 0xFFFF and 0xFFFFFFFF, which read as -1 once cast to short and int.
            int high = (int) (derivedKey >>> 48);
            int middle = (int) (derivedKey << 16 >>> 48);
            int low = (int) (derivedKey << 32 >>> 32);
            ApplicationContext[] contexts = CardType.getContexts();
            Object stepListeners;
            notifySteps:
            {
                loadStepListeners:
                {
                    boolean accepted;
                    markReady:
                    {
                        notifyStepSession:
                        {
                            try {
                                // The session answer, asked with the three key pieces, picks the
                                // path: null contexts jump straight to the final accepted test,
                                // and true skips the content listeners.
                                Object[] arguments = ArgPacker.pack((char) high, (short) middle, low);
                                Method method = ArgPacker.resolveMethod(1461402235089252497L, key);
                                try {
                                    accepted = (Boolean) method.invoke(session, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (contexts == null) {
                                    break markReady;
                                }
                                if (accepted) {
                                    break notifyStepSession;
                                }
                            } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                            }
                            // Reached only when contexts is non-null and the session answered
                            // false; each content listener receives a value produced by a resolved
                            // method on a resolved field of this.
                            try {
                                ((Collection) ArgPacker.resolveField(1539881068036258890L, key).get(this))
                                        .forEach((Consumer<ContentListener>) listener -> {
                                    try {
                                        // The lambdas resolve with fixed keys instead of the
                                        // enclosing key, so their method lookups do not change
                                        // with the caller's key.
                                        long listenerKey = 134307694701014L;
                                        long listenerArgumentKey = listenerKey ^ 0x5103502ce796L;
                                        Object listenerTarget = ArgPacker.resolveField(-1316111230911847013L, listenerKey)
                                                .get(this);
                                        Object[] listenerArguments = ArgPacker.pack(listenerArgumentKey);
                                        Method listenerMethod = ArgPacker.resolveMethod(-1470080046125574300L, listenerKey);
                                        Object listenerValue;
                                        try {
                                            listenerValue = listenerMethod.invoke(listenerTarget, listenerArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] valueArguments = ArgPacker.pack(listenerValue);
                                        Method valueMethod = ArgPacker.resolveMethod(-1524066665001145463L, listenerKey);
                                        try {
                                            valueMethod.invoke(listener, valueArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (Throwable thrown) {
                                        throw rethrow(thrown);
                                    }
                                });
                            } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                            }
                        }
                        // Each step listener receives the session; this collection is resolved by
                        // the same id that is used again further down, so both passes walk the
                        // collection found for that id and key.
                        try {
                            ((Collection) ArgPacker.resolveField(1539735412727437215L, key).get(this))
                                    .forEach((Consumer<StepListener>) listener -> {
                                try {
                                    long listenerKey = 33463232313998L;
                                    long listenerArgumentKey = listenerKey ^ 0x681145efaecbL;
                                    Object[] listenerArguments = ArgPacker.pack((char) (int) (listenerArgumentKey >>> 48),
                                            (short) (int) (listenerArgumentKey << 16 >>> 48),
                                            (int) (listenerArgumentKey << 32 >>> 32), session);
                                    Method listenerMethod = ArgPacker.resolveMethod(4531185512204916363L, listenerKey);
                                    try {
                                        listenerMethod.invoke(listener, listenerArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable thrown) {
                                    throw rethrow(thrown);
                                }
                            });
                            stepListeners = contexts;
                            if (key <= 0L) {
                                break notifySteps;
                            }
                            if (stepListeners == null) {
                                break loadStepListeners;
                            }
                            // With a positive key and non-null contexts, the session is asked the
                            // same question a second time, and this later answer decides the test
                            // below.
                            Object[] arguments = ArgPacker.pack((char) high, (short) middle, low);
                            Method method = ArgPacker.resolveMethod(1461402235089252497L, key);
                            try {
                                accepted = (Boolean) method.invoke(session, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            throw unwrap(e);
                        }
                    }
                    // A true answer ends the method here, so step listeners hear about flag only
                    // when the session answered false, and in that case the resolved boolean on
                    // this is set to true first.
                    try {
                        if (accepted) {
                            return;
                        }
                        ArgPacker.resolveField(1313817927769519929L, key).setBoolean(this, true);
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                }
                // Loads the step-listener collection by the same id as before, for the paths that
                // did not already hold it.
                stepListeners = ArgPacker.resolveField(1539735412727437215L, key).get(this);
            }
            ((Collection) stepListeners).forEach((Consumer<StepListener>) listener -> {
                try {
                    long listenerKey = 90330734061722L;
                    long listenerArgumentKey = listenerKey ^ 0x6130fb68f5c7L;
                    Object[] listenerArguments = ArgPacker.pack((char) (int) (listenerArgumentKey >>> 48),
                            (short) (int) (listenerArgumentKey << 16 >>> 48),
                            (int) (listenerArgumentKey << 32 >>> 32), flag);
                    Method listenerMethod = ArgPacker.resolveMethod(-1373107340199759195L, listenerKey);
                    try {
                        listenerMethod.invoke(listener, listenerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a localized message through IdeBundle from text returned by a resolved method on
     * this, choosing among several bundle keys that decrypt produces.
     */
    @NotNull
    @Nls
    public String buildMessage(long key) {
        try {
            long textKey = key ^ 0x3cab587102b8L;
            long checkKey = key ^ 0x65b0812daf38L;
            ApplicationContext[] contexts = CardType.getContexts();
            Object[] textArguments = ArgPacker.pack(textKey);
            Method textMethod = ArgPacker.resolveMethod(2937102105355604763L, key);
            String text;
            try {
                text = (String) textMethod.invoke(this, textArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String message;
            done:
            {
                withText:
                {
                    String titleKey;
                    Object[] params;
                    resolveTitle:
                    {
                        fromContexts:
                        {
                            // For a positive key with contexts present, a non-null text skips the
                            // title and goes to the check below; a null text is replaced by a
                            // resolved String field of this.
                            titleKey = text;
                            params = contexts;
                            if (key <= 0L) {
                                break resolveTitle;
                            }
                            if (params == null) {
                                break fromContexts;
                            }
                            if (titleKey != null) {
                                break withText;
                            }
                            try {
                                titleKey = (String) ArgPacker.resolveField(2937190251486724500L, key).get(this);
                            } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                            }
                        }
                        params = contexts;
                    }
                    String titleText;
                    resolved:
                    {
                        format:
                        {
                            noParams:
                            {
                                defaultKey:
                                {
                                    // A negative key formats titleKey with params as they stand;
                                    // null params become an empty array; a null titleKey becomes a
                                    // decoded default key with empty params; otherwise the
                                    // resolved String field is read directly as the title.
                                    if (key < 0L) {
                                        break format;
                                    }
                                    if (params == null) {
                                        break noParams;
                                    }
                                    if (titleKey == null) {
                                        break defaultKey;
                                    }
                                    try {
                                        titleText = (String) ArgPacker.resolveField(2937190251486724500L, key).get(this);
                                    } catch (IllegalArgumentException e) {
                                        throw unwrap(e);
                                    }
                                    break resolved;
                                }
                                // (int) key passes only the low 32 bits of the key to decrypt, and
                                // the entry index decrypt reads depends on them.
                                titleKey = decrypt(1414245300 + (char) -30360, 1414245300 + 22617, (int) key);
                            }
                            params = new Object[0];
                        }
                        titleText = IdeBundle.message(titleKey, params);
                    }
                    // The main message fills a decoded pattern with the title text and two more
                    // decoded strings; a non-negative key with null contexts then falls into the
                    // check below, whose result replaces it.
                    message = IdeBundle.message(decrypt(1414245300 + (char) -30359, -1414245300 + -(char) -19426, (int) key),
                            new Object[]{titleText, decrypt(1414245300 + (char) -30358, -1414245300 - 27270, (int) key),
                            decrypt(1414245300 + (char) -30357, 1414245300 + (char) -24660, (int) key)});
                    if (key >= 0L && contexts == null) {
                        break withText;
                    }
                    break done;
                }
                check:
                {
                    try {
                        // A boolean from a resolved method on this picks between two decoded
                        // patterns, each filled with the raw text; a positive key with null
                        // contexts overrides the matching pattern with the other one as well.
                        Object[] checkArguments = ArgPacker.pack(checkKey);
                        Method checkMethod = ArgPacker.resolveMethod(2937260762700823024L, key);
                        boolean matches;
                        try {
                            matches = (Boolean) checkMethod.invoke(this, checkArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!matches) {
                            break check;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                    message = IdeBundle.message(decrypt(1414245300 + (char) -30364, 1414245300 + 30083, (int) key),
                            new Object[]{text});
                    if (key <= 0L || contexts != null) {
                        break done;
                    }
                }
                message = IdeBundle.message(decrypt(1414245300 + (char) -30363, -1414245300 + -(char) -21025, (int) key),
                        new Object[]{text});
            }
            return message;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Asks an object held in a resolved field of this, passing the three pieces of key ^
     * 0x24054adab8d9, and unboxes the Boolean answer; a null answer throws NullPointerException on
     * unboxing, which rethrow passes on.
     */
    public boolean canClose(long key) {
        try {
            long derivedKey = key ^ 0x24054adab8d9L;
            int high = (int) (derivedKey >>> 48);
            int middle = (int) (derivedKey << 16 >>> 48);
            int low = (int) (derivedKey << 32 >>> 32);
            Object target = ArgPacker.resolveField(-4670007598655011312L, key).get(this);
            Object[] arguments = ArgPacker.pack((char) high, (short) middle, low);
            Method method = ArgPacker.resolveMethod(-5152569865570810956L, key);
            try {
                return (Boolean) method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends a request for target through an object held in one resolved field, after stopping any
     * unfinished task held in another, then stores the handler's return value in that task field;
     * a ProxyException from the request or the handler is converted and reported instead.
     */
    public void navigateTo(@NotNull long key, @NotNull String target) {
        try {
            long requestKey = key ^ 0x440961730e61L;
            long resultKey = key ^ 0x523ccc207e26L;
            long errorKey = key ^ 0x4ad46f52cdb8L;
            int errorHigh = (int) (errorKey >>> 48);
            int errorMiddle = (int) (errorKey << 16 >>> 48);
            int errorLow = (int) (errorKey << 32 >>> 32);
            long reportKey = key ^ 0x23c3e3fe2d2cL;
            int reportHigh = (int) (reportKey >>> 48);
            int reportMiddle = (int) (reportKey << 16 >>> 48);
            int reportLow = (int) (reportKey << 32 >>> 32);
            ApplicationContext[] contexts = CardType.getContexts();
            ProxyException failure;
            Object receiver;
            Object[] arguments;
            invoke:
            {
                lookup:
                {
                    // For a non-negative key with contexts present, receiver becomes the value of
                    // the task field, and a non-null task leads to the finished check; null
                    // contexts go straight to building the request.
                    receiver = this;
                    if (key >= 0L) {
                        if (contexts == null) {
                            break lookup;
                        }
                        receiver = ArgPacker.resolveField(-7227967430338415618L, key).get(receiver);
                    }
                    if ((Future) receiver != null) {
                        receiver = this;
                        arguments = contexts;
                        if (key <= 0L) {
                            break invoke;
                        }
                        if (arguments == null) {
                            break lookup;
                        }
                        Object pendingTask = ArgPacker.resolveField(-7227967430338415618L, key).get(receiver);
                        // Queries the stored task with no arguments; a false answer leads to a
                        // call on it with true before the new request replaces it.
                        Object[] queryArguments = ArgPacker.pack();
                        Method queryMethod = ArgPacker.resolveMethod(-7010975032632505863L, key);
                        boolean finished;
                        try {
                            finished = (Boolean) queryMethod.invoke(pendingTask, queryArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!finished) {
                            Object task = ArgPacker.resolveField(-7227967430338415618L, key).get(this);
                            Object[] stopArguments = ArgPacker.pack(true);
                            Method stopMethod = ArgPacker.resolveMethod(-7011066301470943975L, key);
                            try {
                                stopMethod.invoke(task, stopArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    receiver = this;
                }
                // The request goes to the object in a second resolved field, with target and
                // requestKey as its arguments.
                receiver = ArgPacker.resolveField(-7228135768667970928L, key).get(receiver);
                arguments = ArgPacker.pack(target, requestKey);
            }
            try {
                Method requestMethod = ArgPacker.resolveMethod(-7135288877999154172L, key);
                ResultHolder result;
                try {
                    // A ProxyException thrown inside the invoked request or handler is rethrown
                    // here through getTargetException, still inside this try, so the catch below
                    // receives it directly.
                    result = (ResultHolder) requestMethod.invoke(receiver, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] resultArguments = ArgPacker.pack(result, resultKey);
                Method resultMethod = ArgPacker.resolveMethod(-7228066130030521300L, key);
                Object task;
                try {
                    task = resultMethod.invoke(this, resultArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Keeps the handler's return value in the same field checked and stopped above, so
                // the next call can stop it.
                ArgPacker.resolveField(-7227967430338415618L, key).set(this, task);
                return;
            } catch (ProxyException e) {
                failure = e;
            }
            // The failure goes with the three pieces of errorKey to a static resolved method, and
            // its result goes with the reportKey pieces to a method on this.
            Object[] errorArguments = ArgPacker.pack((char) errorHigh, (short) errorMiddle, errorLow, failure);
            Method errorMethod = ArgPacker.resolveMethod(-7134799316009590603L, key);
            Object error;
            try {
                error = errorMethod.invoke(null, errorArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] reportArguments = ArgPacker.pack((char) reportHigh, (short) reportMiddle, reportLow, error);
            Method reportMethod = ArgPacker.resolveMethod(-7227751511650559366L, key);
            try {
                reportMethod.invoke(this, reportArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a boolean field of this resolved by id and key.
     */
    public boolean isReady(long key) {
        try {
            return ArgPacker.resolveField(-8648305098091180080L, key).getBoolean(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a different boolean field of this, resolved by its own id and the key, in place of
     * BaseComponent's version.
     */
    @Override
    public boolean isVisible(long key) {
        try {
            return ArgPacker.resolveField(-2373746860321523188L, key).getBoolean(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stops an unfinished task held in a resolved field, gets an argument from a static resolved
     * method, and invokes a method on this with that argument, key ^ 0x18e0ac1197de and true.
     */
    @Override
    public void refresh(long key) {
        try {
            long derivedKey = key ^ 0x18e0ac1197deL;
            ApplicationContext[] contexts = CardType.getContexts();
            ReflectiveComponent receiver;
            Object argument;
            call:
            {
                loadSession:
                {
                    afterPending:
                    {
                        receiver = this;
                        if (contexts == null) {
                            break loadSession;
                        }
                        // Null contexts or an empty task field skip the stop step, and a task that
                        // reports finished is left alone.
                        if ((Future) ArgPacker.resolveField(-8798608837072196182L, key).get(receiver) == null) {
                            break afterPending;
                        }
                        receiver = this;
                        argument = contexts;
                        // A negative key with contexts present sends the contexts array itself as
                        // the argument, skipping the static call.
                        if (key < 0L) {
                            break call;
                        }
                        if (argument == null) {
                            break loadSession;
                        }
                        Object pendingTask = ArgPacker.resolveField(-8798608837072196182L, key).get(receiver);
                        Object[] queryArguments = ArgPacker.pack();
                        Method queryMethod = ArgPacker.resolveMethod(-9160298203010459731L, key);
                        boolean finished;
                        try {
                            finished = (Boolean) queryMethod.invoke(pendingTask, queryArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (finished) {
                            break afterPending;
                        }
                        Object task = ArgPacker.resolveField(-8798608837072196182L, key).get(this);
                        Object[] stopArguments = ArgPacker.pack(true);
                        Method stopMethod = ArgPacker.resolveMethod(-9158168439637161139L, key);
                        try {
                            stopMethod.invoke(task, stopArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    receiver = this;
                }
                // Static call with no arguments, so invoke receives null as its receiver.
                Object[] sessionArguments = ArgPacker.pack();
                Method sessionMethod = ArgPacker.resolveMethod(-8990205054697863289L, key);
                try {
                    argument = sessionMethod.invoke(null, sessionArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Same (object, long, boolean) shape that dispatch packs, with the flag true here.
            Object[] arguments = ArgPacker.pack(argument, derivedKey, true);
            Method method = ArgPacker.resolveMethod(-8798254286375543682L, key);
            try {
                method.invoke(receiver, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Each listener in a resolved collection is invoked with this and a value derived from a fixed
     * listener key; the caller's key only selects the collection.
     */
    @Override
    void fireClose(long key) {
        try {
            ((Collection) ArgPacker.resolveField(5609061574534893334L, key).get(this))
                    .forEach((Consumer<StepListener>) listener -> {
                try {
                    long listenerKey = 56406784638613L;
                    Object[] listenerArguments = ArgPacker.pack(listenerKey ^ 0x54b3890989c8L, this);
                    Method listenerMethod = ArgPacker.resolveMethod(8862704298245036445L, listenerKey);
                    try {
                        listenerMethod.invoke(listener, listenerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged, so throw unwrap(e) rethrows the same
     * IllegalArgumentException.
     */
    private static Exception unwrap(Exception e) {
        return e;
    }

    // Decrypts and caches an entry of the string table.
    private static String decrypt(int first, int second, int key) {
        // Only the low 16 bits of first ^ key ^ 0x19b4 count, and the result must fall in 0 to 17
        // for the 18-entry tables, otherwise array access throws.
        int index = (first ^ key ^ 0x19b4) & 0xffff;
        // Each index is decoded once; later calls return the cached interned string.
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int shift;
            // The low byte of the first encoded char picks a base from a 256-way table, with 255
            // taking the default; that first char is then decoded like the others, and an empty
            // entry would throw here.
            switch (chars[0] & 0xff) {
                case 0: shift = 95; break;
                case 1: shift = 72; break;
                case 2: shift = 167; break;
                case 3: shift = 158; break;
                case 4: shift = 214; break;
                case 5: shift = 96; break;
                case 6: shift = 124; break;
                case 7: shift = 139; break;
                case 8: shift = 43; break;
                case 9: shift = 58; break;
                case 10: shift = 65; break;
                case 11: shift = 30; break;
                case 12: shift = 37; break;
                case 13: shift = 246; break;
                case 14: shift = 152; break;
                case 15: shift = 57; break;
                case 16: shift = 135; break;
                case 17: shift = 164; break;
                case 18: shift = 52; break;
                case 19: shift = 56; break;
                case 20: shift = 187; break;
                case 21: shift = 86; break;
                case 22: shift = 160; break;
                case 23: shift = 29; break;
                case 24: shift = 18; break;
                case 25: shift = 63; break;
                case 26: shift = 197; break;
                case 27: shift = 74; break;
                case 28: shift = 62; break;
                case 29: shift = 69; break;
                case 30: shift = 145; break;
                case 31: shift = 88; break;
                case 32: shift = 100; break;
                case 33: shift = 132; break;
                case 34: shift = 181; break;
                case 35: shift = 48; break;
                case 36: shift = 77; break;
                case 37: shift = 222; break;
                case 38: shift = 89; break;
                case 39: shift = 196; break;
                case 40: shift = 232; break;
                case 41: shift = 247; break;
                case 42: shift = 162; break;
                case 43: shift = 184; break;
                case 44: shift = 225; break;
                case 45: shift = 49; break;
                case 46: shift = 7; break;
                case 47: shift = 101; break;
                case 48: shift = 227; break;
                case 49: shift = 129; break;
                case 50: shift = 10; break;
                case 51: shift = 242; break;
                case 52: shift = 146; break;
                case 53: shift = 156; break;
                case 54: shift = 244; break;
                case 55: shift = 155; break;
                case 56: shift = 133; break;
                case 57: shift = 190; break;
                case 58: shift = 104; break;
                case 59: shift = 19; break;
                case 60: shift = 127; break;
                case 61: shift = 235; break;
                case 62: shift = 11; break;
                case 63: shift = 178; break;
                case 64: shift = 142; break;
                case 65: shift = 47; break;
                case 66: shift = 99; break;
                case 67: shift = 186; break;
                case 68: shift = 221; break;
                case 69: shift = 173; break;
                case 70: shift = 238; break;
                case 71: shift = 76; break;
                case 72: shift = 252; break;
                case 73: shift = 109; break;
                case 74: shift = 66; break;
                case 75: shift = 25; break;
                case 76: shift = 0; break;
                case 77: shift = 93; break;
                case 78: shift = 28; break;
                case 79: shift = 121; break;
                case 80: shift = 98; break;
                case 81: shift = 180; break;
                case 82: shift = 199; break;
                case 83: shift = 147; break;
                case 84: shift = 84; break;
                case 85: shift = 35; break;
                case 86: shift = 151; break;
                case 87: shift = 97; break;
                case 88: shift = 189; break;
                case 89: shift = 17; break;
                case 90: shift = 119; break;
                case 91: shift = 126; break;
                case 92: shift = 103; break;
                case 93: shift = 148; break;
                case 94: shift = 171; break;
                case 95: shift = 236; break;
                case 96: shift = 192; break;
                case 97: shift = 59; break;
                case 98: shift = 44; break;
                case 99: shift = 205; break;
                case 100: shift = 251; break;
                case 101: shift = 153; break;
                case 102: shift = 9; break;
                case 103: shift = 117; break;
                case 104: shift = 91; break;
                case 105: shift = 6; break;
                case 106: shift = 137; break;
                case 107: shift = 125; break;
                case 108: shift = 13; break;
                case 109: shift = 60; break;
                case 110: shift = 174; break;
                case 111: shift = 94; break;
                case 112: shift = 211; break;
                case 113: shift = 64; break;
                case 114: shift = 201; break;
                case 115: shift = 168; break;
                case 116: shift = 113; break;
                case 117: shift = 8; break;
                case 118: shift = 55; break;
                case 119: shift = 20; break;
                case 120: shift = 70; break;
                case 121: shift = 144; break;
                case 122: shift = 40; break;
                case 123: shift = 111; break;
                case 124: shift = 243; break;
                case 125: shift = 237; break;
                case 126: shift = 114; break;
                case 127: shift = 54; break;
                case 128: shift = 175; break;
                case 129: shift = 191; break;
                case 130: shift = 61; break;
                case 131: shift = 16; break;
                case 132: shift = 169; break;
                case 133: shift = 154; break;
                case 134: shift = 5; break;
                case 135: shift = 108; break;
                case 136: shift = 150; break;
                case 137: shift = 188; break;
                case 138: shift = 68; break;
                case 139: shift = 172; break;
                case 140: shift = 21; break;
                case 141: shift = 2; break;
                case 142: shift = 130; break;
                case 143: shift = 34; break;
                case 144: shift = 1; break;
                case 145: shift = 107; break;
                case 146: shift = 36; break;
                case 147: shift = 118; break;
                case 148: shift = 254; break;
                case 149: shift = 209; break;
                case 150: shift = 203; break;
                case 151: shift = 182; break;
                case 152: shift = 143; break;
                case 153: shift = 163; break;
                case 154: shift = 212; break;
                case 155: shift = 122; break;
                case 156: shift = 39; break;
                case 157: shift = 32; break;
                case 158: shift = 116; break;
                case 159: shift = 240; break;
                case 160: shift = 226; break;
                case 161: shift = 42; break;
                case 162: shift = 102; break;
                case 163: shift = 82; break;
                case 164: shift = 176; break;
                case 165: shift = 195; break;
                case 166: shift = 141; break;
                case 167: shift = 120; break;
                case 168: shift = 249; break;
                case 169: shift = 138; break;
                case 170: shift = 12; break;
                case 171: shift = 253; break;
                case 172: shift = 3; break;
                case 173: shift = 67; break;
                case 174: shift = 31; break;
                case 175: shift = 215; break;
                case 176: shift = 166; break;
                case 177: shift = 218; break;
                case 178: shift = 185; break;
                case 179: shift = 41; break;
                case 180: shift = 179; break;
                case 181: shift = 14; break;
                case 182: shift = 78; break;
                case 183: shift = 250; break;
                case 184: shift = 90; break;
                case 185: shift = 206; break;
                case 186: shift = 33; break;
                case 187: shift = 140; break;
                case 188: shift = 234; break;
                case 189: shift = 4; break;
                case 190: shift = 110; break;
                case 191: shift = 149; break;
                case 192: shift = 161; break;
                case 193: shift = 200; break;
                case 194: shift = 71; break;
                case 195: shift = 115; break;
                case 196: shift = 53; break;
                case 197: shift = 193; break;
                case 198: shift = 245; break;
                case 199: shift = 112; break;
                case 200: shift = 255; break;
                case 201: shift = 165; break;
                case 202: shift = 24; break;
                case 203: shift = 23; break;
                case 204: shift = 216; break;
                case 205: shift = 15; break;
                case 206: shift = 92; break;
                case 207: shift = 228; break;
                case 208: shift = 233; break;
                case 209: shift = 27; break;
                case 210: shift = 183; break;
                case 211: shift = 241; break;
                case 212: shift = 22; break;
                case 213: shift = 177; break;
                case 214: shift = 85; break;
                case 215: shift = 73; break;
                case 216: shift = 46; break;
                case 217: shift = 217; break;
                case 218: shift = 128; break;
                case 219: shift = 170; break;
                case 220: shift = 87; break;
                case 221: shift = 157; break;
                case 222: shift = 194; break;
                case 223: shift = 83; break;
                case 224: shift = 230; break;
                case 225: shift = 208; break;
                case 226: shift = 134; break;
                case 227: shift = 239; break;
                case 228: shift = 159; break;
                case 229: shift = 210; break;
                case 230: shift = 45; break;
                case 231: shift = 224; break;
                case 232: shift = 26; break;
                case 233: shift = 229; break;
                case 234: shift = 75; break;
                case 235: shift = 131; break;
                case 236: shift = 213; break;
                case 237: shift = 80; break;
                case 238: shift = 51; break;
                case 239: shift = 223; break;
                case 240: shift = 219; break;
                case 241: shift = 204; break;
                case 242: shift = 38; break;
                case 243: shift = 79; break;
                case 244: shift = 50; break;
                case 245: shift = 198; break;
                case 246: shift = 123; break;
                case 247: shift = 202; break;
                case 248: shift = 136; break;
                case 249: shift = 207; break;
                case 250: shift = 220; break;
                case 251: shift = 231; break;
                case 252: shift = 106; break;
                case 253: shift = 81; break;
                case 254: shift = 105; break;
                default: shift = 248; break;
            }
            int base = shift;
            int combined;
            // evenKey and oddKey are the low and second bytes of second ^ key, each minus base
            // modulo 256; for example, a low byte of 16 with base 95 gives 16 - 95 = -79, plus
            // 256, which is 177.
            int evenKey = ((combined = second ^ key) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd positions oddKey; after each char its key is
            // rotated right by 3 within 8 bits and XORed with the char just decoded, so every
            // later char depends on earlier output. Rotating 177, binary 10110001, gives 00110110,
            // which is 54.
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char current = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned and cached so repeated lookups of the same index return the same instance.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T, which is inferred as RuntimeException at call sites, lets
        // checked exceptions escape without a throws clause; the method never returns normally,
        // and its return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
