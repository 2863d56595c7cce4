/*
 * Builds three link items from session entries and stores them, together with several property
 * values, on this object, and later sends a request whose asynchronous answer is written back as
 * result or failure values. Nearly every call goes through reflection: ArgPacker turns a numeric
 * id plus a long key into a Field or Method, the arguments are packed into an Object array, and
 * any InvocationTargetException is unwrapped so the callee's own exception propagates before
 * sneakyThrow rethrows it unchecked. Long keys pass between methods split into a char (bits
 * 48–63), a short (bits 32–47) and an int (low 32 bits), and are put back together where they
 * arrive. Literal text comes from decodeString, which decrypts entries of a table built once by
 * the static initializer and caches them.
 */
package com.intellij.ide.frontend.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.frontend.FrontendSettings;
import com.intellij.ide.frontend.FrontendState;
import com.intellij.ide.frontend.consent.ConsentManager;
import com.intellij.ide.dialogs.RemoteSessionHandler;
import com.intellij.ide.frontend.ui.SessionEntry;
import com.intellij.ide.frontend.ui.SessionModel;
import com.intellij.ide.frontend.ui.SessionService;
import com.intellij.service.response.ServiceResponse;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class RemoteLinksPanel extends BasePresenter implements CodeWithMeSettingsModel {
    /**
     * Set once in the constructor from its argument and never reassigned in this class.
     */
    private final @NotNull Executor executor;
    /**
     * No line in this class assigns it by name; the constructor instead writes a newly built
     * RemoteSessionHandler into a field it finds through a reflective lookup.
     */
    private @NotNull RemoteSessionHandler coordinator;
    /**
     * Still-encrypted strings, 13 entries, filled by the static initializer in blob order;
     * decodeString reads one entry by index.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings; a null slot means that entry has not been decrypted yet,
     * and decodeString fills it on first use.
     */
    private static final String[] decodedStrings;

    // Unpacks the two string blobs into the encoded string table
    static {
        // The size 13 must cover every chunk in both blobs and every index decodeString computes;
        // one chunk too many would end in ArrayIndexOutOfBoundsException.
        String[] table = new String[13];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // Length of the first chunk only; each later chunk's length is read from the character
        // that directly follows the previous chunk.
        char chunkLength = '\u0019';
        int offset = -1;
        int key = 13;
        boolean secondBlob = false;
        while (true) {
            // Pre-increment steps past the length character read at the end of the previous chunk;
            // on the first pass it moves offset from -1 to 0.
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7 over the position in the chunk, and each character
                // is XORed with key ^ mask; for example position 9 gives 9 % 7 = 2, mask 9, so
                // with key 13 the character is XORed with 13 ^ 9 = 4.
                switch (index % 7) {
                    case 0: mask = 117; break;
                    case 1: mask = 95; break;
                    case 2: mask = 9; break;
                    case 3: mask = 68; break;
                    case 4: mask = 6; break;
                    case 5: mask = 78; break;
                    default: mask = 48; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // count is not reset between blobs, so the second blob's entries are stored after the
            // first blob's.
            table[count++] = new String(chars).intern();
            // After this addition offset points at the next length character; while it is still
            // inside the blob, that character becomes the next chunk length.
            if ((offset += chunkLength) < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            // The loop ends only once the second blob is used up; after the first blob the state
            // is reset below for a second pass.
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0019';
            offset = -1;
            // The second blob is read with key 117 instead of 13, so its per-position XOR values
            // differ from the first blob's.
            key = 117;
            secondBlob = true;
        }
        encodedStrings = table;
        // Created empty and filled lazily, one slot per table entry.
        decodedStrings = new String[13];
    }

    /**
     * The long key is the only source of the super-class arguments and of every key derived below;
     * it is XORed with constants and cut into char, short and int parts, e.g. x =
     * 0x0001000200000003 yields 0x0001, 0x0002 and 3.
     */
    public RemoteLinksPanel(@NotNull FrontendSettings setting, @NotNull FrontendState state, @NotNull long key,
            @NotNull SessionModel model, @NotNull ConsentManager ml, @NotNull Executor executor,
            @NotNull SessionService service) {
        // (char)(x >>> 48) keeps bits 48–63, (short)(x << 16 >>> 48) keeps bits 32–47 and (int)(x
        // << 32 >>> 32) keeps the low 32 bits, so the three values together carry all 64 bits.
        super(setting, (char) ((key ^ 0x1c90db577dceL) >>> 48), state, (short) ((key ^ 0x1c90db577dceL) << 16 >>> 48),
                model, ml, (int) ((key ^ 0x1c90db577dceL) << 32 >>> 32), service);
        this.executor = executor;
        // Any failure here, checked or not, including the target exception of a reflective call,
        // leaves the constructor unchecked through sneakyThrow.
        try {
            long handlerKey = key ^ 0x268745deda63L;
            long linksKey = key ^ 0x6516d06937a4L;
            // The handler is built and stored before the reflective method call below, so any code
            // that call reaches and that reads this field already sees it.
            RemoteSessionHandler handler = new RemoteSessionHandler(handlerKey, ml, model, state);
            // The field is located by id and key rather than by name, and is set with this as
            // receiver, so it is an instance field of this object.
            ArgPacker.resolveField(5579477031832390212L, key).set(this, handler);
            // linksKey is split the same way as the super-call key, matching the (char, short,
            // int) parameter shape of addLinks, which puts the three parts back together.
            Object[] args = ArgPacker.pack((char) (int) (linksKey >>> 48), (short) (int) (linksKey << 16 >>> 48),
                    (int) (linksKey << 32 >>> 32));
            Method method = ArgPacker.resolveMethod(5579637239395331635L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                // Unwrapping means the caller sees the invoked method's own exception instead of
                // the reflection wrapper; every reflective invoke in this class repeats this
                // pattern.
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs a fixed sequence: reset a property to false, add a first and a second link built from
     * the entries' primary values, reset two more properties, optionally stop on a check, then add
     * a third link built from secondary values. Order matters, because the property reset to false
     * here is raised to true only when that check passes.
     */
    private void addLinks(char loggingChar, short uriLoggingMode, int additionalParam) {
        try {
            // Inverse of the split: a short of -1 widens to all ones, and << 48 then >>> 16 leaves
            // only 0x0000FFFF00000000, so sign extension cannot spill into the char's bits; << 32
            // >>> 32 clears the int's sign bits the same way.
            long key = (long) loggingChar << 48 | (long) uriLoggingMode << 48 >>> 16 | (long) additionalParam << 32 >>> 32;
            long propertyKey = key ^ 0x2f06bd680a38L;
            long entriesKey = key ^ 0x7a89f691c4adL;
            long messageKey = key ^ 0x7cd158bdf0deL;
            long linkKey = key ^ 0x47b49084b699L;
            long checkKey = key ^ 0x3bbc0736f2ffL;
            // A static field value, false and propertyKey go to a method on this; every
            // property/value pair below goes through this same method id.
            Object[] args = ArgPacker.pack(ArgPacker.resolveField(8847735395812439020L, key).get(null),
                    Boolean.valueOf(false), propertyKey);
            Method method = ArgPacker.resolveMethod(8867655503514254206L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Read once, before any link is added; the value seen at this moment alone decides
            // whether the check near the end runs.
            int flag = ControlFlags.current();
            // The handler is read back from its field here and again before the third link rather
            // than kept in a local, so each read sees the field's current value.
            Object handler = ArgPacker.resolveField(8885670211815229447L, key).get(this);
            args = ArgPacker.pack(entriesKey);
            method = ArgPacker.resolveMethod(8846939178000334086L, key);
            Object entries;
            try {
                // The handler's entries go to a static method whose result is then mapped and
                // combined into one string.
                entries = method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack(entries);
            method = ArgPacker.resolveMethod(8896485878243540784L, key);
            Object entryStream;
            try {
                entryStream = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each entry is mapped to its primaryValue; the third link later runs the same
            // pipeline with secondaryValue.
            args = ArgPacker.pack((Function<SessionEntry, String>) SessionEntry::primaryValue);
            method = ArgPacker.resolveMethod(8896709765024695523L, key);
            Object values;
            try {
                values = method.invoke(entryStream, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The mapped values are combined by a call that takes a string argument; its result is
            // cast to String, so any other return type fails at the cast with ClassCastException.
            args = ArgPacker.pack("");
            method = ArgPacker.resolveMethod(8805243035039491757L, key);
            Object joined;
            try {
                joined = method.invoke(values, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // This one text is shared by the first and the second link item.
            String primaryText = (String) joined;
            Object firstProperty = ArgPacker.resolveField(8847622801113054074L, key).get(null);
            // The label comes from a static call given messageKey, a decoded string and an empty
            // varargs array; the three labels differ only in the decodeString arguments.
            args = ArgPacker.pack(messageKey,
                    decodeString(1361555160 + (char) -27457, 1361555160 + (char) -22015, (int) key), new Object[0]);
            method = ArgPacker.resolveMethod(8666109672603251388L, key);
            String firstLabel;
            try {
                firstLabel = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // LinkItem receives the label, the external-link arrow icon, the combined text and
            // linkKey; all three items use the same linkKey.
            args = ArgPacker.pack(firstProperty,
                    new LinkItem(firstLabel, AllIcons.Ide.External_link_arrow, primaryText, linkKey), propertyKey);
            method = ArgPacker.resolveMethod(8867655503514254206L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A different property from the first link's, but the link text is the same
            // primaryText.
            Object secondProperty = ArgPacker.resolveField(8847876109239368759L, key).get(null);
            args = ArgPacker.pack(messageKey,
                    decodeString(1361555160 + (char) -27458, 1361555160 + (char) -19687, (int) key), new Object[0]);
            method = ArgPacker.resolveMethod(8666109672603251388L, key);
            String secondLabel;
            try {
                secondLabel = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack(secondProperty,
                    new LinkItem(secondLabel, AllIcons.Ide.External_link_arrow, primaryText, linkKey), propertyKey);
            method = ArgPacker.resolveMethod(8867655503514254206L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reset to false here; it is set to true only further down, once the check passes.
            args = ArgPacker.pack(ArgPacker.resolveField(8847803237287112912L, key).get(null),
                    Boolean.valueOf(false), propertyKey);
            method = ArgPacker.resolveMethod(8867655503514254206L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // null is passed as the value, clearing this property before it may receive the third
            // link.
            args = ArgPacker.pack(ArgPacker.resolveField(8847984952574985163L, key).get(null), null, propertyKey);
            method = ArgPacker.resolveMethod(8867655503514254206L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With flag 0 a static check keyed by checkKey decides whether to continue, and an
            // early return leaves the property above false and the cleared property null; with any
            // other flag value the check is skipped and the third link is always added.
            if (flag == 0) {
                args = ArgPacker.pack(checkKey);
                method = ArgPacker.resolveMethod(8892659959763714863L, key);
                boolean enabled;
                try {
                    // Unboxing a null result would throw NullPointerException, which leaves
                    // through sneakyThrow like any other failure.
                    enabled = ((Boolean) method.invoke(null, args)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!enabled) {
                    return;
                }
                args = ArgPacker.pack(ArgPacker.resolveField(8847803237287112912L, key).get(null),
                        Boolean.valueOf(true), propertyKey);
                method = ArgPacker.resolveMethod(8867655503514254206L, key);
                try {
                    method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The same property that was set to null above; it now receives the third link.
            Object thirdProperty = ArgPacker.resolveField(8847984952574985163L, key).get(null);
            args = ArgPacker.pack(messageKey,
                    decodeString(1361555160 + (char) -27459, -1361555160 - 27821, (int) key), new Object[0]);
            method = ArgPacker.resolveMethod(8666109672603251388L, key);
            String thirdLabel;
            try {
                thirdLabel = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Icon icon = AllIcons.Ide.External_link_arrow;
            // Entries are fetched again and sent through the same pipeline as before, but with
            // secondaryValue as the mapping.
            handler = ArgPacker.resolveField(8885670211815229447L, key).get(this);
            args = ArgPacker.pack(entriesKey);
            method = ArgPacker.resolveMethod(8846939178000334086L, key);
            try {
                entries = method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack(entries);
            method = ArgPacker.resolveMethod(8896485878243540784L, key);
            try {
                entryStream = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack((Function<SessionEntry, String>) SessionEntry::secondaryValue);
            method = ArgPacker.resolveMethod(8896709765024695523L, key);
            try {
                values = method.invoke(entryStream, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack("");
            method = ArgPacker.resolveMethod(8805243035039491757L, key);
            try {
                joined = method.invoke(values, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The third link carries the combined secondary values instead of primaryText.
            args = ArgPacker.pack(thirdProperty, new LinkItem(thirdLabel, icon, (String) joined, linkKey),
                    propertyKey);
            method = ArgPacker.resolveMethod(8867655503514254206L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Uses a fixed key instead of one passed in. It reads a first option to choose how to get a
     * list, passes a second option with stateKey's parts to a static method, sets a property, and
     * then, holding the model's monitor, builds a request from the list and attaches a callback
     * that writes back a result or a failure.
     */
    @Override
    public void refreshLinks() {
        try {
            long key = 48524248048606L;
            long optionKey = key ^ 0x2bcc80cf56a7L;
            long stateKey = key ^ 0x2b55b637263fL;
            // stateKey is cut into the usual high, middle and low parts so it can be packed as
            // char, short and int further down.
            int stateHigh = (int) (stateKey >>> 48);
            int stateMiddle = (int) (stateKey << 16 >>> 48);
            int stateLow = (int) (stateKey << 32 >>> 32);
            long propertyKey = key ^ 0x5e2602d110c6L;
            long requestKey = key ^ 0x2012bc2ae4eeL;
            Object[] args = ArgPacker.pack(ArgPacker.resolveField(6933020423474243858L, key).get(null), optionKey);
            Method method = ArgPacker.resolveMethod(7030392205496103125L, key);
            Object enabled;
            try {
                enabled = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List list;
            // A true option gets the list from a static call given a decoded string, a false
            // option from a static call with no arguments; either result is cast to List.
            if ((Boolean) enabled) {
                args = ArgPacker.pack(decodeString(-292417170 + -(char) -18428, 292417170 + (char) -12279,
                        (int) key));
                method = ArgPacker.resolveMethod(7033407377973685253L, key);
                try {
                    list = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                args = ArgPacker.pack();
                method = ArgPacker.resolveMethod(7096969878923422044L, key);
                try {
                    list = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            args = ArgPacker.pack(ArgPacker.resolveField(6933228997504772654L, key).get(null), optionKey);
            method = ArgPacker.resolveMethod(7030392205496103125L, key);
            Object option;
            try {
                option = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The arguments are packed as char, Boolean, short, int, so the resolved method's
            // parameters must come in that order.
            args = ArgPacker.pack((char) stateHigh, (Boolean) option, (short) stateMiddle, stateLow);
            method = ArgPacker.resolveMethod(7027131129251557640L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object property = ArgPacker.resolveField(7039495531320669785L, key).get(null);
            args = ArgPacker.pack();
            method = ArgPacker.resolveMethod(7036377231511510034L, key);
            Object value;
            try {
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The property is set from a no-argument static call before the request is built.
            args = ArgPacker.pack(property, value, propertyKey);
            method = ArgPacker.resolveMethod(7056661856793403776L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The monitor of the SessionModel kept in a field is held while the request is created
            // and the callback attached, so other code synchronizing on that same model object
            // cannot run in between.
            synchronized ((SessionModel) ArgPacker.resolveField(7038647766968259321L, key).get(this)) {
                Object handler = ArgPacker.resolveField(6932267959486392094L, key).get(this);
                // The list and requestKey go to a method on the handler field, and its result is
                // the request object the callback is attached to.
                args = ArgPacker.pack(list, requestKey);
                method = ArgPacker.resolveMethod(6932861090344743810L, key);
                Object request;
                try {
                    request = method.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The callback receives the response and the error; this inside the lambda is the
                // panel itself, so its reflective calls target the panel's members.
                args = ArgPacker.pack((BiConsumer<ServiceResponse, Throwable>) (response, error) -> {
                    try {
                        // The callback uses its own fixed key and derived keys, independent of
                        // refreshLinks' key.
                        long callbackKey = 79154230901018L;
                        long statusKey = callbackKey ^ 0x77a42df74909L;
                        long resultKey = callbackKey ^ 0x35fa6b90ca02L;
                        long errorKey = callbackKey ^ 0x6bb855d69785L;
                        long failureKey = callbackKey ^ 0x2b7bbc9746ccL;
                        // The flag is read each time the callback runs, not when it is registered.
                        int flag = ControlFlags.current();
                        if (flag == 0) {
                            // Success path: a status call, then the result property set from the
                            // converted response, then the error property cleared with null; the
                            // return keeps the failure calls below from running.
                            if (error == null) {
                                Object[] callArgs = ArgPacker.pack(statusKey,
                                        ArgPacker.resolveField(-4944486745701088779L, callbackKey).get(null));
                                Method call = ArgPacker.resolveMethod(-4944863096388458255L, callbackKey);
                                try {
                                    call.invoke(this, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object resultProperty = ArgPacker.resolveField(-4939001559463711587L, callbackKey)
                                        .get(null);
                                callArgs = ArgPacker.pack(response);
                                call = ArgPacker.resolveMethod(-4941883189199774436L, callbackKey);
                                Object result;
                                try {
                                    result = call.invoke(null, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                callArgs = ArgPacker.pack(resultProperty, result, resultKey);
                                call = ArgPacker.resolveMethod(-4960108822502180028L, callbackKey);
                                try {
                                    call.invoke(this, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The error property, errorKey and null are packed in that order
                                // for the call below.
                                callArgs = ArgPacker.pack(
                                        ArgPacker.resolveField(-4941316419409617686L, callbackKey).get(null), errorKey,
                                        null);
                                call = ArgPacker.resolveMethod(-4944683620652804598L, callbackKey);
                                try {
                                    call.invoke(this, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                return;
                            }
                            // Error path: the result property is set from converting null instead
                            // of the response, and control then falls through to the failure calls
                            // below.
                            Object resultProperty = ArgPacker.resolveField(-4939001559463711587L, callbackKey).get(null);
                            Object[] callArgs = ArgPacker.pack(null);
                            Method call = ArgPacker.resolveMethod(-4941883189199774436L, callbackKey);
                            Object result;
                            try {
                                result = call.invoke(null, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            callArgs = ArgPacker.pack(resultProperty, result, resultKey);
                            call = ArgPacker.resolveMethod(-4960108822502180028L, callbackKey);
                            try {
                                call.invoke(this, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Reached after a non-null error, and also whenever the flag is nonzero,
                        // whatever the error. The error is converted with failureKey and stored
                        // through the same setter id and resultKey as the result property.
                        Object errorProperty = ArgPacker.resolveField(-4941316419409617686L, callbackKey).get(null);
                        Object[] callArgs = ArgPacker.pack(error, failureKey);
                        Method call = ArgPacker.resolveMethod(-4944926309297458742L, callbackKey);
                        Object failure;
                        try {
                            failure = call.invoke(null, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        callArgs = ArgPacker.pack(errorProperty, failure, resultKey);
                        call = ArgPacker.resolveMethod(-4960108822502180028L, callbackKey);
                        try {
                            call.invoke(this, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }, ArgPacker.resolveField(6932348639376566374L, key).get(this));
                // The callback and another instance field of this are handed to a method on the
                // request object.
                method = ArgPacker.resolveMethod(7036513880035981525L, key);
                try {
                    method.invoke(request, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decrypts the table entry selected by the arguments and caches the result
    private static String decodeString(int arg1, int arg2, int key) {
        // The low 16 bits of arg1 ^ key ^ 0x3ab7 select the slot; only results 0 to 12 fit the
        // tables, and any other value ends in ArrayIndexOutOfBoundsException.
        int index = (arg1 ^ key ^ 0x3ab7) & 0xffff;
        // Cache check: once a slot is filled, later calls skip decryption and return it directly.
        if (decodedStrings[index] == null) {
            char[] data = encodedStrings[index].toCharArray();
            int seed;
            // The low 8 bits of the first character select a seed from a fixed mapping over 0–255;
            // that first character is also decrypted by the loop below like every other one.
            switch (data[0] & 0xff) {
                case 0: seed = 114; break;
                case 1: seed = 16; break;
                case 2: seed = 103; break;
                case 3: seed = 192; break;
                case 4: seed = 226; break;
                case 5: seed = 7; break;
                case 6: seed = 141; break;
                case 7: seed = 65; break;
                case 8: seed = 21; break;
                case 9: seed = 18; break;
                case 10: seed = 34; break;
                case 11: seed = 165; break;
                case 12: seed = 220; break;
                case 13: seed = 131; break;
                case 14: seed = 77; break;
                case 15: seed = 74; break;
                case 16: seed = 45; break;
                case 17: seed = 72; break;
                case 18: seed = 93; break;
                case 19: seed = 177; break;
                case 20: seed = 102; break;
                case 21: seed = 173; break;
                case 22: seed = 123; break;
                case 23: seed = 243; break;
                case 24: seed = 58; break;
                case 25: seed = 233; break;
                case 26: seed = 188; break;
                case 27: seed = 85; break;
                case 28: seed = 83; break;
                case 29: seed = 231; break;
                case 30: seed = 175; break;
                case 31: seed = 196; break;
                case 32: seed = 249; break;
                case 33: seed = 125; break;
                case 34: seed = 2; break;
                case 35: seed = 66; break;
                case 36: seed = 154; break;
                case 37: seed = 134; break;
                case 38: seed = 207; break;
                case 39: seed = 37; break;
                case 40: seed = 156; break;
                case 41: seed = 151; break;
                case 42: seed = 92; break;
                case 43: seed = 200; break;
                case 44: seed = 252; break;
                case 45: seed = 195; break;
                case 46: seed = 44; break;
                case 47: seed = 126; break;
                case 48: seed = 142; break;
                case 49: seed = 49; break;
                case 50: seed = 216; break;
                case 51: seed = 187; break;
                case 52: seed = 87; break;
                case 53: seed = 133; break;
                case 54: seed = 53; break;
                case 55: seed = 79; break;
                case 56: seed = 4; break;
                case 57: seed = 90; break;
                case 58: seed = 71; break;
                case 59: seed = 227; break;
                case 60: seed = 29; break;
                case 61: seed = 115; break;
                case 62: seed = 152; break;
                case 63: seed = 11; break;
                case 64: seed = 33; break;
                case 65: seed = 95; break;
                case 66: seed = 239; break;
                case 67: seed = 78; break;
                case 68: seed = 8; break;
                case 69: seed = 244; break;
                case 70: seed = 162; break;
                case 71: seed = 172; break;
                case 72: seed = 137; break;
                case 73: seed = 112; break;
                case 74: seed = 255; break;
                case 75: seed = 224; break;
                case 76: seed = 179; break;
                case 77: seed = 161; break;
                case 78: seed = 198; break;
                case 79: seed = 36; break;
                case 80: seed = 109; break;
                case 81: seed = 5; break;
                case 82: seed = 23; break;
                case 83: seed = 248; break;
                case 84: seed = 111; break;
                case 85: seed = 96; break;
                case 86: seed = 13; break;
                case 87: seed = 73; break;
                case 88: seed = 70; break;
                case 89: seed = 150; break;
                case 90: seed = 97; break;
                case 91: seed = 25; break;
                case 92: seed = 204; break;
                case 93: seed = 118; break;
                case 94: seed = 170; break;
                case 95: seed = 64; break;
                case 96: seed = 84; break;
                case 97: seed = 246; break;
                case 98: seed = 234; break;
                case 99: seed = 17; break;
                case 100: seed = 171; break;
                case 101: seed = 136; break;
                case 102: seed = 6; break;
                case 103: seed = 206; break;
                case 104: seed = 107; break;
                case 105: seed = 208; break;
                case 106: seed = 164; break;
                case 107: seed = 178; break;
                case 108: seed = 68; break;
                case 109: seed = 180; break;
                case 110: seed = 222; break;
                case 111: seed = 3; break;
                case 112: seed = 24; break;
                case 113: seed = 35; break;
                case 114: seed = 209; break;
                case 115: seed = 54; break;
                case 116: seed = 145; break;
                case 117: seed = 122; break;
                case 118: seed = 148; break;
                case 119: seed = 14; break;
                case 120: seed = 86; break;
                case 121: seed = 223; break;
                case 122: seed = 42; break;
                case 123: seed = 149; break;
                case 124: seed = 135; break;
                case 125: seed = 253; break;
                case 126: seed = 105; break;
                case 127: seed = 22; break;
                case 128: seed = 41; break;
                case 129: seed = 104; break;
                case 130: seed = 163; break;
                case 131: seed = 219; break;
                case 132: seed = 121; break;
                case 133: seed = 205; break;
                case 134: seed = 186; break;
                case 135: seed = 155; break;
                case 136: seed = 236; break;
                case 137: seed = 40; break;
                case 138: seed = 113; break;
                case 139: seed = 32; break;
                case 140: seed = 194; break;
                case 141: seed = 100; break;
                case 142: seed = 110; break;
                case 143: seed = 51; break;
                case 144: seed = 127; break;
                case 145: seed = 120; break;
                case 146: seed = 166; break;
                case 147: seed = 203; break;
                case 148: seed = 139; break;
                case 149: seed = 60; break;
                case 150: seed = 15; break;
                case 151: seed = 241; break;
                case 152: seed = 202; break;
                case 153: seed = 242; break;
                case 154: seed = 108; break;
                case 155: seed = 167; break;
                case 156: seed = 56; break;
                case 157: seed = 88; break;
                case 158: seed = 61; break;
                case 159: seed = 27; break;
                case 160: seed = 245; break;
                case 161: seed = 69; break;
                case 162: seed = 158; break;
                case 163: seed = 250; break;
                case 164: seed = 199; break;
                case 165: seed = 190; break;
                case 166: seed = 193; break;
                case 167: seed = 176; break;
                case 168: seed = 221; break;
                case 169: seed = 12; break;
                case 170: seed = 30; break;
                case 171: seed = 43; break;
                case 172: seed = 229; break;
                case 173: seed = 106; break;
                case 174: seed = 59; break;
                case 175: seed = 144; break;
                case 176: seed = 213; break;
                case 177: seed = 217; break;
                case 178: seed = 75; break;
                case 179: seed = 91; break;
                case 180: seed = 94; break;
                case 181: seed = 211; break;
                case 182: seed = 28; break;
                case 183: seed = 168; break;
                case 184: seed = 197; break;
                case 185: seed = 240; break;
                case 186: seed = 89; break;
                case 187: seed = 201; break;
                case 188: seed = 55; break;
                case 189: seed = 218; break;
                case 190: seed = 39; break;
                case 191: seed = 191; break;
                case 192: seed = 184; break;
                case 193: seed = 251; break;
                case 194: seed = 210; break;
                case 195: seed = 81; break;
                case 196: seed = 182; break;
                case 197: seed = 10; break;
                case 198: seed = 212; break;
                case 199: seed = 189; break;
                case 200: seed = 9; break;
                case 201: seed = 82; break;
                case 202: seed = 67; break;
                case 203: seed = 174; break;
                case 204: seed = 62; break;
                case 205: seed = 19; break;
                case 206: seed = 232; break;
                case 207: seed = 181; break;
                case 208: seed = 57; break;
                case 209: seed = 237; break;
                case 210: seed = 215; break;
                case 211: seed = 132; break;
                case 212: seed = 63; break;
                case 213: seed = 80; break;
                case 214: seed = 140; break;
                case 215: seed = 76; break;
                case 216: seed = 31; break;
                case 217: seed = 38; break;
                case 218: seed = 98; break;
                case 219: seed = 169; break;
                case 220: seed = 143; break;
                case 221: seed = 48; break;
                case 222: seed = 124; break;
                case 223: seed = 247; break;
                case 224: seed = 46; break;
                case 225: seed = 157; break;
                case 226: seed = 0; break;
                case 227: seed = 153; break;
                case 228: seed = 138; break;
                case 229: seed = 130; break;
                case 230: seed = 20; break;
                case 231: seed = 52; break;
                case 232: seed = 99; break;
                case 233: seed = 50; break;
                case 234: seed = 129; break;
                case 235: seed = 101; break;
                case 236: seed = 238; break;
                case 237: seed = 116; break;
                case 238: seed = 146; break;
                case 239: seed = 128; break;
                case 240: seed = 225; break;
                case 241: seed = 119; break;
                case 242: seed = 159; break;
                case 243: seed = 185; break;
                case 244: seed = 183; break;
                case 245: seed = 47; break;
                case 246: seed = 117; break;
                case 247: seed = 1; break;
                case 248: seed = 214; break;
                case 249: seed = 235; break;
                case 250: seed = 228; break;
                case 251: seed = 230; break;
                case 252: seed = 160; break;
                case 253: seed = 26; break;
                case 254: seed = 147; break;
                default: seed = 254; break;
            }
            // Two starting byte values come from arg2 ^ key, each reduced by the seed modulo 256;
            // for example a low byte of 16 with seed 20 gives -4, which the correction turns into
            // 252.
            int mixed = arg2 ^ key;
            int lowByte = (mixed & 0xff) - seed;
            if (lowByte < 0) {
                lowByte += 256;
            }
            int highByte = ((mixed & 0xffff) >>> 8) - seed;
            if (highByte < 0) {
                highByte += 256;
            }
            // Even positions use the low stream and odd positions the high stream; after each
            // character its stream is rotated right by 3 within 8 bits and XORed with the
            // decrypted character, e.g. 0x81 rotates to 0x30 and with 0x41 becomes 0x71, so each
            // output depends on all earlier characters of the same parity.
            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    data[i] = (char) (data[i] ^ lowByte);
                    lowByte = ((lowByte >>> 3 | lowByte << 5) ^ data[i]) & 0xff;
                } else {
                    data[i] = (char) (data[i] ^ highByte);
                    highByte = ((highByte >>> 3 | highByte << 5) ^ data[i]) & 0xff;
                }
            }
            // Stored interned, so repeated lookups of the same slot return the identical String
            // instance.
            decodedStrings[index] = new String(data).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged, checked or not; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
