/*
 * Gathers up to four optional components from a provider when built, then offers operations on
 * them that return a CompletableFuture. The public operations first check, when their guard calls
 * say so, that the component field they rely on is non-null. If it is null they log an
 * IllegalStateException and return the future a static method builds from a new M8. Otherwise they
 * pack their work into a ThrowableComputable and pass it, with a derived key, to a method of this
 * object shaped like the private M(long, ThrowableComputable), which runs it on an executor read
 * from a field and settles a fresh future. Methods and fields are reached through ArgPacker by a
 * numeric id and a long key, and messages come from a string table that a() decodes lazily.
 */
package com.intellij.ide.f.j;

import com.intellij.M.j.M;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.f.M.f7;
import com.intellij.ide.f.M.fL;
import com.intellij.ide.f.M.sn;
import com.intellij.ide.f.M.sw;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every instance field is final and set once in the constructor, so the components found at
 * construction stay fixed for the life of the object. Operations that need a missing one report it
 * when called instead of looking it up again.
 */
public class n {
    /**
     * Assigned at the end of the static initializer, after both string arrays are in place. The
     * logging calls in this class reach a logger through ArgPacker.resolveField instead of naming
     * this field.
     */
    private static final Logger s;
    @NotNull
    private final ExecutorService F;
    @NotNull
    private final com.intellij.ide.f.E.O S;
    @NotNull
    private final b G;
    @NotNull
    private final com.intellij.ide.f.t j;
    @Nullable
    private final com.intellij.ide.f.M.Mu E;
    @Nullable
    private final com.intellij.ide.f.M.Mh q;
    @Nullable
    private final com.intellij.ide.f.M.Mm f;
    @Nullable
    private final com.intellij.ide.f.M.M9 M;
    /**
     * Raw table of 18 entries produced by the static initializer. a() reads an entry and decodes
     * it a second time before use.
     */
    private static final String[] a;
    /**
     * Cache with one slot per entry of a. a() fills a slot on first request and returns the stored
     * string after that.
     */
    private static final String[] b;

