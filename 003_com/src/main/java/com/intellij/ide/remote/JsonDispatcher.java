/*
 * Streams a JSON byte array through a Jackson parser and reports each object, field, array and
 * scalar to a JsonHandler, whose Boolean answers decide whether a subtree is entered, skipped or
 * ends the whole parse. The parse methods never call each other directly: each step reaches the
 * next through a Method that ArgPacker.resolveMethod looks up from a numeric id and the current
 * key, with arguments packed by ArgPacker.pack in the callee's parameter order. The parse methods
 * carry a key, either split into a char, a short and an int or passed as one long, and each step
 * XORs it with fixed constants to derive the keys it hands on. Error messages come from
 * decodeString, which lazily decodes and caches strings prepared by the static initializer, and
 * caught throwables are rethrown unchecked through rethrow.
 */
package com.intellij.ide.remote;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Has only static members; the three public methods turn a caller's key and request objects into
 * reflective calls, and the private methods form the recursive descent over the token stream. Each
 * resolveMethod call receives the same key its arguments were derived from.
 */
@ApiStatus.Internal
public final class JsonDispatcher {

    /**
     * XORs the caller key with a constant and splits the result into a char (bits 48-63), a short
     * (bits 32-47) and an int (bits 0-31), the three-part form the other methods reassemble.
     * Example: a mixed key of 0x0001000200000003 gives char 1, short 2 and int 3. The arguments
     * follow readString's parameter order with a null text, and the resolved Method is invoked
     * statically.
     */
    public static Object invokeEntry(byte[] bytes, long key, InvokeTarget target) throws Throwable {
        long mixedKey = (0x70d4e902bc48L ^ key);
        Object[] args = ArgPacker.pack(bytes, (char) (mixedKey >>> 48), target, (short) (mixedKey << 16 >>> 48), null, (int) (mixedKey << 32 >>> 32));
        Method method = ArgPacker.resolveMethod(-7772006147011301308L, key);
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the target exception hands callers what the reflected method itself threw
            // rather than the reflective wrapper; every reflective call below follows the same
            // pattern.
            throw e.getTargetException();
        }
    }

    /**
     * Reassembles the key, derives two subkeys, and wraps text, the three parts of the first
     * subkey and target in a new ReadRequest. That request goes, with bytes and the parts of the
     * second subkey, into a resolved static method in parseDocument's argument shape. The object
     * that call returns is then read through a resolved Field; a value that is not a String raises
     * ClassCastException at the cast.
     */
    public static Object readString(byte[] bytes, char keyHigh, InvokeTarget target, short keyMiddle, String text, int keyLow) throws Throwable {
        // the three key parts form one 48-bit key
        long key = (((long) keyHigh << 48) | ((long) keyMiddle << 48 >>> 16) | ((long) keyLow << 32 >>> 32));
        // The key above is built by zero-extending each part into place: keyHigh fills bits 48-63,
        // keyMiddle bits 32-47 and keyLow bits 0-31. The shift pairs strip sign extension, so a
        // keyMiddle of -1 contributes 0x0000FFFF00000000 rather than all ones, and char 1, short 2
        // and int 3 give 0x0001000200000003.
        long k1 = (0x240585643cf5L ^ key);
        // Each subkey is split back into bits 48-63, 32-47 and 0-31, the three parts the callee
        // reassembles into its own key.
        int w1 = (int) (k1 >>> 48);
        int w2 = (int) (k1 << 16 >>> 48);
        int w3 = (int) (k1 << 32 >>> 32);
        long k2 = (0x22aed13017d9L ^ key);
        int w4 = (int) (k2 >>> 48);
        int w5 = (int) (k2 << 16 >>> 48);
        int w6 = (int) (k2 << 32 >>> 32);

        Object[] args = ArgPacker.pack((char) w4, bytes, (short) w5, new ReadRequest(text, (char) w1, (short) w2, w3, target), (int) w6);
        Method method = ArgPacker.resolveMethod(3440472703816218733L, key);
        Object request;
        try {
            request = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // The result is read from the returned request object rather than taken from the call's
        // return value.
        Field getter = ArgPacker.resolveField(3440583652980613390L, key);
        return (String) getter.get(request);
    }

    /**
     * Builds a ReflectivePropertyStore from targets, target and subkey k1, and passes it through a
     * resolved static method in the char, byte array, short, object, int shape. A second resolved
     * method is then invoked on the object that call returns, with k3 as its only argument, and
     * its result is returned. Three constants give three separate subkeys from one key.
     */
    public static Object invokeWithTargets(byte[] bytes, char keyHigh, InvokeTarget target, short keyMiddle, int keyLow, InvokeTarget... targets) throws Throwable {
        long key = (((long) keyHigh << 48) | ((long) keyMiddle << 48 >>> 16) | ((long) keyLow << 32 >>> 32));
        long k1 = (0xa005bc35b44L ^ key);
        long k2 = (0x26ce233150f2L ^ key);
        long k3 = (0x28b34077ea0dL ^ key);

        // The int casts come before the char and short casts, which keep only the low 16 bits of
        // each shifted field.
        Object[] args = ArgPacker.pack((char) (int) (k2 >>> 48), bytes, (short) (int) (k2 << 16 >>> 48), new ReflectivePropertyStore(targets, target, k1), (int) (k2 << 32 >>> 32));
        Method method = ArgPacker.resolveMethod(7535656678921207622L, key);
        Object store;
        try {
            store = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] invokeArgs = ArgPacker.pack(k3);
        Method invoke = ArgPacker.resolveMethod(7535850990511532747L, key);
        try {
            return invoke.invoke(store, invokeArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Parses bytes with a parser that try-with-resources closes on every exit, normal or not.
     * Parsing starts only when RuntimeFlags.primary() is true and the input yields a first token;
     * empty input returns handler untouched. The first token goes to a resolved static method
     * packed in parseObjectMembers's order with a null name.
     */
    private static JsonHandler parseDocument(char keyHigh, byte[] bytes, short keyMiddle, JsonHandler handler, int keyLow) throws Throwable {
        long key = (((long) keyHigh << 48) | ((long) keyMiddle << 48 >>> 16) | ((long) keyLow << 32 >>> 32));
        long k1 = (0x5c7e287fe3d8L ^ key);
        int w1 = (int) (k1 >>> 48);
        int w2 = (int) (k1 << 16 >>> 48);
        int w3 = (int) (k1 << 32 >>> 32);
        boolean wf = RuntimeFlags.primary();
        // A new factory per call means no parser state is shared between calls.
        JsonFactory factory = new JsonFactory();
        try (JsonParser parser = factory.createParser(bytes)) {
            if (wf && parser.nextToken() != null) {
                Object[] args = ArgPacker.pack((char) w1, null, (short) w2, parser, handler, w3);
                Method method = ArgPacker.resolveMethod(4064159892253439058L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (ParseStop ignore) {
        }
        return handler;
    }

    /**
     * Handles one JSON object whose START_OBJECT must already be the current token. The handler's
     * start callback, given name and k1, answers whether to enter: entering advances past
     * START_OBJECT and iterates members through a method packed in parseFieldValues's order,
     * declining skips the subtree. Either way the parser then sits on END_OBJECT for the end
     * check.
     */
    private static void parseObjectMembers(char keyHigh, String name, short keyMiddle, JsonParser parser, JsonHandler handler, int keyLow) throws IOException {
        try {
            long key = (((long) keyHigh << 48) | ((long) keyMiddle << 48 >>> 16) | ((long) keyLow << 32 >>> 32));
            long k1 = (0x57da5265f877L ^ key);
            long k2 = (0x39f19584ac5eL ^ key);
            int w1 = (int) (k2 >>> 48);
            int w2 = (int) (k2 << 16 >>> 48);
            int w3 = (int) (k2 << 32 >>> 32);
            long k3 = (0x5860205c46afL ^ key);
            int w4 = (int) (k3 >>> 48);
            int w5 = (int) (k3 << 16 >>> 48);
            int w6 = (int) (k3 << 32 >>> 32);
            long k4 = (0x64401c342be8L ^ key);
            boolean wf = RuntimeFlags.primary();

            JsonToken val = parser.currentToken();
            // Any other token, or a false flag, is passed with k4 to a method packed like
            // unexpectedToken, and the method returns without consuming anything.
            if (!wf || val != JsonToken.START_OBJECT) {
                Object[] invArgs = ArgPacker.pack(k4, val);
                Method invTokenMeth = ArgPacker.resolveMethod(-2612956898434679050L, key);
                try {
                    invTokenMeth.invoke(null, invArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }

            Object[] payload = ArgPacker.pack(name, k1);
            Method toStart = ArgPacker.resolveMethod(-2612219253086319468L, key);
            boolean take = false;
            try {
                take = (Boolean) toStart.invoke(handler, payload);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            if (take) {
                parser.nextToken();
                Object[] iterateArgs = ArgPacker.pack((char) w1, parser, handler, (short) w2, w3);
                Method iterate = ArgPacker.resolveMethod(-2613139955576426789L, key);
                try {
                    iterate.invoke(null, iterateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                // skipChildren leaves the matching END_OBJECT current, the same place member
                // iteration stops, so the end check below serves both branches.
                parser.skipChildren();
            }

            val = parser.currentToken();
            // keyMiddle is a signed short, so the end check runs only when bit 47 of the key is
            // clear; for example keyMiddle 0x7FFF runs it while (short) 0x8000 does not.
            if (keyMiddle >= 0) {
                Object[] afterArgs;
                if (val == JsonToken.END_OBJECT) {
                    afterArgs = ArgPacker.pack(name, (char) w4, (short) w5, w6);
                    Method stop = ArgPacker.resolveMethod(-2613150537713337768L, key);
                    boolean fin = false;
                    try {
                        // A true answer consumes END_OBJECT so the caller sees the token after the
                        // object; false throws ParseStop, which parseDocument catches.
                        fin = (Boolean) stop.invoke(handler, afterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (fin) {
                        parser.nextToken();
                        return;
                    }
                    throw new ParseStop();
                }

                afterArgs = ArgPacker.pack(k4, val);
                Method invalidTokenException = ArgPacker.resolveMethod(-2612956898434679050L, key);
                try {
                    invalidTokenException.invoke(null, afterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable t) {
            // Catching Throwable and passing it to rethrow lets checked throwables from reflection
            // and getTargetException leave a method that declares only IOException.
            throw rethrow(t);
        }
    }

    /**
     * Walks an object's members while RuntimeFlags.primary() holds. For each FIELD_NAME it reads
     * the name, steps onto the value and hands name, parser, k1 and handler to a method packed in
     * parseScalarValue's order; that call must consume the whole value so the next pass sees the
     * following FIELD_NAME or END_OBJECT. END_OBJECT ends the loop without being consumed, leaving
     * that to parseObjectMembers.
     */
    private static void parseFieldValues(char keyHigh, JsonParser parser, JsonHandler handler, short keyMiddle, int keyLow) throws IOException {
        try {
            long key = (((long) keyHigh << 48) | ((long) keyMiddle << 48 >>> 16) | ((long) keyLow << 32 >>> 32));
            long k1 = (0x4f83387c61c0L ^ key);
            long k2 = (0x5db189b087b6L ^ key);
            boolean wf = RuntimeFlags.primary();

            do {
                JsonToken t = parser.currentToken();
                if (t == JsonToken.FIELD_NAME) {
                    String fieldName = parser.currentName();
                    parser.nextToken();
                    Object[] args = ArgPacker.pack(fieldName, parser, k1, handler);
                    Method process = ArgPacker.resolveMethod(8638653596805312694L, key);
                    try {
                        process.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // In a do-while, continue jumps to the while test, so the loop carries on only
                    // while the flag is true.
                    continue;
                }

                if (wf && t == JsonToken.END_OBJECT) {
                    return;
                }
                if (keyLow <= 0 && wf) {
                    if (keyMiddle <= 0) {
                        continue;
                    }
                    if (t == JsonToken.END_ARRAY) {
                        return;
                    }
                }

                // Any token that is neither a member nor the object's end is reported with k2
                // through a method packed like unexpectedToken.
                Object[] args = ArgPacker.pack(k2, t);
                Method invalidTokenException = ArgPacker.resolveMethod(8638696261595189928L, key);
                try {
                    invalidTokenException.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (wf);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Dispatches on the current token for one value, named by name or null for array items, with
     * the key as a whole long. When RuntimeFlags.secondary() is false, a scalar goes to the
     * handler with its text and k1, START_OBJECT to a method packed like parseObjectMembers, and
     * START_ARRAY to one packed like parseArrayItems; other tokens become an error message.
     */
    private static void parseScalarValue(String name, JsonParser parser, long key, JsonHandler handler) throws IOException {
        try {
            long k1 = (0x38d61546942aL ^ key);
            long k2 = (0x7672adf8cd9eL ^ key);
            int w1 = (int) (k2 >>> 48);
            int w2 = (int) (k2 << 16 >>> 48);
            int w3 = (int) (k2 << 32 >>> 32);
            long k3 = (0x75ac5a17d69aL ^ key);
            boolean wf = RuntimeFlags.secondary();

            JsonToken t = parser.currentToken();
            if (!wf && t.isScalarValue()) {
                // getText gives the token's source text, so the number 42 reaches the handler as
                // the text 42 and true as the text true; a true answer consumes the scalar and
                // false throws ParseStop.
                Object[] args = ArgPacker.pack(name, parser.getText(), k1);
                Method match = ArgPacker.resolveMethod(1594592287098496748L, key);
                boolean matched = false;
                try {
                    matched = (Boolean) match.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (matched) {
                    parser.nextToken();
                    return;
                }
                throw new ParseStop();
            }

            JsonToken expected = JsonToken.START_OBJECT;
            // For a positive key with the flag false, an object goes to the object method and
            // returns, and the array case is then matched against START_ARRAY below.
            if (key >= 0L && !wf) {
                if (t == JsonToken.START_OBJECT) {
                    Object[] objArgs = ArgPacker.pack((char) w1, name, (short) w2, parser, handler, w3);
                    Method obj = ArgPacker.resolveMethod(1594522685333887508L, key);
                    try {
                        obj.invoke(null, objArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                if (key <= 0L) {
                    return;
                }
                expected = JsonToken.START_ARRAY;
            }

            if (t == expected) {
                // The key passed down is k3, and parseArrayItems XORs it with the same constant
                // for its elements, so each element is parsed with this method's own key again.
                // Example: key K becomes K ^ C here and (K ^ C) ^ C = K there.
                Object[] arrArgs = ArgPacker.pack(k3, name, parser, handler);
                Method arr = ArgPacker.resolveMethod(1594682523404968678L, key);
                try {
                    arr.invoke(null, arrArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!wf) {
                    return;
                }
            }

            String tokName = t.name();
            // The message is a decoded prefix followed by the token's enum name, passed alone to a
            // method packed like failParse; only the low 32 bits of key reach decodeString.
            String prefix = decodeString(-173536680 + -(char) -9132, -173536680 + -(char) -4525, (int) key);
            Object[] ex = ArgPacker.pack(prefix + tokName);
            Method unexpected = ArgPacker.resolveMethod(1594740213205118534L, key);
            try {
                unexpected.invoke(null, ex);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Handles one JSON array whose START_ARRAY is current. The handler's start callback, given
     * name and the three parts of k1, chooses between parsing every element and skipping the
     * subtree; elements are passed with a null name, so items reach the handler unnamed.
     * Afterwards the parser sits on END_ARRAY and the end callback, given k3 and name, must answer
     * true for it to be consumed, while false throws ParseStop.
     */
    private static void parseArrayItems(long key, String name, JsonParser parser, JsonHandler handler) throws IOException {
        try {
            long k1 = (0xe4b6b11673fL ^ key);
            int w1 = (int) (k1 >>> 48);
            int w2 = (int) (k1 << 16 >>> 48);
            int w3 = (int) (k1 << 32 >>> 32);
            long k2 = (0x75ac5a17d69aL ^ key);
            long k3 = (0x14dc4bfd570aL ^ key);
            long k4 = (0x679eebdb30ecL ^ key);
            boolean wf = RuntimeFlags.secondary();

            JsonToken tk = parser.currentToken();
            if (wf || tk != JsonToken.START_ARRAY) {
                Object[] fail = ArgPacker.pack(k4, tk);
                Method failMethod = ArgPacker.resolveMethod(-4559636969628637710L, key);
                try {
                    failMethod.invoke(null, fail);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                return;
            }

            boolean started = false;
            Object[] startArgs = ArgPacker.pack((char) w1, (short) w2, name, w3);
            Method startArray = ArgPacker.resolveMethod(-4559485751160308350L, key);
            try {
                started = (Boolean) startArray.invoke(handler, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            if (started) {
                parser.nextToken();
                // The loop relies on each element call consuming its whole value; a call that left
                // the parser in place would see the same token again on every pass. It ends with
                // END_ARRAY current and not yet consumed.
                while (parser.currentToken() != JsonToken.END_ARRAY) {
                    Object[] elementArgs = ArgPacker.pack(null, parser, k2, handler);
                    Method parseElement = ArgPacker.resolveMethod(-4559732434592036884L, key);
                    try {
                        parseElement.invoke(null, elementArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } else {
                parser.skipChildren();
            }

            tk = parser.currentToken();
            if (key <= 0L) {
                return;
            }

            if (tk == JsonToken.END_ARRAY) {
                Object[] endArgs = ArgPacker.pack(k3, name);
                Method done = ArgPacker.resolveMethod(-4559553057712983125L, key);
                boolean match = false;
                try {
                    match = (Boolean) done.invoke(handler, endArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (match) {
                    parser.nextToken();
                    return;
                }
                throw new ParseStop();
            }

            Object[] fail = ArgPacker.pack(k4, tk);
            Method failMethod = ArgPacker.resolveMethod(-4559636969628637710L, key);
            try {
                failMethod.invoke(null, fail);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds an error message from a decoded prefix and the token's enum name and passes it alone
     * to a resolved static method packed like failParse. Only the low 32 bits of key reach
     * decodeString.
     */
    private static void unexpectedToken(long key, JsonToken token) throws IOException {
        try {
            String tokName = token.name();
            String msg = decodeString(1147911060 + 3295, -1147911060 - 15404, (int) key) + tokName;
            Object[] ex = ArgPacker.pack(msg);
            Method fail = ArgPacker.resolveMethod(-1128233117814634448L, key);
            try {
                fail.invoke(null, ex);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static void failParse(String message) throws IOException {
        // The message reaches the caller unchanged as a ParseException2.
        throw new ParseException2(message);
    }

    /**
     * Returns its argument unchanged, so it adds no unwrapping of its own.
     */
    private static Throwable unwrapThrowable(Throwable throwable) {
        return throwable;
    }

    // String decoder
    private static final String[] internedStrings;
    /**
     * decodedStrings holds the masked chunks the static initializer produces; internedStrings is a
     * cache of the same size that decodeString fills per slot, so a decoded slot is reused on
     * later calls.
     */
    private static final String[] decodedStrings;

    static {
        // The output has room for two chunks, and the cache created below matches it in size.
        String[] out = new String[150 - 148];
        int outIndex = 0;

        String source = "";
        int len = "".length();
        // Only the first chunk's length is fixed here; each later length is read from the
        // character just before its chunk.
        int chunkLength = 16 + 1;
        int start = -1;

        // each chunk is preceded by its length; its characters are XOR-masked
        while (true) {
            // Incrementing start steps past the length character, and moves from -1 onto 0 for the
            // first chunk.
            start++;
            char[] target = source.substring(start, start + chunkLength).toCharArray();
            int pos = 0;
            do {
                int k;
                // The mask depends only on the position within the chunk, cycling through seven
                // values each combined with 67; applying the same XOR twice restores the input.
                switch (pos % 7) {
                    case 0 -> k = 125;
                    case 1 -> k = 58;
                    case 2 -> k = 2;
                    case 3 -> k = 50;
                    case 4 -> k = 86;
                    case 5 -> k = 100;
                    default -> k = 79;
                }
                target[pos] = (char) (target[pos] ^ (67 ^ k));
                pos++;
            } while (pos < target.length);

            // Interning makes equal chunks share one String instance.
            String completed = new String(target).intern();
            out[outIndex++] = completed;

            // start now points at the next chunk's length character, and the loop stops once it
            // reaches or passes the end of source.
            if ((start += chunkLength) >= len) {
                break;
            }
            chunkLength = source.charAt(start);
        }

        String[] common = new String[150 - 148];
        decodedStrings = out;
        internedStrings = common;
    }

    /**
     * Returns the string for one slot, decoding it on first use and caching it. The slot is slot
     * XOR key XOR a constant cut to 16 bits, so the same call site must pass the same constants
     * and key to reach the same entry, and seed together with key fixes the keystream.
     */
    private static String decodeString(int slot, int seed, int key) {
        int idx = ((slot ^ key ^ 15520) & 65535);

        if (internedStrings[idx] == null) {
            char[] chars = decodedStrings[idx].toCharArray();

            int keyHigh = 0;
            // The low byte of the first character picks shiftA from the table below, and shiftA
            // lowers both starting states mod 256.
            int keyLow = chars[keyHigh] & 255;
            int shiftA;

            switch (keyLow) {
                case   0 -> shiftA = 133;
                case   1 -> shiftA = 114;
                case   2 -> shiftA = 174;
                case   3 -> shiftA = 36;
                case   4 -> shiftA = 110;
                case   5 -> shiftA = 22;
                case   6 -> shiftA = 81;
                case   7 -> shiftA = 3;
                case   8 -> shiftA = 193;
                case   9 -> shiftA = 46;
                case  10 -> shiftA = 29;
                case  11 -> shiftA = 99;
                case  12 -> shiftA = 168;
                case  13 -> shiftA = 142;
                case  14 -> shiftA = 131;
                case  15 -> shiftA = 164;
                case  16 -> shiftA = 53;
                case  17 -> shiftA = 26;
                case  18 -> shiftA = 70;
                case  19 -> shiftA = 16;
                case  20 -> shiftA = 65;
                case  21 -> shiftA = 34;
                case  22 -> shiftA = 234;
                case  23 -> shiftA = 85;
                case  24 -> shiftA = 86;
                case  25 -> shiftA = 50;
                case  26 -> shiftA = 8;
                case  27 -> shiftA = 90;
                case  28 -> shiftA = 69;
                case  29 -> shiftA = 178;
                case  30 -> shiftA = 215;
                case  31 -> shiftA = 124;
                case  32 -> shiftA = 108;
                case  33 -> shiftA = 247;
                case  34 -> shiftA = 7;
                case  35 -> shiftA = 132;
                case  36 -> shiftA = 229;
                case  37 -> shiftA = 246;
                case  38 -> shiftA = 116;
                case  39 -> shiftA = 107;
                case  40 -> shiftA = 18;
                case  41 -> shiftA = 181;
                case  42 -> shiftA = 28;
                case  43 -> shiftA = 166;
                case  44 -> shiftA = 64;
                case  45 -> shiftA = 61;
                case  46 -> shiftA = 191;
                case  47 -> shiftA = 223;
                case  48 -> shiftA = 159;
                case  49 -> shiftA = 51;
                case  50 -> shiftA = 52;
                case  51 -> shiftA = 21;
                case  52 -> shiftA = 89;
                case  53 -> shiftA = 167;
                case  54 -> shiftA = 23;
                case  55 -> shiftA = 130;
                case  56 -> shiftA = 9;
                case  57 -> shiftA = 203;
                case  58 -> shiftA = 75;
                case  59 -> shiftA = 192;
                case  60 -> shiftA = 105;
                case  61 -> shiftA = 220;
                case  62 -> shiftA = 49;
                case  63 -> shiftA = 102;
                case  64 -> shiftA = 218;
                case  65 -> shiftA = 92;
                case  66 -> shiftA = 118;
                case  67 -> shiftA = 87;
                case  68 -> shiftA = 4;
                case  69 -> shiftA = 27;
                case  70 -> shiftA = 101;
                case  71 -> shiftA = 136;
                case  72 -> shiftA = 56;
                case  73 -> shiftA = 140;
                case  74 -> shiftA = 149;
                case  75 -> shiftA = 15;
                case  76 -> shiftA = 120;
                case  77 -> shiftA = 184;
                case  78 -> shiftA = 128;
                case  79 -> shiftA = 151;
                case  80 -> shiftA = 153;
                case  81 -> shiftA = 236;
                case  82 -> shiftA = 2;
                case  83 -> shiftA = 40;
                case  84 -> shiftA = 243;
                case  85 -> shiftA = 57;
                case  86 -> shiftA = 214;
                case  87 -> shiftA = 106;
                case  88 -> shiftA = 235;
                case  89 -> shiftA = 96;
                case  90 -> shiftA = 137;
                case  91 -> shiftA = 67;
                case  92 -> shiftA = 195;
                case  93 -> shiftA = 219;
                case  94 -> shiftA = 20;
                case  95 -> shiftA = 210;
                case  96 -> shiftA = 170;
                case  97 -> shiftA = 173;
                case  98 -> shiftA = 183;
                case  99 -> shiftA = 169;
                case 100 -> shiftA = 165;
                case 101 -> shiftA = 55;
                case 102 -> shiftA = 0;
                case 103 -> shiftA = 194;
                case 104 -> shiftA = 93;
                case 105 -> shiftA = 125;
                case 106 -> shiftA = 91;
                case 107 -> shiftA = 127;
                case 108 -> shiftA = 25;
                case 109 -> shiftA = 138;
                case 110 -> shiftA = 109;
                case 111 -> shiftA = 33;
                case 112 -> shiftA = 146;
                case 113 -> shiftA = 88;
                case 114 -> shiftA = 233;
                case 115 -> shiftA = 245;
                case 116 -> shiftA = 1;
                case 117 -> shiftA = 250;
                case 118 -> shiftA = 239;
                case 119 -> shiftA = 212;
                case 120 -> shiftA = 155;
                case 121 -> shiftA = 73;
                case 122 -> shiftA = 152;
                case 123 -> shiftA = 35;
                case 124 -> shiftA = 13;
                case 125 -> shiftA = 148;
                case 126 -> shiftA = 43;
                case 127 -> shiftA = 216;
                case 128 -> shiftA = 82;
                case 129 -> shiftA = 111;
                case 130 -> shiftA = 249;
                case 131 -> shiftA = 62;
                case 132 -> shiftA = 17;
                case 133 -> shiftA = 213;
                case 134 -> shiftA = 172;
                case 135 -> shiftA = 80;
                case 136 -> shiftA = 113;
                case 137 -> shiftA = 79;
                case 138 -> shiftA = 14;
                case 139 -> shiftA = 94;
                case 140 -> shiftA = 205;
                case 141 -> shiftA = 68;
                case 142 -> shiftA = 209;
                case 143 -> shiftA = 185;
                case 144 -> shiftA = 129;
                case 145 -> shiftA = 241;
                case 146 -> shiftA = 39;
                case 147 -> shiftA = 141;
                case 148 -> shiftA = 204;
                case 149 -> shiftA = 60;
                case 150 -> shiftA = 63;
                case 151 -> shiftA = 162;
                case 152 -> shiftA = 84;
                case 153 -> shiftA = 24;
                case 154 -> shiftA = 211;
                case 155 -> shiftA = 103;
                case 156 -> shiftA = 217;
                case 157 -> shiftA = 189;
                case 158 -> shiftA = 180;
                case 159 -> shiftA = 238;
                case 160 -> shiftA = 41;
                case 161 -> shiftA = 255;
                case 162 -> shiftA = 19;
                case 163 -> shiftA = 126;
                case 164 -> shiftA = 222;
                case 165 -> shiftA = 76;
                case 166 -> shiftA = 198;
                case 167 -> shiftA = 100;
                case 168 -> shiftA = 6;
                case 169 -> shiftA = 228;
                case 170 -> shiftA = 158;
                case 171 -> shiftA = 230;
                case 172 -> shiftA = 208;
                case 173 -> shiftA = 224;
                case 174 -> shiftA = 95;
                case 175 -> shiftA = 200;
                case 176 -> shiftA = 44;
                case 177 -> shiftA = 177;
                case 178 -> shiftA = 135;
                case 179 -> shiftA = 119;
                case 180 -> shiftA = 145;
                case 181 -> shiftA = 147;
                case 182 -> shiftA = 98;
                case 183 -> shiftA = 83;
                case 184 -> shiftA = 232;
                case 185 -> shiftA = 197;
                case 186 -> shiftA = 207;
                case 187 -> shiftA = 252;
                case 188 -> shiftA = 123;
                case 189 -> shiftA = 97;
                case 190 -> shiftA = 201;
                case 191 -> shiftA = 10;
                case 192 -> shiftA = 11;
                case 193 -> shiftA = 190;
                case 194 -> shiftA = 38;
                case 195 -> shiftA = 157;
                case 196 -> shiftA = 182;
                case 197 -> shiftA = 202;
                case 198 -> shiftA = 37;
                case 199 -> shiftA = 253;
                case 200 -> shiftA = 112;
                case 201 -> shiftA = 32;
                case 202 -> shiftA = 179;
                case 203 -> shiftA = 221;
                case 204 -> shiftA = 254;
                case 205 -> shiftA = 186;
                case 206 -> shiftA = 163;
                case 207 -> shiftA = 226;
                case 208 -> shiftA = 72;
                case 209 -> shiftA = 134;
                case 210 -> shiftA = 12;
                case 211 -> shiftA = 31;
                case 212 -> shiftA = 196;
                case 213 -> shiftA = 54;
                case 214 -> shiftA = 242;
                case 215 -> shiftA = 30;
                case 216 -> shiftA = 237;
                case 217 -> shiftA = 71;
                case 218 -> shiftA = 175;
                case 219 -> shiftA = 48;
                case 220 -> shiftA = 248;
                case 221 -> shiftA = 154;
                case 222 -> shiftA = 74;
                case 223 -> shiftA = 144;
                case 224 -> shiftA = 122;
                case 225 -> shiftA = 121;
                case 226 -> shiftA = 225;
                case 227 -> shiftA = 104;
                case 228 -> shiftA = 160;
                case 229 -> shiftA = 117;
                case 230 -> shiftA = 59;
                case 231 -> shiftA = 244;
                case 232 -> shiftA = 45;
                case 233 -> shiftA = 251;
                case 234 -> shiftA = 42;
                case 235 -> shiftA = 143;
                case 236 -> shiftA = 206;
                case 237 -> shiftA = 199;
                case 238 -> shiftA = 58;
                case 239 -> shiftA = 78;
                case 240 -> shiftA = 150;
                case 241 -> shiftA = 187;
                case 242 -> shiftA = 161;
                case 243 -> shiftA = 47;
                case 244 -> shiftA = 188;
                case 245 -> shiftA = 227;
                case 246 -> shiftA = 240;
                case 247 -> shiftA = 176;
                case 248 -> shiftA = 5;
                case 249 -> shiftA = 171;
                case 250 -> shiftA = 139;
                case 251 -> shiftA = 77;
                case 252 -> shiftA = 231;
                case 253 -> shiftA = 156;
                case 254 -> shiftA = 66;
                default  -> shiftA = 115;
            }

            // Starting states come from the low and high byte of key XOR seed, each reduced by
            // shiftA and wrapped into 0..255. Example: a low byte of 10 and shiftA 30 give -20,
            // wrapped to 236.
            int state = ((key ^ seed) & 255) - shiftA;
            if (state < 0) state += 256;

            int stateHigh = (((key ^ seed) & 65535) >>> 8) - shiftA;
            if (stateHigh < 0) stateHigh += 256;

            int i = 0;
            while (i < chars.length) {
                // Even positions use the low state and odd positions the high state, each running
                // as its own keystream.
                boolean even = (i % 2) == 0;
                int idx2 = i;
                if (even) {
                    chars[idx2] = (char) (chars[idx2] ^ state);
                    // Shifting right by 3 and left by 5 rotates the byte right by three, so 1
                    // becomes 32; the decoded character is then mixed in and masked to a byte, so
                    // each output depends on every earlier character of the same parity.
                    int msb = state >>> 3 | state << 5;
                    state = (msb ^ chars[i]) & 255;
                } else {
                    chars[idx2] = (char) (chars[idx2] ^ stateHigh);
                    int msbH = stateHigh >>> 3 | stateHigh << 5;
                    stateHigh = (msbH ^ chars[i]) & 255;
                }
                i++;
            }

            // Interned so equal strings share one instance and later lookups return the cached
            // value.
            internedStrings[idx] = new String(chars).intern();
        }
        return internedStrings[idx];
    }


    /**
     * Throws x unchanged; the cast to T is unchecked and erased, so the compiler does not require
     * checked exceptions to be declared. The RuntimeException return type only lets callers write
     * throw rethrow(t) so the compiler sees that path end; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T { throw (T) x; }

}