    // Decodes the string table.
    static {
        // The table holds 18 slots, and count is the next free one. The chunks are appended in the
        // order they are read, across both segments.
        String[] table = new String[18];
        int count = 0;
        // blob holds the packed chunks of the current segment and blobLength its length. The loop
        // stops a segment when offset passes that length.
        String blob = "";
        int blobLength = "".length();
        // The length of the first chunk is preset here. Each later chunk is preceded in the blob
        // by one char that holds its length.
        char chunkLength = '0';
        // offset starts one before the first chunk because each round increments it before taking
        // the substring. That increment is also how the length char in front of each later chunk
        // is skipped.
        int offset = -1;
        // The labelled loop runs once per chunk of the first segment. The labelled break leaves it
        // after the last chunk of the second segment.
        next:
        while (true) {
            // Chunks of the first segment are decoded with this key. The second segment switches
            // to a different key further down.
            int key = 83;
            offset++;
            String chunk = blob.substring(offset, offset + chunkLength);
            // pass -1 marks the first segment and pass 0 the second. The switch below uses it to
            // choose between moving to the next segment and finishing.
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                // A chunk of one char or less starts with decoding off, so its single char is
                // transformed straight away instead of being treated as done.
                int decoding = chars.length <= 1 ? 0 : 1;
                while (true) {
                    if (decoding != 0) {
                        // Once index has moved past the last char, the chunk is fully transformed
                        // and is interned into the table.
                        if (chars.length <= index) {
                            String decoded = new String(chars).intern();
                            switch (pass) {
                                case 0:
                                    table[count++] = decoded;
                                    // Advances offset past the chunk just stored. If the segment
                                    // has more data, the char found there is the next chunk's
                                    // length.
                                    if ((offset += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(offset);
                                        break;
                                    }
                                    // After the last chunk of the second segment, the table is
                                    // published as a, the cache b is allocated at the same size,
                                    // and the logger is created. Nothing that calls a() can run
                                    // before this point.
                                    a = table;
                                    b = new String[18];
                                    s = Logger.getInstance(n.class);
                                    break next;
                                default:
                                    // First-segment chunk. While the segment has more, the loop
                                    // restarts at the label with the first key and pass -1.
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(offset);
                                        continue next;
                                    }
                                    // The first segment is used up: the second segment's blob is
                                    // loaded with a preset first chunk length of 16, and offset is
                                    // reset the same way as at the start.
                                    blob = "";
                                    blobLength = "".length();
                                    chunkLength = '\u0010';
                                    offset = -1;
                                    break;
                            }
                            // Sets up the next chunk of the second segment with its own key and
                            // pass 0. This runs both when that segment starts and after each of
                            // its chunks while more remain.
                            key = 33;
                            offset++;
                            chunk = blob.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    // Transforms the char at index in place. The loop exits right after one char
                    // whenever the key is non-zero, so chars are handled one at a time through the
                    // outer loop.
                    int position = index;
                    while (true) {
                        char current = chars[position];
                        int mask;
                        // The mask cycles through seven values by position. For example, positions
                        // 0 and 7 share the first mask and position 1 gets the second.
                        switch (index % 7) {
                            case 0:
                                mask = 76;
                                break;
                            case 1:
                                mask = 26;
                                break;
                            case 2:
                                mask = 109;
                                break;
                            case 3:
                                mask = 113;
                                break;
                            case 4:
                                mask = 102;
                                break;
                            case 5:
                                mask = 72;
                                break;
                            default:
                                mask = 105;
                                break;
                        }
                        // Each char is XORed with the segment key combined with the position mask.
                        // Applying the same XOR again would give back the input.
                        chars[position] = (char) (current ^ (key ^ mask));
                        index++;
                        if (key != 0) {
                            decoding = 1;
                            break;
                        }
                        position = key;
                    }
                }
            }
        }
    }

    /**
     * The unchecked cast of the provider's reflective result to Collection of B needs this
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public n(@NotNull long key, @NotNull com.intellij.ide.f.E.O source, @NotNull b provider,
             @NotNull com.intellij.ide.f.t target) {
        try {
            // Derives the key passed to the provider call by XORing the incoming key with a fixed
            // constant.
            long componentsKey = key ^ 0x51d92090bc78L;
            // M(int) always throws IllegalArgumentException, so a null argument stops construction
            // here, before any final field is assigned. The index 0, 1 or 2 picks which argument
            // the message names.
            if (source == null) {
                M(0);
            }
            if (provider == null) {
                M(1);
            }
            if (target == null) {
                M(2);
            }
            // Fields are assigned only after all three null checks have passed.
            F = AppExecutorUtil.getAppExecutorService();
            S = source;
            G = provider;
            this.j = target;
            // The provider call receives the target and the derived key. The resolved method
            // decides which components come back.
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(target, componentsKey);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7580002480694495004L, key);
            Collection<com.intellij.ide.f.B> components;
            try {
                // Invokes the resolved method on the provider. The result is treated as a
                // collection of B without further checks.
                components = (Collection<com.intellij.ide.f.B>) method.invoke(provider, args);
            } catch (InvocationTargetException e) {
                // The reflective call wraps whatever the callee throws in
                // InvocationTargetException. Unwrapping it lets the provider's own exception reach
                // the catch below and leave the constructor unchanged.
                throw e.getTargetException();
            }
            // ContainerUtil.find returns the first element that matches the predicate, or null
            // when none does. So each field keeps only the first component of its type, and any
            // duplicates of that type are ignored.
            q = (com.intellij.ide.f.M.Mh) ContainerUtil.find(components,
                    component -> component instanceof com.intellij.ide.f.M.Mh);
            E = (com.intellij.ide.f.M.Mu) ContainerUtil.find(components,
                    component -> component instanceof com.intellij.ide.f.M.Mu);
            f = (com.intellij.ide.f.M.Mm) ContainerUtil.find(components,
                    component -> component instanceof com.intellij.ide.f.M.Mm);
            M = (com.intellij.ide.f.M.M9) ContainerUtil.find(components,
                    component -> component instanceof com.intellij.ide.f.M.M9);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the throwable as it is, so checked exceptions from the provider
            // leave the constructor without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Validates the list and a state before packing a request from the list and the model, then
     * runs the submission asynchronously. Every refusal is reported through the returned future,
     * not by throwing.
     */
    public CompletableFuture M(List list, long l) {
        try {
            // Each derived key is l XORed with its own constant, so one incoming key yields a
            // separate key for each call it makes.
            long messageKey = l ^ 0x2de35b2e0eceL;
            long stateKey = l ^ 0x2716f0f98970L;
            long modelKey = l ^ 0x5e6e1e5e8347L;
            long requestKey = l ^ 0xdefe8d812c2L;
            // requestKey is split into bits 48 to 63, bits 32 to 47 and bits 0 to 31. For
            // 0x0001000200000003 that gives 1, 2 and 3. These go to the R constructor as char,
            // short and int.
            int requestHigh = (int) (requestKey >>> 48);
            int requestMid = (int) (requestKey << 16 >>> 48);
            int requestLow = (int) (requestKey << 32 >>> 32);
            long runKey = l ^ 0x552970738a27L;
            // When the guard call returns false, the whole branch is skipped and the method falls
            // through to the M8 future at the end.
            boolean guard = Ma.M();
            unavailable:
            if (guard) {
                // Reads a Mu-typed field of this object through ArgPacker. With l >= 0 its value
                // is then tested for null.
                Object value = (com.intellij.ide.f.M.Mu) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8826134540011940740L,
                        l).get(this);
                // Only keys with the sign bit clear get the null test and the reflective check on
                // the list.
                if (l >= 0L) {
                    if (value == null) {
                        ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8826026296074703366L, l).get(null))
                                .error(new IllegalStateException(a(-1388031300 - -926, -1388031300 - 17350,
                                (int) l)));
                        break unavailable;
                    }
                    // The check on the list is called with one argument, a string from the decoded
                    // table, and its result replaces value.
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(a(-1388031300 - -927,
                            1388031300 + 9144, (int) l));
                    Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8846561957300497820L, l);
                    try {
                        value = checkMethod.invoke(list, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Unboxes the check result. A false result is reported through a future built from
                // an IllegalStateException.
                boolean accepted = (Boolean) value;
                if (!accepted) {
                    // The message comes from a static method given messageKey, a decoded table
                    // string and an empty argument array.
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(messageKey,
                            a(-1388031300 - -924, -1388031300 - 10921, (int) l), new Object[0]);
                    // The same static method id turns up in the state check below, so both
                    // refusals build their message the same way.
                    Method messageMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8767270531511350100L, l);
                    String message;
                    try {
                        message = (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new IllegalStateException(message));
                    // This static method id is also the one used for the M8 fallback, so
                    // validation failures and missing components come back through one kind of
                    // future.
                    Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8817310075290145072L, l);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Reads the store field and asks it for a state using stateKey.
                Object store = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8826534556291794198L, l).get(this);
                Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(stateKey);
                Method stateMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8827248882416158334L, l);
                com.intellij.ide.f.E.S state;
                try {
                    state = (com.intellij.ide.f.E.S) stateMethod.invoke(store, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Compares by identity with a static field value, so only that exact instance
                // counts as the expected state. Any other state, null included, returns a failed
                // future.
                if (state != (com.intellij.ide.f.E.S) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8830190743047098260L, l)
                        .get(null)) {
                    // Same failure path as the rejected list, built from a different table string.
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(messageKey,
                            a(-1388031300 - -925, -1388031300 - -10206, (int) l), new Object[0]);
                    Method messageMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8767270531511350100L, l);
                    String message;
                    try {
                        message = (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new IllegalStateException(message));
                    Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8817310075290145072L, l);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The store field is read again and asked for the model with modelKey. The model
                // becomes the first argument of the request.
                Object modelStore = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8826534556291794198L, l).get(this);
                Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(modelKey);
                Method modelMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8854194734144144427L, l);
                Mu model;
                try {
                    model = (Mu) modelMethod.invoke(modelStore, modelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The request bundles the model, a static O value, the caller's list and the three
                // parts of requestKey.
                com.intellij.ide.f.M.R request = new com.intellij.ide.f.M.R(model,
                        (com.intellij.ide.f.M.O) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8827439152662961275L, l)
                        .get(null), list, (char) requestHigh, (short) requestMid, requestLow);
                // The computable does not run here. It is handed with runKey to a method of this
                // object and runs when that method computes it.
                Object[] runArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                    // The lambda uses a fixed key instead of one derived from l, so the keys
                    // inside it are the same on every call.
                    long lambdaKey = 56227095730874L;
                    long submitKey = lambdaKey ^ 0x2a21e975693bL;
                    // submitKey and resultKey are split into char, short and int parts in the same
                    // way as requestKey.
                    int submitHigh = (int) (submitKey >>> 48);
                    int submitMid = (int) (submitKey << 16 >>> 48);
                    int submitLow = (int) (submitKey << 32 >>> 32);
                    long resultKey = lambdaKey ^ 0x75df017562e7L;
                    int resultHigh = (int) (resultKey >>> 48);
                    int resultMid = (int) (resultKey << 16 >>> 48);
                    int resultLow = (int) (resultKey << 32 >>> 32);
                    // The request is submitted to the object held in this field, with the request
                    // in the second argument position between the key parts.
                    Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6343736197963221494L, lambdaKey).get(this);
                    Object[] submitArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) submitHigh, request,
                            (short) submitMid, submitLow);
                    Method submitMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6569398899642947503L, lambdaKey);
                    try {
                        submitMethod.invoke(target, submitArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) resultHigh, (short) resultMid,
                            resultLow, com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6343736197963221494L, lambdaKey).get(this));
                    Method resultMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6343561959772677187L, lambdaKey);
                    try {
                        return (M) resultMethod.invoke(this, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                });
                Method runMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8826401394407679215L, l);
                try {
                    // The future returned by the run method goes back to the caller as is. It
                    // settles when the computable finishes.
                    return (CompletableFuture) runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Reached when the guard call returned false or a component was missing. The caller
            // gets a future built by a static method from a new M8.
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8817310075290145072L, l);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Anything thrown while preparing, including unwrapped reflective failures, escapes
            // unchecked instead of being turned into a future.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads data from an Mh-typed component, applies it back to that component, takes the
     * resulting M and then opens browser pages for it, all off the calling thread.
     */
    public CompletableFuture s(long l) {
        try {
            long runKey = l ^ 0x347aa292cf37L;
            // With the bypass call returning true, the null check is skipped and the work is
            // scheduled even if the component is missing.
            boolean bypass = Ma.f();
            // A null component is logged at error level and answered with a future built from a
            // new M8.
            if (!bypass && (com.intellij.ide.f.M.Mh) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-4570366641886319368L, l)
                    .get(this) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-4570090895359825686L, l).get(null))
                        .error(new IllegalStateException(a(2141552730 - 27916, -2141552730 - -14263, (int) l)));
                Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
                Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4561303784080610368L, l);
                try {
                    return (CompletableFuture) failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Packs the four steps into one computable so they run in order on one thread: read,
            // apply, result, browse.
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                long lambdaKey = 69270107123933L;
                long readKey = lambdaKey ^ 0x6a7e5a87644L;
                long applyKey = lambdaKey ^ 0x17258ab578d9L;
                long resultKey = lambdaKey ^ 0x79fc5144c880L;
                int resultHigh = (int) (resultKey >>> 48);
                int resultMid = (int) (resultKey << 16 >>> 48);
                int resultLow = (int) (resultKey << 32 >>> 32);
                long browseKey = lambdaKey ^ 0x5d96a372e2cdL;
                // target and source read the same field id, so the data is read from and applied
                // to the same object.
                Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-977393674169606651L, lambdaKey).get(this);
                Object source = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-977393674169606651L, lambdaKey).get(this);
                Object[] readArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(readKey);
                Method readMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1059267178830040366L, lambdaKey);
                Object data;
                try {
                    // The read call takes only readKey. Its result is passed on unchanged as the
                    // argument of the apply call.
                    data = readMethod.invoke(source, readArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] applyArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(applyKey, data);
                Method applyMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1057838217463215854L, lambdaKey);
                try {
                    applyMethod.invoke(target, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The result call uses the (char, short, int, object) shape of the private M(char,
                // short, int, B), passing the field value as the component.
                Object[] resultArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) resultHigh, (short) resultMid,
                        resultLow, com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-977393674169606651L, lambdaKey).get(this));
                Method resultMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-977325247933985244L, lambdaKey);
                M result;
                try {
                    result = (M) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The browse call passes the field value and browseKey, a shape that matches the
                // private M(Mh, long). It runs after the result is computed.
                Object[] browseArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(
                        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-977393674169606651L, lambdaKey).get(this), browseKey);
                Method browseMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-979129093981283475L, lambdaKey);
                try {
                    browseMethod.invoke(this, browseArgs);
                    // The result is returned only after the browse call has come back, so a browse
                    // failure fails the whole task instead of returning the result.
                    return result;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4570533626547003903L, l);
            try {
                return (CompletableFuture) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens one browser page for each element of the component that passes a status check. The URL
     * is built from details of the component itself and a label read from a field.
     */
    private void M(com.intellij.ide.f.M.Mh mh, long l) {
        try {
            // A static method turns mh into a sequence that the map, filter and each steps below
            // operate on.
            Object[] streamArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(mh);
            Method streamMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1172788934804395008L, l);
            Object stream;
            try {
                stream = streamMethod.invoke(null, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps each element to an M by calling its no-argument method.
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Function<com.intellij.ide.f.M.Mh, M>) component -> {
                try {
                    long lambdaKey = 97705618091849L;
                    Object[] componentArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                    Method componentMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5853040809946813795L, lambdaKey);
                    try {
                        return (M) componentMethod.invoke(component, componentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    // Checked exceptions inside the lambda are rethrown unchanged, because the
                    // functional interfaces used here cannot declare them.
                    throw sneakyThrow(thrown);
                }
            });
            Method mapMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1172987536926158803L, l);
            Object mapped;
            try {
                mapped = mapMethod.invoke(stream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Predicate<M>) entry -> {
                try {
                    long lambdaKey = 12839464746466L;
                    long statusKey = lambdaKey ^ 0x4883193178f1L;
                    long checkKey = lambdaKey ^ 0x3963ec0dba1cL;
                    // With the guard call true, elements that are not fL are dropped before the
                    // cast.
                    boolean guard = Ma.M();
                    if (guard && !(entry instanceof fL)) {
                        return false;
                    }
                    fL item = (fL) entry;
                    Object[] statusArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(statusKey);
                    Method statusMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4366334303204942543L, lambdaKey);
                    Object status;
                    try {
                        status = statusMethod.invoke(item, statusArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A fresh a instance is passed to the status check for each element.
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(checkKey, new com.intellij.ide.f.M.a());
                    Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4366415380756543432L, lambdaKey);
                    Object matched;
                    try {
                        matched = checkMethod.invoke(status, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Boolean.TRUE.equals keeps the element only for a true Boolean, so a null or
                    // non-Boolean result drops it.
                    return Boolean.TRUE.equals(matched);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method filterMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1173160958189525722L, l);
            Object filtered;
            try {
                filtered = filterMethod.invoke(mapped, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Runs once for each element left by the filter, and each run may open one page.
            Object[] eachArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Consumer<M>) entry -> {
                try {
                    long lambdaKey = 82241533206171L;
                    long detailsKey = lambdaKey ^ 0x4d96a7d6f1a4L;
                    long numberKey = lambdaKey ^ 0x5e8093622db3L;
                    long labelKey = lambdaKey ^ 0x663068a8ae3aL;
                    long factoryKey = lambdaKey ^ 0x16b99c9d3ee6L;
                    long builderKey = lambdaKey ^ 0x42db9b26f611L;
                    long formatterKey = lambdaKey ^ 0x2090a5123a44L;
                    long urlKey = lambdaKey ^ 0x609ba3799698L;
                    int urlHigh = (int) (urlKey >>> 48);
                    int urlMid = (int) (urlKey << 16 >>> 48);
                    int urlLow = (int) (urlKey << 32 >>> 32);
                    Object[] detailsArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(detailsKey);
                    Method detailsMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6686523336103114798L, lambdaKey);
                    Object details;
                    try {
                        // The details are read from mh, the component passed to this method, and
                        // not from the element being processed.
                        details = detailsMethod.invoke(mh, detailsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] numberArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(numberKey);
                    Method numberMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6863403879975129888L, lambdaKey);
                    int number;
                    try {
                        // The number is unboxed from Integer, then turned into decimal text with
                        // Integer.toString. For example 42 becomes "42".
                        number = (Integer) numberMethod.invoke(details, numberArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    String numberText = Integer.toString(number);
                    boolean guard = Ma.M();
                    // The label comes from a field of this object, read anew for each element.
                    Object labelSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6642600642140421575L, lambdaKey).get(this);
                    Object[] labelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(labelKey);
                    Method labelMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6912991632816862421L, lambdaKey);
                    String label;
                    try {
                        label = (String) labelMethod.invoke(labelSource, labelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] factoryArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(factoryKey);
                    Method factoryMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6912540788520316529L, lambdaKey);
                    Object factory;
                    try {
                        // A static factory supplies a builder, and the builder supplies the
                        // formatter that produces the URL.
                        factory = factoryMethod.invoke(null, factoryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] builderArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(builderKey);
                    Method builderMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6854238788894997886L, lambdaKey);
                    Object builder;
                    try {
                        builder = builderMethod.invoke(factory, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] formatterArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(formatterKey);
                    Method formatterMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6674666484576951970L, lambdaKey);
                    Object formatter;
                    try {
                        formatter = formatterMethod.invoke(builder, formatterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The URL call gets the split key parts around the label, the number text and
                    // a null in the fifth position.
                    Object[] urlArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) urlHigh, (short) urlMid, label,
                            numberText, null, urlLow);
                    Method urlMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6686443097070092590L, lambdaKey);
                    String url;
                    try {
                        url = (String) urlMethod.invoke(formatter, urlArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With the guard call true, a null URL ends this element quietly. Otherwise
                    // the URL goes straight to BrowserUtil.browse, which opens it in the browser.
                    if (guard && url == null) {
                        return;
                    }
                    BrowserUtil.browse(url);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // Runs the each step over the filtered sequence. Exceptions from any step come back
            // wrapped and are unwrapped below.
            Method eachMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1172932406762708106L, l);
            try {
                eachMethod.invoke(filtered, eachArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a request from the caller's list and the model and submits it asynchronously. Unlike
     * M(List, long), it runs no check on the list and compares no state first.
     */
    public CompletableFuture f(long l, List list) {
        try {
            long modelKey = l ^ 0x344c96087dbfL;
            long requestKey = l ^ 0x67cd608eec3aL;
            int requestHigh = (int) (requestKey >>> 48);
            int requestMid = (int) (requestKey << 16 >>> 48);
            int requestLow = (int) (requestKey << 32 >>> 32);
            long runKey = l ^ 0x3f0bf82574dfL;
            // A false guard result skips all work and returns the M8 future at the end.
            boolean guard = Ma.M();
            unavailable:
            if (guard) {
                // A null Mu-typed field is logged, and the labelled break falls through to the M8
                // future.
                if ((com.intellij.ide.f.M.Mu) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8897757460498918020L, l)
                        .get(this) == null) {
                    ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8897931962902319874L, l).get(null))
                            .error(new IllegalStateException(a(621927150 + (char) -12872,
                            -622058220 - -(char) -6239, (int) l)));
                    break unavailable;
                }
                // The model is fetched from a field with modelKey and goes into the request with a
                // static O value, the list and the parts of requestKey.
                Object modelSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8897340126918771730L, l).get(this);
                Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(modelKey);
                Method modelMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8928385091074442541L, l);
                Mu model;
                try {
                    model = (Mu) modelMethod.invoke(modelSource, modelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                com.intellij.ide.f.M.R request = new com.intellij.ide.f.M.R(model,
                        (com.intellij.ide.f.M.O) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8671956698375685874L, l).get(null),
                        list, (char) requestHigh, (short) requestMid, requestLow);
                // The computable submits the request to a field, then returns the M that the
                // private M(char, short, int, B) shaped call gives for that field.
                Object[] runArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                    // The fixed lambda key makes the inner keys independent of l.
                    long lambdaKey = 27140015524979L;
                    long submitKey = lambdaKey ^ 0x1ad8b983ff2L;
                    int submitHigh = (int) (submitKey >>> 48);
                    int submitMid = (int) (submitKey << 16 >>> 48);
                    int submitLow = (int) (submitKey << 32 >>> 32);
                    long resultKey = lambdaKey ^ 0x5e536398342eL;
                    int resultHigh = (int) (resultKey >>> 48);
                    int resultMid = (int) (resultKey << 16 >>> 48);
                    int resultLow = (int) (resultKey << 32 >>> 32);
                    Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1062939647426944831L, lambdaKey).get(this);
                    Object[] submitArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) submitHigh, request,
                            (short) submitMid, submitLow);
                    Method submitMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1000391695455617382L, lambdaKey);
                    try {
                        submitMethod.invoke(target, submitArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) resultHigh, (short) resultMid,
                            resultLow, com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1062939647426944831L, lambdaKey).get(this));
                    Method resultMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1063395360594145930L, lambdaKey);
                    try {
                        return (M) resultMethod.invoke(this, resultArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                });
                // The run method gets runKey and the computable. Its future goes back to the
                // caller.
                Method runMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8897486208054568425L, l);
                try {
                    return (CompletableFuture) runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Fallback for a false guard or a missing component: a future built by a static method
            // from a new M8.
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8888686269401223208L, l);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens the given entry on a component and returns the updated entry asynchronously. The key
     * arrives split into three parts.
     */
    public CompletableFuture M(@NotNull sn entry, char keyHigh, short keyMid, int keyLow) {
        try {
            // Rebuilds the 64-bit key. keyHigh fills bits 48 to 63, keyMid bits 32 to 47 and
            // keyLow bits 0 to 31. The shifts stop sign extension: with keyMid -1 and keyLow -1
            // the result is 0x0000FFFFFFFFFFFF plus the high bits, and nothing spills across the
            // fields.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long runKey = key ^ 0x5a6f59339815L;
            boolean bypass = Ma.f();
            // A null entry triggers a static call with 3, matching M(int)'s index for this
            // argument's message. That method always throws IllegalArgumentException.
            if (entry == null) {
                Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(3);
                Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7514555272999140485L, key);
                try {
                    checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object result = this;
            // The work runs only when the low 32 bits, read as a signed int, are positive.
            if (keyLow > 0) {
                // With the bypass call false, a null Mu-typed field is logged and answered with
                // the M8 future.
                if (!bypass && (com.intellij.ide.f.M.Mu) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7516144800806451634L,
                        key).get(this) == null) {
                    ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7516040903367721016L, key).get(null))
                            .error(new IllegalStateException(a(-2080080900 - 14224, 2080080900 + 23675, (int) key)));
                    Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
                    Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7525356141013123870L, key);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The computable opens the entry on a field, then asks this object for the updated
                // entry.
                Object[] runArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                    long lambdaKey = 126034690960039L;
                    long openKey = lambdaKey ^ 0x5a78808ad1a3L;
                    long updateKey = lambdaKey ^ 0x345cd99fd2faL;
                    int updateHigh = (int) (updateKey >>> 48);
                    int updateMid = (int) (updateKey << 16 >>> 48);
                    int updateLow = (int) (updateKey << 32 >>> 32);
                    Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1723686829686244885L, lambdaKey).get(this);
                    // The open call gets the entry and openKey. Its return value is not used.
                    Object[] openArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(entry, openKey);
                    Method openMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1483869431402372500L, lambdaKey);
                    try {
                        openMethod.invoke(target, openArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The update call has the (char, short, int, object) shape of the private
                    // M(char, short, int, B). Its result is cast to sn, so a result that is not an
                    // sn fails the task with ClassCastException.
                    Object[] updateArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) updateHigh, (short) updateMid,
                            updateLow, com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1723686829686244885L, lambdaKey).get(this));
                    Method updateMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1723301416476027810L, lambdaKey);
                    Object updated;
                    try {
                        updated = updateMethod.invoke(this, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (sn) updated;
                });
                Method runMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7516404475124168413L, key);
                try {
                    // The run method's return value becomes the result and is cast to
                    // CompletableFuture for the caller.
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Submits trimmed text to a component, waits up to five seconds for the outcome unless the
     * current item already has a matching status, and returns the component's resulting M or
     * throws the failure found.
     */
    public CompletableFuture M(@NotNull long key, @NotNull String text) {
        try {
            long runKey = key ^ 0x7586df1e1101L;
            boolean bypass = Ma.f();
            // A null text triggers a static call with 4, matching M(int)'s index for the text
            // argument.
            if (text == null) {
                Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(4);
                Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2207538021873781359L, key);
                try {
                    checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object result = this;
            // The work runs only for keys that are strictly positive. A zero key skips it, unlike
            // the >= 0 tests in other operations.
            if (key > 0L) {
                // With the bypass call false, a null Mh-typed field is logged and answered with
                // the M8 future.
                if (!bypass && (com.intellij.ide.f.M.Mh) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2208041713872597710L, key)
                        .get(this) == null) {
                    ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2208320138461607644L, key).get(null))
                            .error(new IllegalStateException(a(36306390 - 12382, -36306390 - -26433, (int) key)));
                    Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
                    Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2199093196690437622L, key);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] runArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                    long lambdaKey = 106054685386536L;
                    long submitKey = lambdaKey ^ 0x4851794cef2cL;
                    long statusKey = lambdaKey ^ 0x235ab554223bL;
                    long checkKey = lambdaKey ^ 0x52ba4068e0d6L;
                    long waitKey = lambdaKey ^ 0x396ee5116a3fL;
                    long resultKey = lambdaKey ^ 0x2688a2bd5f75L;
                    int resultHigh = (int) (resultKey >>> 48);
                    int resultMid = (int) (resultKey << 16 >>> 48);
                    int resultLow = (int) (resultKey << 32 >>> 32);
                    boolean guard = Ma.M();
                    Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7321382763692657136L, lambdaKey).get(this);
                    // The text is trimmed before submission, so leading and trailing whitespace
                    // never reaches the component.
                    Object[] submitArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(submitKey, text.trim());
                    Method submitMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7396197884359368423L, lambdaKey);
                    try {
                        submitMethod.invoke(target, submitArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // failure stays null unless the wait below yields one. A null failure leads to
                    // the result path once the try block ends.
                    com.intellij.ide.f.T failure = null;
                    // The labelled try lets a matching current item leave early with no failure
                    // and without waiting.
                    done:
                    try {
                        Object source = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7321382763692657136L, lambdaKey).get(this);
                        Object[] currentArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                        Method currentMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7396294654107362044L, lambdaKey);
                        M current;
                        try {
                            // Reads the current M from the component right after the submission.
                            current = (M) currentMethod.invoke(source, currentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object outcome = current;
                        if (guard) {
                            // An fL whose status matches a fresh a counts as already settled, so
                            // the wait is skipped.
                            if (current instanceof fL) {
                                fL item = (fL) current;
                                Object[] statusArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(statusKey);
                                Method statusMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7373023931227666437L,
                                        lambdaKey);
                                Object status;
                                try {
                                    status = statusMethod.invoke(item, statusArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(checkKey,
                                        new com.intellij.ide.f.M.a());
                                Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7373224362560646402L,
                                        lambdaKey);
                                Object matched;
                                try {
                                    matched = checkMethod.invoke(status, checkArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (Boolean.TRUE.equals(matched)) {
                                    break done;
                                }
                            }
                            // The wait computable returns null when the await call succeeds and
                            // returns, not throws, a T it catches. The outcome can then be read
                            // from the future as a value.
                            Object[] waitArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(waitKey, (ThrowableComputable) () -> {
                                long waitLambdaKey = 103689392991178L;
                                long awaitKey = waitLambdaKey ^ 0x56f0fd6438f5L;
                                int awaitHigh = (int) (awaitKey >>> 48);
                                int awaitMid = (int) (awaitKey << 16 >>> 48);
                                int awaitLow = (int) (awaitKey << 32 >>> 32);
                                try {
                                    Object awaitTarget = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6234959976160869102L,
                                            waitLambdaKey).get(this);
                                    Object[] awaitArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) awaitHigh,
                                            (short) awaitMid, awaitLow);
                                    Method awaitMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6233193190705429675L,
                                            waitLambdaKey);
                                    try {
                                        // The await call gets only the split parts of its key.
                                        awaitMethod.invoke(awaitTarget, awaitArgs);
                                        return null;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (com.intellij.ide.f.T error) {
                                    return error;
                                }
                            });
                            Method waitMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7321233368986925833L, lambdaKey);
                            Object pending;
                            try {
                                // The wait method gets waitKey and the computable, a shape that
                                // matches M(long, ThrowableComputable). It returns the future that
                                // is read next.
                                pending = waitMethod.invoke(this, waitArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Blocks for at most 5000 milliseconds. If the wait takes longer, get
                            // throws a timeout, which the catch below swallows, leaving failure
                            // null.
                            Object[] getArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(5000L, TimeUnit.MILLISECONDS);
                            Method getMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7321288100051009070L, lambdaKey);
                            try {
                                outcome = getMethod.invoke(pending, getArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // The outcome is null or the T returned by the wait computable.
                        failure = (com.intellij.ide.f.T) outcome;
                    } catch (Throwable ignored) {
                        // a check that fails itself leaves no failure to report
                    }
                    // With no failure recorded, the task returns the M from the result-shaped call
                    // on the component field.
                    if (guard && failure == null) {
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) resultHigh, (short) resultMid,
                                resultLow, com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7321382763692657136L, lambdaKey).get(this));
                        Method resultMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7321314405908896209L, lambdaKey);
                        try {
                            return (M) resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // A T recorded by the wait is rethrown, which fails the future the caller
                    // holds.
                    throw failure;
                });
                Method runMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2208015188852785207L, key);
                try {
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens an sn on a component, sends a request built from the model, returns the list the
     * component then reports, and closes the opened sn in every case once it was opened.
     */
    public CompletableFuture M(char keyHigh, short keyMid, int keyLow) {
        try {
            // Rebuilds the key from its three parts in the same way as M(sn, char, short, int).
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long runKey = key ^ 0x1503bf8d4bd1L;
            boolean bypass = Ma.f();
            // With the bypass call false, a null Mu-typed field is logged and answered with the M8
            // future.
            if (!bypass && (com.intellij.ide.f.M.Mu) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4932854794541241738L, key)
                    .get(this) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4933103994962390028L, key).get(null))
                        .error(new IllegalStateException(a(1656331590 + (char) -1438,
                        -1656462660 - -(char) -12033, (int) key)));
                Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
                Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4923805591360859942L, key);
                try {
                    return (CompletableFuture) failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The computable runs the open, send, list and close calls in order on one thread.
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                long lambdaKey = 41470571696838L;
                long openKey = lambdaKey ^ 0xce784b0da6fL;
                int openHigh = (int) (openKey >>> 48);
                int openMid = (int) (openKey << 16 >>> 48);
                int openLow = (int) (openKey << 32 >>> 32);
                long modelKey = lambdaKey ^ 0x77ead254d6b1L;
                long requestKey = lambdaKey ^ 0x537fb5e80cc8L;
                int requestHigh = (int) (requestKey >>> 48);
                int requestMid = (int) (requestKey << 16 >>> 48);
                int requestLow = (int) (requestKey << 32 >>> 32);
                long sendKey = lambdaKey ^ 0x3cb513d5e147L;
                int sendHigh = (int) (sendKey >>> 48);
                int sendMid = (int) (sendKey << 16 >>> 48);
                int sendLow = (int) (sendKey << 32 >>> 32);
                long listKey = lambdaKey ^ 0x78e80d4dd2e8L;
                long closeKey = lambdaKey ^ 0xd6fa2c0e9c2L;
                Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3425712219889729142L, lambdaKey).get(this);
                Object[] openArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) openHigh, (short) openMid, openLow);
                Method openMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3217984048863741415L, lambdaKey);
                sn opened;
                try {
                    // The open happens outside the try, so a failed open skips the close in the
                    // finally block.
                    opened = (sn) openMethod.invoke(target, openArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    Object channel = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3425712219889729142L, lambdaKey).get(this);
                    // The model comes from a different field than the channel and goes into a new
                    // R together with the split request key.
                    Object modelSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3425005028093579492L, lambdaKey).get(this);
                    Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(modelKey);
                    Method modelMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3392972719539720669L, lambdaKey);
                    Mu model;
                    try {
                        model = (Mu) modelMethod.invoke(modelSource, modelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The request sits between the char and short parts of sendKey in the argument
                    // array.
                    Object[] sendArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) sendHigh,
                            new com.intellij.ide.f.M.R(model, (char) requestHigh, (short) requestMid, requestLow),
                            (short) sendMid, sendLow);
                    Method sendMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3218059519474016301L, lambdaKey);
                    try {
                        sendMethod.invoke(channel, sendArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object listSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3425712219889729142L, lambdaKey).get(this);
                    Object[] listArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(listKey);
                    Method listMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3392254950110927146L, lambdaKey);
                    try {
                        // The list reported by the channel after the send is the task's result.
                        return (List) listMethod.invoke(listSource, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (com.intellij.ide.f.k e) {
                    Object[] emptyArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                    Method emptyMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3214012028947523516L, lambdaKey);
                    try {
                        return (List) emptyMethod.invoke(null, emptyArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } finally {
                    Object closeTarget = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3425712219889729142L, lambdaKey)
                            .get(this);
                    Object[] closeArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(opened, closeKey);
                    Method closeMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3239940216156759539L, lambdaKey);
                    try {
                        closeMethod.invoke(closeTarget, closeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            });
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4932587940194786023L, key);
            try {
                return (CompletableFuture) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resets a component, sends the text with a response handler that may run the callback, and
     * returns the sw that follows. On failure it cleans the component up under the rules below.
     */
    public CompletableFuture M(@NotNull String text, @Nullable long key, @Nullable Runnable callback) {
        try {
            long runKey = key ^ 0x4a6c70f5081aL;
            boolean bypass = Ma.f();
            // A null text triggers a static call with 5, matching M(int)'s index for this
            // argument.
            if (text == null) {
                Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(5);
                Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(556757264122221428L, key);
                try {
                    checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object result = this;
            // The work runs for keys with the sign bit clear. Negative keys skip it.
            if (key >= 0L) {
                // With the bypass call false, a null Mm-typed field is logged and answered with
                // the M8 future.
                if (!bypass && (com.intellij.ide.f.M.Mm) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(556644207992873179L, key)
                        .get(this) == null) {
                    ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(558086390784683975L, key).get(null))
                            .error(new IllegalStateException(a(-1379773890 - -(char) -32219, 1379773890 - 15698,
                            (int) key)));
                    Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
                    Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(549298927604411629L, key);
                    try {
                        return (CompletableFuture) failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] runArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                    long lambdaKey = 65859069060938L;
                    long resetKey = lambdaKey ^ 0x1569faf1e936L;
                    long callbackKey = lambdaKey ^ 0x4e5dfce079dbL;
                    long sendKey = lambdaKey ^ 0x43611dcc2b2L;
                    long resultKey = lambdaKey ^ 0x7d1a670e9f17L;
                    int resultHigh = (int) (resultKey >>> 48);
                    int resultMid = (int) (resultKey << 16 >>> 48);
                    int resultLow = (int) (resultKey << 32 >>> 32);
                    long releaseCheckKey = lambdaKey ^ 0x18575996c683L;
                    int releaseCheckHigh = (int) (releaseCheckKey >>> 48);
                    int releaseCheckMid = (int) (releaseCheckKey << 16 >>> 48);
                    int releaseCheckLow = (int) (releaseCheckKey << 32 >>> 32);
                    long messageKey = lambdaKey ^ 0x60140437e14cL;
                    long cleanupKey = lambdaKey ^ 0x11507fd920e8L;
                    boolean guard = Ma.M();
                    try {
                        // The component is reset before the send, so the send starts from a
                        // cleared state.
                        Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6485552463718514020L, lambdaKey).get(this);
                        Object[] resetArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(resetKey);
                        Method resetMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6443742133453807860L, lambdaKey);
                        try {
                            resetMethod.invoke(target, resetArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object channel = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6485552463718514020L, lambdaKey).get(this);
                        // The message carries the text, a handler for the f7 response and
                        // callbackKey.
                        Object[] sendArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(sendKey,
                                new com.intellij.ide.f.M.Me(text, (Consumer<f7>) response -> {
                            boolean bypassCheck = Ma.f();
                            // A null response never runs the callback.
                            if (response == null) {
                                return;
                            }
                            // With the bypass call false, a null callback is skipped. With it
                            // true, the callback runs without a null check.
                            if (!bypassCheck && callback == null) {
                                return;
                            }
                            callback.run();
                        }, callbackKey));
                        Method sendMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6435383296510746229L, lambdaKey);
                        try {
                            sendMethod.invoke(channel, sendArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // After the send, the result-shaped call on the component field gives the
                        // sw that completes the future.
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) resultHigh, (short) resultMid,
                                resultLow, com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6485552463718514020L, lambdaKey)
                                .get(this));
                        Method resultMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6487203011787122253L, lambdaKey);
                        Object outcome;
                        try {
                            outcome = resultMethod.invoke(this, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return (sw) outcome;
                    } catch (com.intellij.ide.f.X error) {
                        if (guard) {
                            // With the guard call true, the error is asked first whether cleanup
                            // applies.
                            Object[] releaseCheckArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) releaseCheckHigh,
                                    (short) releaseCheckMid, releaseCheckLow);
                            Method releaseCheckMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6555464859394616341L,
                                    lambdaKey);
                            boolean release;
                            try {
                                release = (Boolean) releaseCheckMethod.invoke(error, releaseCheckArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // When the error says no, cleanup still runs if the error has no
                            // message. So cleanup is skipped only for an X that refuses it and
                            // carries a message.
                            if (!release) {
                                Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(messageKey);
                                Method messageMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6555349728672649686L,
                                        lambdaKey);
                                String message;
                                try {
                                    message = (String) messageMethod.invoke(error, messageArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                release = message == null;
                            }
                            // The cleanup uses cleanupKey on the same component field as the reset
                            // and send.
                            if (release) {
                                Object cleanupTarget = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6485552463718514020L,
                                        lambdaKey).get(this);
                                Object[] cleanupArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(cleanupKey);
                                Method cleanupMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6555290718069263794L,
                                        lambdaKey);
                                try {
                                    cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        // The X is rethrown after any cleanup. The sibling catch below does not
                        // see it, because a Java catch clause does not handle exceptions thrown
                        // from another catch of the same try.
                        throw error;
                    } catch (Throwable failure) {
                        Object cleanupTarget = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6485552463718514020L, lambdaKey)
                                .get(this);
                        Object[] cleanupArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(cleanupKey);
                        Method cleanupMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6555290718069263794L, lambdaKey);
                        try {
                            cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw failure;
                    }
                });
                Method runMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(558250602905721132L, key);
                try {
                    result = runMethod.invoke(this, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Schedules the result-shaped call for an M9-typed component and returns its future.
     */
    public CompletableFuture f(long l) {
        try {
            long runKey = l ^ 0x3b2ed81fe067L;
            boolean bypass = Ma.f();
            // With the bypass call false, a null M9-typed field is logged and answered with the M8
            // future.
            if (!bypass && (com.intellij.ide.f.M.M9) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1169393674228961976L, l)
                    .get(this) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1169869517558806598L, l).get(null))
                        .error(new IllegalStateException(a(86506200 + 16711, 86506200 + 9837, (int) l)));
                Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new M8());
                Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1161100546259041136L, l);
                try {
                    return (CompletableFuture) failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack(runKey, (ThrowableComputable) () -> {
                long lambdaKey = 69677336628338L;
                long resultKey = lambdaKey ^ 0x79a36182342fL;
                // resultKey is split inline into char, short and int parts, the same split done
                // elsewhere with named locals.
                Object[] resultArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) (int) (resultKey >>> 48),
                        (short) (int) (resultKey << 16 >>> 48), (int) (resultKey << 32 >>> 32),
                        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1064863601989225546L, lambdaKey).get(this));
                Method resultMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1063086466581213835L, lambdaKey);
                try {
                    return (M) resultMethod.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            });
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1170306202505236143L, l);
            try {
                return (CompletableFuture) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers the component in a registry under a key taken from a field, looks the entry back
     * up under that key and returns the entry's value as an M, or null when no entry is found.
     */
    @Nullable
    private M M(char keyHigh, short keyMid, int keyLow, com.intellij.ide.f.B component) throws Exception {
        try {
            // Rebuilds the key from three parts. For keyHigh 1, keyMid 2 and keyLow 3 it gives
            // 0x0001000200000003.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long registerKey = key ^ 0x63968fe417a6L;
            int registerHigh = (int) (registerKey >>> 48);
            int registerMid = (int) (registerKey << 16 >>> 48);
            int registerLow = (int) (registerKey << 32 >>> 32);
            long lookupKey = key ^ 0x1568544d9227L;
            long valueKey = key ^ 0x85b4fd23edaL;
            boolean bypass = Ma.f();
            Object registry = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4246500753698321916L, key).get(this);
            // The register call receives the split register key, the value of a second field and
            // the component. That second field is then also the lookup key.
            Object[] registerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) registerHigh, (short) registerMid,
                    registerLow, com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4245010054118693633L, key).get(this), component);
            Method registerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4148673785650859211L, key);
            try {
                registerMethod.invoke(registry, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registration happens before the lookup, so the lookup can find the component just
            // registered.
            Object lookupSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4246500753698321916L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(lookupKey,
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4245010054118693633L, key).get(this));
            Method lookupMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4199418366872575579L, key);
            com.intellij.ide.f.L entry;
            try {
                entry = (com.intellij.ide.f.L) lookupMethod.invoke(lookupSource, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = entry;
            // keyMid is a signed short, so a middle word with its top bit set or zero skips the
            // value call and returns the looked-up entry as it is.
            if (keyMid > 0) {
                // With the bypass call false, a missing entry gives null and no value call is
                // made.
                if (!bypass && entry == null) {
                    return null;
                }
                Object[] valueArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(valueKey);
                Method valueMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4118369023761485254L, key);
                try {
                    result = valueMethod.invoke(entry, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The value from the entry is cast to M. A value that is not an M throws
            // ClassCastException, which escapes unchecked.
            return (M) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns a computable into a CompletableFuture by running it on an executor read from a field.
     * The value or failure is handed to the future through reflectively resolved methods.
     */
    private CompletableFuture M(long l, ThrowableComputable computable) {
        try {
            // A new future is created for each call and returned to the caller before the
            // computable has necessarily run.
            CompletableFuture future = new CompletableFuture<>();
            Object executor = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1127103137326612646L, l).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.pack((Runnable) () -> {
                try {
                    long lambdaKey = 107906170640965L;
                    long resetKey = lambdaKey ^ 0x60bc8979e688L;
                    try {
                        // The computed value goes straight into the future. A computable that
                        // returns null hands null over.
                        Object[] completeArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(computable.compute());
                        Method completeMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6562637001105703612L, lambdaKey);
                        try {
                            completeMethod.invoke(future, completeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (com.intellij.ide.f.b expected) {
                        Object state = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6409949958103345055L, lambdaKey).get(this);
                        Object[] resetArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(resetKey);
                        Method resetMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6347651537432685380L, lambdaKey);
                        try {
                            resetMethod.invoke(state, resetArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(expected);
                        Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6410178221829224552L, lambdaKey);
                        try {
                            failMethod.invoke(future, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable failure) {
                        Object[] failArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(failure);
                        Method failMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6410178221829224552L, lambdaKey);
                        try {
                            failMethod.invoke(future, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable thrown) {
                    // If handing the outcome to the future throws, the exception escapes from the
                    // executor task, and the future may then never settle.
                    throw sneakyThrow(thrown);
                }
            });
            Method submitMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(923842774996075851L, l);
            try {
                submitMethod.invoke(executor, args);
                // Returns once the task has been submitted. Callers learn the outcome only through
                // the future.
                return future;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds the message for a missing argument and throws it.
    private static void M(int index) {
        // The key is a fixed constant because this static method has no caller key to derive one
        // from.
        long key = 55130210697003L;
        // When the guard call returns false, both switches are skipped and args[0] and args[2]
        // stay null in the formatted message.
        boolean guard = Ma.M();
        // The format string comes from the decoded table, and the three args fill its placeholders
        // in order.
        String format = a(-10485600 - -11687, -10485600 - -24284, (int) key);
        Object[] args = new Object[3];
        if (guard) {
            // Index 0 and any unlisted index land on default. Inside this branch guard is true, so
            // every case breaks after its assignment and none falls into the next.
            switch (index) {
                default:
                    args[0] = a(-10485600 - -11686, 10485600 - 15654, (int) key);
                    if (guard) {
                        break;
                    }
                case 1:
                    args[0] = a(-10485600 - -11689, 10485600 - 18277, (int) key);
                    if (guard) {
                        break;
                    }
                case 2:
                    args[0] = a(-10485600 - -11688, -10485600 - -3967, (int) key);
                    if (guard) {
                        break;
                    }
                case 3:
                    args[0] = a(-10485600 - -11691, 10485600 - 14401, (int) key);
                    if (guard) {
                        break;
                    }
                case 4:
                    args[0] = a(-10485600 - -11690, 10485600 - 2974, (int) key);
                    if (guard) {
                        break;
                    }
                case 5:
                    args[0] = a(-10485600 - -11693, 10485600 - 26780, (int) key);
            }
        }
        // The middle argument comes from the same table entry whatever the index.
        args[1] = a(-10485600 - -11692, 10485600 - 22994, (int) key);
        if (guard) {
            // Indices 0, 1 and 2 share the default entry for the third argument. Only 3, 4 and 5
            // get their own.
            switch (index) {
                default:
                    args[2] = a(-10485600 - -11695, -10485600 - -15243, (int) key);
                    if (guard) {
                        break;
                    }
                case 3:
                    args[2] = a(-10485600 - -11694, 10485600 - 3593, (int) key);
                    if (guard) {
                        break;
                    }
                case 4:
                    args[2] = a(-10485600 - -11697, 10485600 - 2975, (int) key);
                    if (guard) {
                        break;
                    }
                case 5:
                    args[2] = a(-10485600 - -11696, 10485600 - 14122, (int) key);
            }
        }
        // Always throws, so callers that null-check arguments never continue past this call.
        throw new IllegalArgumentException(String.format(format, args));
    }

    // Decodes a string of the table once and caches it.
    private static String a(int id, int salt, int mask) {
        // The table index is id XORed with the caller's mask and a constant, cut to 16 bits. The
        // same id only reaches the intended slot with the mask its caller passes.
        int index = (id ^ mask ^ 0xffffd16a) & 0xffff;
        // A slot is decoded on first request and cached. Later calls skip straight to returning
        // it.
        if (b[index] == null) {
            // Works on a copy of the raw entry's chars, so the table in a is never modified.
            char[] chars = a[index].toCharArray();
            int offset;
            // The low byte of the entry's first char selects an offset from a fixed 256-case
            // table. That offset is subtracted from both starting keys.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 136;
                    break;
                case 1:
                    offset = 50;
                    break;
                case 2:
                    offset = 182;
                    break;
                case 3:
                    offset = 229;
                    break;
                case 4:
                    offset = 31;
                    break;
                case 5:
                    offset = 81;
                    break;
                case 6:
                    offset = 77;
                    break;
                case 7:
                    offset = 97;
                    break;
                case 8:
                    offset = 254;
                    break;
                case 9:
                    offset = 238;
                    break;
                case 10:
                    offset = 101;
                    break;
                case 11:
                    offset = 190;
                    break;
                case 12:
                    offset = 223;
                    break;
                case 13:
                    offset = 150;
                    break;
                case 14:
                    offset = 54;
                    break;
                case 15:
                    offset = 235;
                    break;
                case 16:
                    offset = 107;
                    break;
                case 17:
                    offset = 232;
                    break;
                case 18:
                    offset = 216;
                    break;
                case 19:
                    offset = 202;
                    break;
                case 20:
                    offset = 248;
                    break;
                case 21:
                    offset = 175;
                    break;
                case 22:
                    offset = 53;
                    break;
                case 23:
                    offset = 214;
                    break;
                case 24:
                    offset = 79;
                    break;
                case 25:
                    offset = 69;
                    break;
                case 26:
                    offset = 245;
                    break;
                case 27:
                    offset = 56;
                    break;
                case 28:
                    offset = 57;
                    break;
                case 29:
                    offset = 166;
                    break;
                case 30:
                    offset = 75;
                    break;
                case 31:
                    offset = 169;
                    break;
                case 32:
                    offset = 120;
                    break;
                case 33:
                    offset = 197;
                    break;
                case 34:
                    offset = 157;
                    break;
                case 35:
                    offset = 183;
                    break;
                case 36:
                    offset = 39;
                    break;
                case 37:
                    offset = 129;
                    break;
                case 38:
                    offset = 87;
                    break;
                case 39:
                    offset = 246;
                    break;
                case 40:
                    offset = 125;
                    break;
                case 41:
                    offset = 172;
                    break;
                case 42:
                    offset = 10;
                    break;
                case 43:
                    offset = 115;
                    break;
                case 44:
                    offset = 205;
                    break;
                case 45:
                    offset = 104;
                    break;
                case 46:
                    offset = 127;
                    break;
                case 47:
                    offset = 178;
                    break;
                case 48:
                    offset = 224;
                    break;
                case 49:
                    offset = 184;
                    break;
                case 50:
                    offset = 174;
                    break;
                case 51:
                    offset = 70;
                    break;
                case 52:
                    offset = 189;
                    break;
                case 53:
                    offset = 61;
                    break;
                case 54:
                    offset = 35;
                    break;
                case 55:
                    offset = 95;
                    break;
                case 56:
                    offset = 42;
                    break;
                case 57:
                    offset = 126;
                    break;
                case 58:
                    offset = 225;
                    break;
                case 59:
                    offset = 221;
                    break;
                case 60:
                    offset = 250;
                    break;
                case 61:
                    offset = 200;
                    break;
                case 62:
                    offset = 32;
                    break;
                case 63:
                    offset = 88;
                    break;
                case 64:
                    offset = 163;
                    break;
                case 65:
                    offset = 94;
                    break;
                case 66:
                    offset = 62;
                    break;
                case 67:
                    offset = 237;
                    break;
                case 68:
                    offset = 48;
                    break;
                case 69:
                    offset = 52;
                    break;
                case 70:
                    offset = 108;
                    break;
                case 71:
                    offset = 128;
                    break;
                case 72:
                    offset = 73;
                    break;
                case 73:
                    offset = 210;
                    break;
                case 74:
                    offset = 161;
                    break;
                case 75:
                    offset = 222;
                    break;
                case 76:
                    offset = 16;
                    break;
                case 77:
                    offset = 15;
                    break;
                case 78:
                    offset = 102;
                    break;
                case 79:
                    offset = 90;
                    break;
                case 80:
                    offset = 12;
                    break;
                case 81:
                    offset = 251;
                    break;
                case 82:
                    offset = 1;
                    break;
                case 83:
                    offset = 117;
                    break;
                case 84:
                    offset = 44;
                    break;
                case 85:
                    offset = 171;
                    break;
                case 86:
                    offset = 19;
                    break;
                case 87:
                    offset = 151;
                    break;
                case 88:
                    offset = 22;
                    break;
                case 89:
                    offset = 162;
                    break;
                case 90:
                    offset = 92;
                    break;
                case 91:
                    offset = 26;
                    break;
                case 92:
                    offset = 100;
                    break;
                case 93:
                    offset = 181;
                    break;
                case 94:
                    offset = 111;
                    break;
                case 95:
                    offset = 68;
                    break;
                case 96:
                    offset = 133;
                    break;
                case 97:
                    offset = 164;
                    break;
                case 98:
                    offset = 65;
                    break;
                case 99:
                    offset = 192;
                    break;
                case 100:
                    offset = 46;
                    break;
                case 101:
                    offset = 84;
                    break;
                case 102:
                    offset = 3;
                    break;
                case 103:
                    offset = 106;
                    break;
                case 104:
                    offset = 230;
                    break;
                case 105:
                    offset = 199;
                    break;
                case 106:
                    offset = 71;
                    break;
                case 107:
                    offset = 30;
                    break;
                case 108:
                    offset = 6;
                    break;
                case 109:
                    offset = 156;
                    break;
                case 110:
                    offset = 213;
                    break;
                case 111:
                    offset = 121;
                    break;
                case 112:
                    offset = 191;
                    break;
                case 113:
                    offset = 55;
                    break;
                case 114:
                    offset = 149;
                    break;
                case 115:
                    offset = 140;
                    break;
                case 116:
                    offset = 114;
                    break;
                case 117:
                    offset = 124;
                    break;
                case 118:
                    offset = 241;
                    break;
                case 119:
                    offset = 18;
                    break;
                case 120:
                    offset = 215;
                    break;
                case 121:
                    offset = 239;
                    break;
                case 122:
                    offset = 33;
                    break;
                case 123:
                    offset = 86;
                    break;
                case 124:
                    offset = 43;
                    break;
                case 125:
                    offset = 7;
                    break;
                case 126:
                    offset = 177;
                    break;
                case 127:
                    offset = 66;
                    break;
                case 128:
                    offset = 155;
                    break;
                case 129:
                    offset = 240;
                    break;
                case 130:
                    offset = 0;
                    break;
                case 131:
                    offset = 67;
                    break;
                case 132:
                    offset = 24;
                    break;
                case 133:
                    offset = 209;
                    break;
                case 134:
                    offset = 4;
                    break;
                case 135:
                    offset = 118;
                    break;
                case 136:
                    offset = 11;
                    break;
                case 137:
                    offset = 130;
                    break;
                case 138:
                    offset = 218;
                    break;
                case 139:
                    offset = 252;
                    break;
                case 140:
                    offset = 244;
                    break;
                case 141:
                    offset = 247;
                    break;
                case 142:
                    offset = 8;
                    break;
                case 143:
                    offset = 186;
                    break;
                case 144:
                    offset = 148;
                    break;
                case 145:
                    offset = 160;
                    break;
                case 146:
                    offset = 27;
                    break;
                case 147:
                    offset = 180;
                    break;
                case 148:
                    offset = 72;
                    break;
                case 149:
                    offset = 59;
                    break;
                case 150:
                    offset = 154;
                    break;
                case 151:
                    offset = 228;
                    break;
                case 152:
                    offset = 195;
                    break;
                case 153:
                    offset = 236;
                    break;
                case 154:
                    offset = 146;
                    break;
                case 155:
                    offset = 132;
                    break;
                case 156:
                    offset = 242;
                    break;
                case 157:
                    offset = 96;
                    break;
                case 158:
                    offset = 110;
                    break;
                case 159:
                    offset = 93;
                    break;
                case 160:
                    offset = 51;
                    break;
                case 161:
                    offset = 188;
                    break;
                case 162:
                    offset = 37;
                    break;
                case 163:
                    offset = 206;
                    break;
                case 164:
                    offset = 17;
                    break;
                case 165:
                    offset = 5;
                    break;
                case 166:
                    offset = 80;
                    break;
                case 167:
                    offset = 159;
                    break;
                case 168:
                    offset = 76;
                    break;
                case 169:
                    offset = 116;
                    break;
                case 170:
                    offset = 255;
                    break;
                case 171:
                    offset = 113;
                    break;
                case 172:
                    offset = 170;
                    break;
                case 173:
                    offset = 243;
                    break;
                case 174:
                    offset = 78;
                    break;
                case 175:
                    offset = 167;
                    break;
                case 176:
                    offset = 194;
                    break;
                case 177:
                    offset = 47;
                    break;
                case 178:
                    offset = 212;
                    break;
                case 179:
                    offset = 9;
                    break;
                case 180:
                    offset = 208;
                    break;
                case 181:
                    offset = 137;
                    break;
                case 182:
                    offset = 145;
                    break;
                case 183:
                    offset = 227;
                    break;
                case 184:
                    offset = 34;
                    break;
                case 185:
                    offset = 173;
                    break;
                case 186:
                    offset = 82;
                    break;
                case 187:
                    offset = 20;
                    break;
                case 188:
                    offset = 198;
                    break;
                case 189:
                    offset = 201;
                    break;
                case 190:
                    offset = 249;
                    break;
                case 191:
                    offset = 141;
                    break;
                case 192:
                    offset = 29;
                    break;
                case 193:
                    offset = 123;
                    break;
                case 194:
                    offset = 217;
                    break;
                case 195:
                    offset = 85;
                    break;
                case 196:
                    offset = 99;
                    break;
                case 197:
                    offset = 220;
                    break;
                case 198:
                    offset = 147;
                    break;
                case 199:
                    offset = 219;
                    break;
                case 200:
                    offset = 165;
                    break;
                case 201:
                    offset = 211;
                    break;
                case 202:
                    offset = 64;
                    break;
                case 203:
                    offset = 83;
                    break;
                case 204:
                    offset = 144;
                    break;
                case 205:
                    offset = 231;
                    break;
                case 206:
                    offset = 21;
                    break;
                case 207:
                    offset = 142;
                    break;
                case 208:
                    offset = 41;
                    break;
                case 209:
                    offset = 185;
                    break;
                case 210:
                    offset = 58;
                    break;
                case 211:
                    offset = 112;
                    break;
                case 212:
                    offset = 63;
                    break;
                case 213:
                    offset = 168;
                    break;
                case 214:
                    offset = 187;
                    break;
                case 215:
                    offset = 226;
                    break;
                case 216:
                    offset = 122;
                    break;
                case 217:
                    offset = 2;
                    break;
                case 218:
                    offset = 138;
                    break;
                case 219:
                    offset = 143;
                    break;
                case 220:
                    offset = 203;
                    break;
                case 221:
                    offset = 89;
                    break;
                case 222:
                    offset = 179;
                    break;
                case 223:
                    offset = 134;
                    break;
                case 224:
                    offset = 204;
                    break;
                case 225:
                    offset = 152;
                    break;
                case 226:
                    offset = 36;
                    break;
                case 227:
                    offset = 23;
                    break;
                case 228:
                    offset = 40;
                    break;
                case 229:
                    offset = 176;
                    break;
                case 230:
                    offset = 119;
                    break;
                case 231:
                    offset = 74;
                    break;
                case 232:
                    offset = 13;
                    break;
                case 233:
                    offset = 98;
                    break;
                case 234:
                    offset = 234;
                    break;
                case 235:
                    offset = 158;
                    break;
                case 236:
                    offset = 49;
                    break;
                case 237:
                    offset = 91;
                    break;
                case 238:
                    offset = 45;
                    break;
                case 239:
                    offset = 131;
                    break;
                case 240:
                    offset = 105;
                    break;
                case 241:
                    offset = 109;
                    break;
                case 242:
                    offset = 153;
                    break;
                case 243:
                    offset = 253;
                    break;
                case 244:
                    offset = 207;
                    break;
                case 245:
                    offset = 38;
                    break;
                case 246:
                    offset = 193;
                    break;
                case 247:
                    offset = 233;
                    break;
                case 248:
                    offset = 60;
                    break;
                case 249:
                    offset = 196;
                    break;
                case 250:
                    offset = 25;
                    break;
                case 251:
                    offset = 28;
                    break;
                case 252:
                    offset = 135;
                    break;
                case 253:
                    offset = 139;
                    break;
                case 254:
                    offset = 103;
                    break;
                default:
                    offset = 14;
                    break;
            }
            // The seed combines the caller's salt and mask, so both must match for the result to
            // come out as intended.
            int seed = salt ^ mask;
            // The even key is the seed's low byte minus the offset, wrapped into 0 to 255. For
            // example, a low byte of 10 with an offset of 50 gives -40, which becomes 216.
            int evenKey = (seed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd key uses the seed's second byte the same way, with the same wrap.
            int oddKey = ((seed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd ones oddKey. Each key changes after every char it
            // decodes, so a char's result depends on all earlier chars in its half.
            for (int position = 0; position < chars.length; position++) {
                char current = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    // (k >>> 3 | k << 5) & 0xff rotates the 8-bit key right by three. For example,
                    // 0x01 becomes 0x20, and the result is then XORed with the char just decoded.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interning gives one shared String for equal results, and storing it in b avoids
            // decoding again.
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is required. The
        // cast is erased at run time, so the original throwable, checked or not, is thrown
        // unchanged. The declared return type lets callers write throw sneakyThrow(...) to end a
        // method.
        throw (T) thrown;
    }
}
