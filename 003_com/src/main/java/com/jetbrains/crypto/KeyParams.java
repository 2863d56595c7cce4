/*
 * Runs a randomized, round-based test on a BigInteger candidate and reports each outcome as a
 * PrimeResult. Every BigInteger operation and constant is reached by reflection: ArgPacker.pack
 * builds an argument array, and ArgPacker.resolveMethod or resolveField turns a numeric id plus a
 * 64-bit key into the Method or Field to use. Class initialization first fills a four-entry table
 * of packed strings and three BigInteger constants. decode later unpacks one table entry on demand
 * for exception messages. testPrimality rebuilds its key, passes the candidate through validate,
 * rejects a null random source and fewer than one round, then splits the candidate's predecessor
 * into a shift count and a remaining part before looping over witnesses; exceptions from reflected
 * calls are unwrapped so the callee's own exception reaches the caller.
 */
package com.jetbrains.crypto;

import com.intellij.ide.context.ApplicationContext;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Carries no instance state. All fields are static and set once during class initialization,
 * except the entries of DECODED_STRINGS, which decode fills lazily.
 */
public abstract class KeyParams {
    /**
     * Set during class initialization to the BigInteger that the resolved static method returns
     * when invoked with the packed argument 1L. TWO and THREE come from the same method id and
     * key, called with 2L and 3L.
     */
    private static final BigInteger ONE;
    private static final BigInteger TWO;
    private static final BigInteger THREE;
    /**
     * Packed strings produced by the static initializer, one per chunk, at most four entries.
     * decode reads an entry by its slot number and never writes here.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Cache parallel to ENCODED_STRINGS. Slot i stays null until decode first unpacks entry i;
     * after that the interned result is reused for later calls with the same slot.
     */
    private static final String[] DECODED_STRINGS;

    /**
     * Public no-argument constructor. The class is abstract and all members shown are static, so
     * there is nothing to set up.
     */
    public KeyParams() {
    }

    // Unpacks the encoded string table and resolves the constants reflectively.
    static {
        // Every Throwable raised below, including exceptions unwrapped from reflected calls, is
        // rethrown through sneakyThrow at the end, so the initializer need not declare checked
        // exceptions.
        try {
            // Key handed to ArgPacker.resolveMethod together with the method id when the three
            // constants are resolved.
            long key = 62552254909739L;
            // Holds the decoded chunks in order, and index is the next free slot. The packed
            // sources together may yield at most four chunks before strings[index++] runs past the
            // array.
            String[] strings = new String[4];
            int index = 0;
            String source = "";
            // Two packed sources are read in turn: this first one with seed 37, and a second one,
            // set up when the first runs out, with seed 120.
            int sourceLength = ""
                    .length();
            // Length of the first chunk, 9. Each later length is read from the character that
            // follows a chunk, so every chunk after the first is preceded by its own length
            // character.
            char chunkLength = '\t';
            // Starts at -1 because it is incremented before each chunk is cut. Example: the first
            // chunk spans offsets 0 to 8, then offset += 9 lands on 9, the next length character,
            // and the following offset++ moves to 10, where the next chunk begins.
            int offset = -1;
            decoding: while (true) {
                int seed = 37;
                offset++;
                String chunk = source.substring(offset, offset + chunkLength);
                // stage -1 marks chunks from the first source and 0 marks chunks from the second.
                // mode carries it into the switch that decides where a finished chunk leads.
                int stage = -1;
                while (true) {
                    int mode = stage;
                    int stageCopy = stage;
                    // The chunk is copied into a char array that is transformed in place. position
                    // counts transformed characters and limit is the chunk length.
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int position = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int xorSeed = seed;
                    int phase;
                    // phase 1 means check whether the chunk is finished; phase 0 means transform
                    // the character at position. A one-character chunk goes straight to the
                    // transform, which reads chars[0] before any length check, so each chunk must
                    // hold at least one character.
                    if (charCount <= 1) {
                        phase = 0;
                    } else {
                        phase = 1;
                    }
                    while (true) {
                        if (phase != 0) {
                            int limitCopy = limit;
                            char[] bufferCopy = buffer;
                            int seedCopy = xorSeed;
                            limit = limitCopy;
                            // Every character from 0 to limit - 1 has been transformed in place,
                            // so the buffer now holds the finished chunk.
                            if (limitCopy <= position) {
                                // Interning makes the decoded chunk share one String instance with
                                // any equal interned string.
                                String decoded = new String(buffer).intern();
                                int limitSnapshot = limit;
                                // mode 0 (second source) and mode -1 (first source) both store the
                                // chunk, but they differ in what happens when their source runs
                                // out.
                                switch (mode) {
                                    case 0:
                                        {
                                            strings[index++] = decoded;
                                            // Another chunk remains in the second source. Read its
                                            // length and leave the switch, so the set-up after the
                                            // switch cuts that chunk with seed 120.
                                            if ((offset += chunkLength) < sourceLength) {
                                                chunkLength = source.charAt(offset);
                                                break;
                                            }
                                            // The second source is exhausted. Publish the table,
                                            // plus an empty cache of the same length (four) for
                                            // decode to fill.
                                            ENCODED_STRINGS = strings;
                                            DECODED_STRINGS = new String[4];
                                            // Packs 1L as the single argument and invokes the
                                            // resolved method statically with a null receiver. An
                                            // exception thrown inside it arrives wrapped in
                                            // InvocationTargetException and is unwrapped, so the
                                            // original reaches the outer catch.
                                            Object[] oneArgs = ArgPacker.pack(1L);
                                            Method oneMethod = ArgPacker.resolveMethod(1022629050420066032L, key);
                                            BigInteger one;
                                            try {
                                                one = (BigInteger) oneMethod.invoke(null, oneArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            ONE = one;
                                            // Same method id and key as for ONE, now with 2L. The
                                            // method is resolved again rather than reusing
                                            // oneMethod.
                                            Object[] twoArgs = ArgPacker.pack(2L);
                                            Method twoMethod = ArgPacker.resolveMethod(1022629050420066032L, key);
                                            BigInteger two;
                                            try {
                                                two = (BigInteger) twoMethod.invoke(null, twoArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            TWO = two;
                                            // Third call of the same method id, with 3L; its
                                            // result becomes THREE.
                                            Object[] threeArgs = ArgPacker.pack(3L);
                                            Method threeMethod = ArgPacker.resolveMethod(1022629050420066032L, key);
                                            BigInteger three;
                                            try {
                                                three = (BigInteger) threeMethod.invoke(null, threeArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            THREE = three;
                                            // Leaves all the nested loops. Static initialization
                                            // is complete once the table and the three constants
                                            // are set.
                                            break decoding;
                                        }
                                    default:
                                        // First-source chunk: store it. When more characters
                                        // remain, read the next length and restart the outer loop,
                                        // which resets seed to 37 and stage to -1.
                                        strings[index++] = decoded;
                                        if ((offset += chunkLength) < sourceLength) {
                                            chunkLength = source.charAt(offset);
                                            continue decoding;
                                        }
                                        // First source exhausted: switch to the second source. Its
                                        // first chunk is 24 characters long, and offset is reset
                                        // to -1 for the same pre-increment as before.
                                        source = "";
                                        sourceLength = ""
                                                .length();
                                        chunkLength = '\u0018';
                                        offset = -1;
                                        break;
                                }
                                // Shared set-up for a second-source chunk, reached both from the
                                // first-source exhaustion branch and from the mode 0 branch that
                                // found another chunk. Seed becomes 120 and stage 0, and the break
                                // returns to the loop that starts transforming the new chunk.
                                seed = 120;
                                offset++;
                                chunk = source.substring(offset, offset + chunkLength);
                                stage = 0;
                                break;
                            }
                            // More characters remain, so the next pass transforms the one at
                            // position.
                            phase = 0;
                            continue;
                        }
                        int seedValue = xorSeed;
                        char[] target = buffer;
                        int targetIndex = position;
                        while (true) {
                            char[] current = target;
                            int currentIndex = targetIndex;
                            int currentSeed = seedValue;
                            char original = target[targetIndex];
                            int mask;
                            // The mask cycles through seven values by position modulo 7, so
                            // positions 0, 7, 14 and so on share a mask.
                            switch (position % 7) {
                                case 0:
                                    mask = 17;
                                    break;
                                case 1:
                                    mask = 70;
                                    break;
                                case 2:
                                    mask = 32;
                                    break;
                                case 3:
                                    mask = 112;
                                    break;
                                case 4:
                                    mask = 3;
                                    break;
                                case 5:
                                    mask = 119;
                                    break;
                                default:
                                    mask = 104;
                                    break;
                            }
                            // Each character is XORed with seed ^ mask. Example: at position 0
                            // with seed 37 the mask is 17, and 37 ^ 17 = 52; at position 1 with
                            // seed 120 the mask is 70, and 120 ^ 70 = 62.
                            current[currentIndex] = (char) (original ^ (currentSeed ^ mask));
                            position++;
                            // xorSeed is 37 or 120 here, both nonzero, so after each character
                            // control returns to the completion check.
                            if (xorSeed != 0) {
                                phase = 1;
                                break;
                            }
                            seedValue = xorSeed;
                            target = buffer;
                            targetIndex = xorSeed;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself. Because this is a static
            // initializer, the JVM reports a throwable that is not an Error to the first user of
            // the class wrapped in ExceptionInInitializerError.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a PrimeResult from one of three resolved methods. The first is a no-argument method
     * (id ending 4781), also reached when every round finishes. The second is a one-argument
     * method fed a BigInteger (id ending 1125). The third is a second no-argument method (id
     * ending 0296). Exceptions from reflected calls propagate unwrapped, which is why the method
     * declares Throwable.
     */
    public static PrimeResult testPrimality(BigInteger candidate, char keyHigh, SecureRandom random, int rounds, short keyMid, int keyLow) throws Throwable {
        // Rebuilds the 64-bit key. keyHigh fills bits 48 to 63. The 16 bits of keyMid fill bits 32
        // to 47, with the <<48 >>>16 pair dropping its sign extension. keyLow fills bits 0 to 31
        // without sign extension. Example: keyHigh 1, keyMid -1 and keyLow -1 give
        // 0x0001FFFFFFFFFFFF.
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        // Two derived keys are passed as plain arguments: validateKey to validate, and witnessKey
        // to the witness-drawing method in each round.
        long validateKey = key ^ 0x419f0b3e4524L;
        long witnessKey = key ^ 0x7635fab8f348L;
        // Result of PrimeResult.contexts(). Most branches below test it, and when it is non-null
        // they jump past the comparison they guard.
        ApplicationContext[] contexts = PrimeResult.contexts();
        try {
            // The candidate is checked first, under a name unpacked by decode. validate throws
            // IllegalArgumentException when it rejects the value.
            Object[] validateArgs = ArgPacker.pack(candidate, validateKey, decode(1940884560 + 18151, 1940884560 + 18035, (int) key));
            Method validateMethod = ArgPacker.resolveMethod(-1291366957865151443L, key);
            try {
                validateMethod.invoke(null, validateArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // A null random source is rejected only after the candidate has passed validate.
            if (random == null) {
                throw new IllegalArgumentException(decode(1940884560 + 18150, 1940884560 + 24376, (int) key));
            }
        } catch (IllegalArgumentException caught) {
            // passThrough returns the same exception object, so this rethrows it unchanged.
            throw passThrough(caught);
        }
        BigInteger number;
        // The nested labeled blocks act as early exits. Breaking evenCheck goes straight to the
        // modulus set-up, parityCheck goes to the value == 0 test, smallCheck goes to the value ==
        // threshold test, and sizeCheck goes to the no-argument call on the candidate.
        evenCheck: {
            int value;
            parityCheck: {
                int threshold;
                smallCheck: {
                    sizeCheck: {
                        IllegalArgumentException error;
                        try {
                            // Round check: value starts as rounds and threshold as 1. Rounds of 0
                            // or below fall through to the exception after this try; 1 or more
                            // continue past sizeCheck. A char is never below zero, so the keyHigh
                            // test is false. A non-null contexts jumps to the equality test with
                            // these values.
                            value = rounds;
                            threshold = 1;
                            if (keyHigh < '\0' || contexts != null) {
                                break smallCheck;
                            }
                            if (value >= threshold) {
                                break sizeCheck;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException again) {
                                error = again;
                                throw passThrough(error);
                            }
                        }
                        try {
                            // Reached only when contexts is null and rounds is below 1.
                            throw new IllegalArgumentException(decode(1940884560 + 18149, -1940884560 - 23380, (int) key));
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                        }
                        throw passThrough(error);
                    }
                    try {
                        // value becomes the int returned by a no-argument method of the candidate
                        // (id ending 3585). threshold 2 is then set for the test that follows.
                        Object[] args = ArgPacker.pack();
                        Method method = ArgPacker.resolveMethod(-1709106620304183585L, key);
                        try {
                            value = (Integer) method.invoke(candidate, args);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        if (contexts != null) {
                            break parityCheck;
                        }
                        threshold = 2;
                    } catch (IllegalArgumentException caught) {
                        throw passThrough(caught);
                    }
                }
                try {
                    // When that int equals 2, the result comes from the same no-argument method
                    // used after every round passes, so this case returns without drawing any
                    // witness.
                    if (value == threshold) {
                        Object[] args = ArgPacker.pack();
                        Method method = ArgPacker.resolveMethod(-1291178918740473781L, key);
                        try {
                            return (PrimeResult) method.invoke(null, args);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                try {
                    // When keyMid is positive, the boolean method (id ending 1916) receives the
                    // packed argument 0; otherwise contexts is passed as its argument array. The
                    // boolean becomes 1 or 0 for the test below.
                    number = candidate;
                    Object[] args = contexts;
                    if (keyMid > 0) {
                        if (args != null) {
                            // With keyMid positive and contexts non-null, the boolean call is
                            // skipped entirely and number already refers to the candidate.
                            break evenCheck;
                        }
                        args = ArgPacker.pack(0);
                    }
                    Method method = ArgPacker.resolveMethod(-1708568421706491916L, key);
                    BigInteger receiver = number;
                    Object[] callArgs = args;
                    try {
                        value = ((Boolean) method.invoke(receiver, callArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
            }
            try {
                // A false answer (0) ends the test at once with the one-argument result method,
                // fed the constant read from field id ending 5826.
                if (value == 0) {
                    Object[] args = ArgPacker.pack(ArgPacker.resolveField(-1291216920165855826L, key).get(null));
                    Method method = ArgPacker.resolveMethod(-1291574183709981125L, key);
                    try {
                        return (PrimeResult) method.invoke(null, args);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
            } catch (IllegalArgumentException caught) {
                throw passThrough(caught);
            }
            // number, and modulus after it, both refer to the candidate. Every later reduction and
            // two-argument step passes it as the modulus argument.
            number = candidate;
        }
        BigInteger modulus = number;
        // predecessor and upperBound come from the same one-argument method of the candidate (id
        // ending 1931). It is applied to the constant of field id ending 5168 and of field id
        // ending 5826 respectively. The same method later turns previous into difference.
        Object[] predecessorArgs = ArgPacker.pack(ArgPacker.resolveField(-1291662427356905168L, key).get(null));
        Method predecessorMethod = ArgPacker.resolveMethod(-1201838064648721931L, key);
        BigInteger predecessorResult;
        try {
            predecessorResult = (BigInteger) predecessorMethod.invoke(candidate, predecessorArgs);
        } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
        }
        BigInteger predecessor = predecessorResult;
        Object[] upperArgs = ArgPacker.pack(ArgPacker.resolveField(-1291216920165855826L, key).get(null));
        Method upperMethod = ArgPacker.resolveMethod(-1201838064648721931L, key);
        BigInteger upperResult;
        try {
            upperResult = (BigInteger) upperMethod.invoke(candidate, upperArgs);
        } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
        }
        BigInteger upperBound = upperResult;
        // shift is an int obtained from predecessor by a no-argument method. It bounds the
        // repeated steps in each round, since step runs from 1 while below shift.
        Object[] shiftArgs = ArgPacker.pack();
        Method shiftMethod = ArgPacker.resolveMethod(-1291416393994786889L, key);
        int shiftResult;
        try {
            shiftResult = (Integer) shiftMethod.invoke(predecessor, shiftArgs);
        } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
        }
        int shift = shiftResult;
        // oddPart is predecessor passed through a method that takes shift. It becomes the exponent
        // of a round's first two-argument step on the comparison path. round counts finished
        // rounds from 0.
        Object[] oddArgs = ArgPacker.pack(shift);
        Method oddMethod = ArgPacker.resolveMethod(-1709021444427704336L, key);
        BigInteger oddPart;
        int round;
        try {
            oddPart = (BigInteger) oddMethod.invoke(predecessor, oddArgs);
            round = 0;
        } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
        }
        // Set only when drawing a witness fails. Leaving the loop with it rethrows the underlying
        // exception at the end of the method.
        InvocationTargetException failure;
        // testing handles one witness per pass. round++ happens only on paths that end the
        // probable or nextRound blocks.
        testing: while (true) {
            Object witness = null;
            int finished;
            // Each round draws a witness from the static method id ending 7245, called with
            // witnessKey, the field-5826 constant, upperBound and random. Once round reaches
            // rounds, finished is set to 1 instead.
            if (round < rounds) {
                Object[] witnessArgs = ArgPacker.pack(witnessKey, ArgPacker.resolveField(-1291216920165855826L, key).get(null), upperBound, random);
                Method witnessMethod = ArgPacker.resolveMethod(-1201669142844337245L, key);
                try {
                    witness = witnessMethod.invoke(null, witnessArgs);
                } catch (InvocationTargetException invocation) {
                    failure = invocation;
                    break;
                }
                finished = 0;
            } else {
                finished = 1;
            }
            while (true) {
                // All rounds are done, or finished was set at the end of the loop. The no-argument
                // result method supplies the value that is returned when keyMid is positive.
                if (finished != 0) {
                    Object[] args = ArgPacker.pack();
                    Method method = ArgPacker.resolveMethod(-1291178918740473781L, key);
                    try {
                        witness = (PrimeResult) method.invoke(null, args);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    if (keyMid > 0) {
                        return (PrimeResult) witness;
                    }
                    finished = 0;
                    continue;
                }
                BigInteger witnessValue;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    witnessValue = (BigInteger) witness;
                } catch (InvocationTargetException invocation) {
                    failure = invocation;
                    break;
                }
                // The witness is first reduced with the modulus by the one-argument method id
                // ending 0924, the same method later applied to difference.
                BigInteger witnessBase = witnessValue;
                Object[] reduceArgs = ArgPacker.pack(modulus);
                Method reduceMethod = ArgPacker.resolveMethod(-1291482367505860924L, key);
                BigInteger reduced;
                try {
                    reduced = (BigInteger) reduceMethod.invoke(witnessBase, reduceArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                BigInteger residue;
                // squaring, exponentReady and compareOne choose the round's starting value: either
                // the reduced witness unchanged, or a residue put through the two-argument step
                // with oddPart or with the field-5168 constant as exponent.
                squaring: {
                    BigInteger exponent;
                    exponentReady: {
                        compareOne: {
                            IllegalArgumentException pending;
                            try {
                                // When keyMid is not positive, the reduced witness is used as
                                // residue with no further step. Otherwise it is compared with the
                                // field-5168 constant by the int-returning method id ending 1687.
                                // A result above 0 ends the test with the one-argument result
                                // method fed reduced; 0 or below continues with the witness as
                                // drawn and oddPart.
                                residue = reduced;
                                if (keyMid <= 0) {
                                    break squaring;
                                }
                                exponent = (BigInteger) ArgPacker.resolveField(-1291662427356905168L, key).get(null);
                                // A non-null contexts skips the comparison and uses the field-5168
                                // constant as exponent on the reduced witness.
                                if (contexts != null) {
                                    break exponentReady;
                                }
                                Object[] compareArgs = ArgPacker.pack(exponent);
                                Method compareMethod = ArgPacker.resolveMethod(-1708794480373281687L, key);
                                BigInteger target = residue;
                                int comparison;
                                try {
                                    comparison = (Integer) compareMethod.invoke(target, compareArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                if (comparison <= 0) {
                                    break compareOne;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (IllegalArgumentException again) {
                                    pending = again;
                                    throw passThrough(pending);
                                }
                            }
                            try {
                                Object[] args = ArgPacker.pack(reduced);
                                Method method = ArgPacker.resolveMethod(-1291574183709981125L, key);
                                try {
                                    return (PrimeResult) method.invoke(null, args);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                            } catch (IllegalArgumentException caught) {
                                pending = caught;
                            }
                            throw passThrough(pending);
                        }
                        // residue is set back to the witness as drawn, before the reduction, and
                        // paired with oddPart as exponent.
                        residue = witnessBase;
                        exponent = oddPart;
                    }
                    // Two-argument step (id ending 1485) on residue, with exponent and modulus.
                    // The later steps in the round call the same method with the field-5826
                    // constant in place of exponent.
                    Object[] modPowArgs = ArgPacker.pack(exponent, modulus);
                    Method modPowMethod = ArgPacker.resolveMethod(-1708941805043651485L, key);
                    BigInteger target = residue;
                    try {
                        residue = (BigInteger) modPowMethod.invoke(target, modPowArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                BigInteger current = residue;
                ApplicationContext[] contextsCheck;
                // Labels for the round's outcome: probable and nextRound both end at round++,
                // roundDone skips it, and failed collects an IllegalArgumentException to rethrow.
                roundDone: {
                    nextRound: {
                        probable: {
                            IllegalArgumentException pending;
                            IllegalArgumentException rethrown;
                            failed: {
                                try {
                                    // A negative keyLow leaves through roundDone, so round is not
                                    // increased; a non-null contexts leaves through nextRound,
                                    // which counts the round.
                                    contextsCheck = contexts;
                                    if (keyLow < 0) {
                                        break roundDone;
                                    }
                                    if (contextsCheck != null) {
                                        break nextRound;
                                    }
                                    // If the starting value equals the field-5168 constant
                                    // (equality method id ending 0466), the round passes: break
                                    // probable lands on round++.
                                    BigInteger receiver = current;
                                    Object[] oneArgs = ArgPacker.pack(ArgPacker.resolveField(-1291662427356905168L, key).get(null));
                                    Method equalsMethod = ArgPacker.resolveMethod(-1708325448711270466L, key);
                                    boolean isOne;
                                    try {
                                        isOne = (Boolean) equalsMethod.invoke(receiver, oneArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    if (isOne) {
                                        break probable;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException again) {
                                        pending = again;
                                        break failed;
                                    }
                                }
                                int matchesPredecessor;
                                predecessorChecked: {
                                    try {
                                        try {
                                            // Otherwise compare it with predecessor. A match
                                            // passes the round when keyMid is positive; if it does
                                            // not pass, the flag is cleared before stepping
                                            // begins, unless contexts took the shortcut.
                                            BigInteger receiver = current;
                                            Object[] predecessorEqualsArgs = ArgPacker.pack(predecessor);
                                            Method predecessorEquals = ArgPacker.resolveMethod(-1708325448711270466L, key);
                                            try {
                                                matchesPredecessor = ((Boolean) predecessorEquals.invoke(receiver, predecessorEqualsArgs)).booleanValue()
                                                        ? 1 : 0;
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            if (contexts != null) {
                                                break predecessorChecked;
                                            }
                                        } catch (IllegalArgumentException caught) {
                                            pending = caught;
                                            break failed;
                                        }
                                        if (matchesPredecessor != 0 && keyMid > 0) {
                                            break probable;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        rethrown = caught;
                                        throw passThrough(rethrown);
                                    }
                                    matchesPredecessor = 0;
                                }
                                // foundPredecessor records whether a value in the chain has
                                // equaled predecessor. previous tracks the value before the latest
                                // step, and step counts steps from 1.
                                int foundPredecessor = matchesPredecessor;
                                BigInteger previous = current;
                                int step = 1;
                                // Outer stepping loop. Each pass either takes one more step or,
                                // once the limit is reached, hands state 1 to the decision below.
                                while (true) {
                                    int state;
                                    // While step is below shift, apply the two-argument step with
                                    // the field-5826 constant and the modulus to current, then
                                    // examine it (state 0). Once step reaches shift, state 1 moves
                                    // to the decision. Example: with shift 3, at most two steps
                                    // run, for step 1 and step 2.
                                    if (step < shift) {
                                        BigInteger receiver = current;
                                        Object[] squareArgs = ArgPacker.pack(ArgPacker.resolveField(-1291216920165855826L, key).get(null), modulus);
                                        Method squareMethod = ArgPacker.resolveMethod(-1708941805043651485L, key);
                                        try {
                                            current = (BigInteger) squareMethod.invoke(receiver, squareArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        state = 0;
                                    } else {
                                        state = 1;
                                    }
                                    // Inner loop that re-dispatches on state without taking
                                    // another step. Continuing with state 1 enters the decision;
                                    // with state 0 it examines current again.
                                    while (true) {
                                        IllegalArgumentException loopError;
                                        IllegalArgumentException loopRethrown;
                                        stepFailed: {
                                            int flag;
                                            ApplicationContext[] contextsSnapshot;
                                            afterStep: {
                                                stepChecked: {
                                                    if (state == 0) {
                                                        stepDone: {
                                                            BigInteger stepValue;
                                                            stepCompared: {
                                                                oneChecked: {
                                                                    IllegalArgumentException stepError;
                                                                    try {
                                                                        // state 0: test whether the new current equals
                                                                        // predecessor. When keyMid is not positive, the
                                                                        // other tests are skipped and control goes straight
                                                                        // to the decision with this flag.
                                                                        BigInteger receiver = current;
                                                                        Object[] args = ArgPacker.pack(predecessor);
                                                                        Method method = ArgPacker.resolveMethod(-1708325448711270466L, key);
                                                                        try {
                                                                            flag = ((Boolean) method.invoke(receiver,
                                                                                    args)).booleanValue() ? 1 : 0;
                                                                        } catch (InvocationTargetException invocation) {
                                                                            throw invocation.getTargetException();
                                                                        }
                                                                        contextsSnapshot = contexts;
                                                                        if (keyMid <= 0) {
                                                                            break afterStep;
                                                                        }
                                                                        if (contextsSnapshot != null) {
                                                                            break stepChecked;
                                                                        }
                                                                        if (contexts != null) {
                                                                            break oneChecked;
                                                                        }
                                                                    } catch (IllegalArgumentException caught) {
                                                                        try {
                                                                            throw passThrough(caught);
                                                                        } catch (IllegalArgumentException again) {
                                                                            stepError = again;
                                                                            throw passThrough(stepError);
                                                                        }
                                                                    }
                                                                    notPredecessor: {
                                                                        try {
                                                                            if (flag == 0) {
                                                                                break notPredecessor;
                                                                            }
                                                                        } catch (IllegalArgumentException caught) {
                                                                            stepError = caught;
                                                                            throw passThrough(stepError);
                                                                        }
                                                                        // A step that hits predecessor sets
                                                                        // foundPredecessor. On the path where contexts is
                                                                        // null, it ends the stepping by switching to state
                                                                        // 1.
                                                                        foundPredecessor = 1;
                                                                        try {
                                                                            if (keyHigh >= '\0') {
                                                                                if (contexts == null) {
                                                                                    state = 1;
                                                                                    continue;
                                                                                }
                                                                                ApplicationContext.verify(new int[3]);
                                                                            }
                                                                        } catch (IllegalArgumentException caught) {
                                                                            throw passThrough(caught);
                                                                        }
                                                                    }
                                                                    try {
                                                                        // When keyLow is positive, current is also tested
                                                                        // against the field-5168 constant. A match switches
                                                                        // to state 1; a miss records current as previous and
                                                                        // counts the step.
                                                                        if (keyLow > 0) {
                                                                            stepValue = current;
                                                                            if (contexts == null) {
                                                                                Object[] args = ArgPacker.pack(ArgPacker.resolveField(-1291662427356905168L, key)
                                                                                        .get(null));
                                                                                Method method = ArgPacker.resolveMethod(-1708325448711270466L, key);
                                                                                BigInteger receiver = stepValue;
                                                                                try {
                                                                                    flag = ((Boolean) method.invoke(receiver,
                                                                                            args)).booleanValue() ? 1 : 0;
                                                                                    break oneChecked;
                                                                                } catch (InvocationTargetException invocation) {
                                                                                    throw invocation.getTargetException();
                                                                                }
                                                                            }
                                                                            break stepCompared;
                                                                        }
                                                                        break stepDone;
                                                                    } catch (IllegalArgumentException caught) {
                                                                        throw passThrough(caught);
                                                                    }
                                                                }
                                                                if (flag != 0) {
                                                                    state = 1;
                                                                    continue;
                                                                }
                                                                stepValue = current;
                                                            }
                                                            previous = stepValue;
                                                            step++;
                                                        }
                                                        // With contexts null, the inner loop is left so that
                                                        // the outer loop takes the next step or moves to
                                                        // state 1.
                                                        if (contexts != null) {
                                                            state = 1;
                                                            continue;
                                                        }
                                                        break;
                                                    }
                                                    // state 1: with keyMid not negative, the flag for
                                                    // the decision is foundPredecessor.
                                                    if (keyMid < 0) {
                                                        state = 0;
                                                        continue;
                                                    }
                                                    flag = foundPredecessor;
                                                }
                                                try {
                                                    contextsSnapshot = contexts;
                                                } catch (IllegalArgumentException caught) {
                                                    loopError = caught;
                                                    break stepFailed;
                                                }
                                            }
                                            // Decision: a set flag passes the round. Otherwise
                                            // current is compared with the field-5168 constant,
                                            // and that comparison becomes the flag used below.
                                            IllegalArgumentException stepError;
                                            compared: {
                                                oneCompared: {
                                                    try {
                                                        if (keyHigh < '\0') {
                                                            break compared;
                                                        }
                                                        if (contextsSnapshot != null) {
                                                            break oneCompared;
                                                        }
                                                        if (flag != 0) {
                                                            break probable;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        loopError = caught;
                                                        break stepFailed;
                                                    }
                                                    try {
                                                        BigInteger receiver = current;
                                                        Object[] args = ArgPacker.pack(ArgPacker.resolveField(-1291662427356905168L, key).get(null));
                                                        Method method = ArgPacker.resolveMethod(-1708325448711270466L, key);
                                                        try {
                                                            flag = ((Boolean) method.invoke(receiver, args))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        loopRethrown = caught;
                                                        throw passThrough(loopRethrown);
                                                    }
                                                }
                                                try {
                                                    contextsSnapshot = contexts;
                                                } catch (IllegalArgumentException caught) {
                                                    stepError = caught;
                                                    throw passThrough(stepError);
                                                }
                                            }
                                            Object result;
                                            InvocationTargetException resultFailure;
                                            resolved: {
                                                reducedReady: {
                                                    flagReady: {
                                                        squareChecked: {
                                                            try {
                                                                // If current did not equal the field-5168 constant,
                                                                // take one more two-argument step from it, with
                                                                // previous set to current. previous advances to the
                                                                // stepped value only when that value is not the
                                                                // field-5168 constant.
                                                                if (contextsSnapshot != null) {
                                                                    break flagReady;
                                                                }
                                                                if (flag != 0) {
                                                                    break squareChecked;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                stepError = caught;
                                                                throw passThrough(stepError);
                                                            }
                                                            previous = current;
                                                            BigInteger receiver = current;
                                                            Object[] squareArgs = ArgPacker.pack(ArgPacker.resolveField(-1291216920165855826L, key).get(null),
                                                                    modulus);
                                                            Method squareMethod = ArgPacker.resolveMethod(-1708941805043651485L, key);
                                                            BigInteger squared;
                                                            try {
                                                                squared = (BigInteger) squareMethod.invoke(receiver, squareArgs);
                                                            } catch (InvocationTargetException invocation) {
                                                                throw invocation.getTargetException();
                                                            }
                                                            try {
                                                                Object[] oneArgs = ArgPacker.pack(ArgPacker.resolveField(-1291662427356905168L, key)
                                                                        .get(null));
                                                                Method equalsMethod = ArgPacker.resolveMethod(-1708325448711270466L, key);
                                                                try {
                                                                    flag = ((Boolean) equalsMethod.invoke(squared,
                                                                            oneArgs)).booleanValue() ? 1 : 0;
                                                                } catch (InvocationTargetException invocation) {
                                                                    throw invocation.getTargetException();
                                                                }
                                                                if (contexts != null) {
                                                                    break flagReady;
                                                                }
                                                                if (flag == 0) {
                                                                    previous = squared;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                throw passThrough(caught);
                                                            }
                                                        }
                                                        // difference is previous passed, with the field-5168
                                                        // constant, to the same one-argument method that
                                                        // built predecessor. It is then reduced with the
                                                        // modulus by method id ending 0924.
                                                        BigInteger receiver = previous;
                                                        Object[] oneArgs = ArgPacker.pack(ArgPacker.resolveField(-1291662427356905168L, key).get(null));
                                                        Method subtractMethod = ArgPacker.resolveMethod(-1201838064648721931L, key);
                                                        Object difference;
                                                        try {
                                                            difference = subtractMethod.invoke(receiver, oneArgs);
                                                        } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                        }
                                                        Object[] modArgs = ArgPacker.pack(modulus);
                                                        Method modMethod = ArgPacker.resolveMethod(-1291482367505860924L, key);
                                                        try {
                                                            reduced = (BigInteger) modMethod.invoke(difference, modArgs);
                                                        } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                        }
                                                        try {
                                                            result = reduced;
                                                            // With keyLow positive and contexts null, reduced is
                                                            // compared with the field-5168 constant. A result of
                                                            // 0 or below returns the second no-argument method's
                                                            // result (id ending 0296); anything above returns
                                                            // the one-argument result method fed reduced.
                                                            if (keyLow <= 0) {
                                                                break resolved;
                                                            }
                                                            if (contexts != null) {
                                                                break reducedReady;
                                                            }
                                                            Object[] compareArgs = ArgPacker.pack(ArgPacker.resolveField(-1291662427356905168L, key).get(null));
                                                            Method compareMethod = ArgPacker.resolveMethod(-1708794480373281687L, key);
                                                            Object target = result;
                                                            try {
                                                                flag = (Integer) compareMethod.invoke(target, compareArgs);
                                                            } catch (InvocationTargetException invocation) {
                                                                throw invocation.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            throw passThrough(caught);
                                                        }
                                                    }
                                                    if (flag <= 0) {
                                                        Object[] args = ArgPacker.pack();
                                                        Method method = ArgPacker.resolveMethod(-1291894036879240296L, key);
                                                        try {
                                                            return (PrimeResult) method.invoke(null, args);
                                                        } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                        }
                                                    }
                                                    result = reduced;
                                                }
                                                Object[] args = ArgPacker.pack(result);
                                                Method method = ArgPacker.resolveMethod(-1291574183709981125L, key);
                                                try {
                                                    result = method.invoke(null, args);
                                                } catch (InvocationTargetException invocation) {
                                                    resultFailure = invocation;
                                                    throw resultFailure.getTargetException();
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (InvocationTargetException) null;
                                                }
                                                return (PrimeResult) result;
                                            } catch (InvocationTargetException invocation) {
                                                resultFailure = invocation;
                                            }
                                            throw resultFailure.getTargetException();
                                        }
                                        try {
                                            throw passThrough(loopError);
                                        } catch (IllegalArgumentException caught) {
                                            loopRethrown = caught;
                                        }
                                        throw passThrough(loopRethrown);
                                    }
                                }
                            }
                            try {
                                throw passThrough(pending);
                            } catch (IllegalArgumentException caught) {
                                rethrown = caught;
                            }
                            throw passThrough(rethrown);
                        }
                        // Reached through the end of probable or nextRound: the round counts, and
                        // with contexts null the next witness is drawn.
                        round++;
                    }
                    contextsCheck = contexts;
                }
                // A non-null contexts sets finished instead, so the inner loop moves to the
                // no-argument result.
                if (contextsCheck == null) {
                    continue testing;
                }
                finished = 1;
            }
            break;
        }
        // Reached only when the witness method threw; its own exception is rethrown.
        throw failure.getTargetException();
    }

    /**
     * Checks a BigInteger through two int-returning methods of it. On rejection it throws an
     * IllegalArgumentException whose message starts with name; otherwise it returns normally. A
     * positive key selects the full set of checks.
     */
    private static void validate(BigInteger value, long key, String name) throws Throwable {
        ApplicationContext[] contexts = PrimeResult.contexts();
        IllegalArgumentException failure;
        invalid: {
            IllegalArgumentException pending;
            IllegalArgumentException rethrown;
            failed: {
                BigInteger receiver;
                Object[] args;
                argsReady: {
                    try {
                        receiver = value;
                        args = contexts;
                        // With a positive key and contexts null, a null value is rejected before
                        // any call. A key of 0 or below skips that check and calls the first
                        // method with contexts as its argument array.
                        if (key <= 0L) {
                            break argsReady;
                        }
                        if (args == null) {
                            if (receiver == null) {
                                break invalid;
                            }
                            receiver = value;
                        }
                    } catch (IllegalArgumentException caught) {
                        throw passThrough(caught);
                    }
                    try {
                        // The first method takes no arguments, so an empty array is packed for it.
                        args = ArgPacker.pack();
                    } catch (IllegalArgumentException caught) {
                        pending = caught;
                        break failed;
                    }
                }
                int measured;
                int minimum;
                compared: {
                    try {
                        // measured is the first int from the value (method id ending 6239); below
                        // 1 it is rejected. A negative key or a non-null contexts jumps straight
                        // to the final test with minimum still 1.
                        Method method = ArgPacker.resolveMethod(-6165277061867706239L, key);
                        BigInteger target = receiver;
                        Object[] callArgs = args;
                        try {
                            measured = (Integer) method.invoke(target, callArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        minimum = 1;
                        if (key < 0L || contexts != null) {
                            break compared;
                        }
                        if (measured < minimum) {
                            break invalid;
                        }
                    } catch (IllegalArgumentException caught) {
                        pending = caught;
                        break failed;
                    }
                    try {
                        Object[] emptyArgs = ArgPacker.pack();
                        // Second check: the int that method id ending 9077 returns for value must
                        // be at least 2.
                        Method method = ArgPacker.resolveMethod(-5950300697969923077L, key);
                        try {
                            measured = (Integer) method.invoke(value, emptyArgs);
                            minimum = 2;
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    } catch (IllegalArgumentException caught) {
                        rethrown = caught;
                        throw passThrough(rethrown);
                    }
                }
                try {
                    // Both paths meet here: a measured value below minimum jumps to the exception,
                    // and anything else returns.
                    if (measured < minimum) {
                        break invalid;
                    }
                    return;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                    throw passThrough(failure);
                }
            }
            try {
                throw passThrough(pending);
            } catch (IllegalArgumentException caught) {
                rethrown = caught;
            }
            throw passThrough(rethrown);
        }
        try {
            // The message is name followed by a suffix that decode unpacks with the given key; a
            // null name appears as the text null.
            throw new IllegalArgumentException("" + name + decode(2022803310 + 3746, 2022803310 + 15289, (int) key));
        } catch (IllegalArgumentException caught) {
            failure = caught;
        }
        throw passThrough(failure);
    }

    /**
     * Returns its argument unchanged. Callers write throw passThrough(e), so the thrown exception
     * is the same object that was caught.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException error) {
        return error;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decode(int id, int salt, int key) {
        // slot is the low 16 bits of id ^ key ^ 0x3818, so it can be as large as 65535, yet both
        // tables hold four entries. Callers must pass an id and key that combine to 0 to 3; a
        // larger slot throws ArrayIndexOutOfBoundsException. Example: id ^ key equal to 0x3819
        // gives slot 1.
        int slot = (id ^ key ^ 0x3818) & 0xffff;
        // Each entry is unpacked once. Later calls for the same slot return the cached string
        // without using salt.
        if (DECODED_STRINGS[slot] == null) {
            // toCharArray returns a copy, so the in-place unpacking below leaves ENCODED_STRINGS
            // unchanged.
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int offset;
            // The low byte of the first stored character selects the shift through this 256-way
            // table; the default covers the value 255.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 43;
                    break;
                case 1:
                    offset = 26;
                    break;
                case 2:
                    offset = 167;
                    break;
                case 3:
                    offset = 64;
                    break;
                case 4:
                    offset = 196;
                    break;
                case 5:
                    offset = 72;
                    break;
                case 6:
                    offset = 174;
                    break;
                case 7:
                    offset = 206;
                    break;
                case 8:
                    offset = 49;
                    break;
                case 9:
                    offset = 50;
                    break;
                case 10:
                    offset = 201;
                    break;
                case 11:
                    offset = 39;
                    break;
                case 12:
                    offset = 94;
                    break;
                case 13:
                    offset = 144;
                    break;
                case 14:
                    offset = 251;
                    break;
                case 15:
                    offset = 54;
                    break;
                case 16:
                    offset = 213;
                    break;
                case 17:
                    offset = 73;
                    break;
                case 18:
                    offset = 46;
                    break;
                case 19:
                    offset = 233;
                    break;
                case 20:
                    offset = 92;
                    break;
                case 21:
                    offset = 61;
                    break;
                case 22:
                    offset = 249;
                    break;
                case 23:
                    offset = 3;
                    break;
                case 24:
                    offset = 16;
                    break;
                case 25:
                    offset = 22;
                    break;
                case 26:
                    offset = 191;
                    break;
                case 27:
                    offset = 9;
                    break;
                case 28:
                    offset = 199;
                    break;
                case 29:
                    offset = 130;
                    break;
                case 30:
                    offset = 235;
                    break;
                case 31:
                    offset = 87;
                    break;
                case 32:
                    offset = 229;
                    break;
                case 33:
                    offset = 242;
                    break;
                case 34:
                    offset = 38;
                    break;
                case 35:
                    offset = 212;
                    break;
                case 36:
                    offset = 179;
                    break;
                case 37:
                    offset = 155;
                    break;
                case 38:
                    offset = 246;
                    break;
                case 39:
                    offset = 210;
                    break;
                case 40:
                    offset = 250;
                    break;
                case 41:
                    offset = 101;
                    break;
                case 42:
                    offset = 82;
                    break;
                case 43:
                    offset = 170;
                    break;
                case 44:
                    offset = 123;
                    break;
                case 45:
                    offset = 24;
                    break;
                case 46:
                    offset = 107;
                    break;
                case 47:
                    offset = 141;
                    break;
                case 48:
                    offset = 44;
                    break;
                case 49:
                    offset = 193;
                    break;
                case 50:
                    offset = 220;
                    break;
                case 51:
                    offset = 136;
                    break;
                case 52:
                    offset = 28;
                    break;
                case 53:
                    offset = 91;
                    break;
                case 54:
                    offset = 149;
                    break;
                case 55:
                    offset = 152;
                    break;
                case 56:
                    offset = 244;
                    break;
                case 57:
                    offset = 187;
                    break;
                case 58:
                    offset = 116;
                    break;
                case 59:
                    offset = 128;
                    break;
                case 60:
                    offset = 202;
                    break;
                case 61:
                    offset = 185;
                    break;
                case 62:
                    offset = 102;
                    break;
                case 63:
                    offset = 34;
                    break;
                case 64:
                    offset = 103;
                    break;
                case 65:
                    offset = 52;
                    break;
                case 66:
                    offset = 255;
                    break;
                case 67:
                    offset = 115;
                    break;
                case 68:
                    offset = 110;
                    break;
                case 69:
                    offset = 69;
                    break;
                case 70:
                    offset = 239;
                    break;
                case 71:
                    offset = 83;
                    break;
                case 72:
                    offset = 78;
                    break;
                case 73:
                    offset = 127;
                    break;
                case 74:
                    offset = 204;
                    break;
                case 75:
                    offset = 159;
                    break;
                case 76:
                    offset = 139;
                    break;
                case 77:
                    offset = 151;
                    break;
                case 78:
                    offset = 197;
                    break;
                case 79:
                    offset = 42;
                    break;
                case 80:
                    offset = 0;
                    break;
                case 81:
                    offset = 227;
                    break;
                case 82:
                    offset = 253;
                    break;
                case 83:
                    offset = 2;
                    break;
                case 84:
                    offset = 182;
                    break;
                case 85:
                    offset = 13;
                    break;
                case 86:
                    offset = 29;
                    break;
                case 87:
                    offset = 121;
                    break;
                case 88:
                    offset = 238;
                    break;
                case 89:
                    offset = 1;
                    break;
                case 90:
                    offset = 6;
                    break;
                case 91:
                    offset = 57;
                    break;
                case 92:
                    offset = 85;
                    break;
                case 93:
                    offset = 168;
                    break;
                case 94:
                    offset = 254;
                    break;
                case 95:
                    offset = 160;
                    break;
                case 96:
                    offset = 113;
                    break;
                case 97:
                    offset = 100;
                    break;
                case 98:
                    offset = 59;
                    break;
                case 99:
                    offset = 119;
                    break;
                case 100:
                    offset = 134;
                    break;
                case 101:
                    offset = 84;
                    break;
                case 102:
                    offset = 243;
                    break;
                case 103:
                    offset = 153;
                    break;
                case 104:
                    offset = 221;
                    break;
                case 105:
                    offset = 88;
                    break;
                case 106:
                    offset = 163;
                    break;
                case 107:
                    offset = 189;
                    break;
                case 108:
                    offset = 175;
                    break;
                case 109:
                    offset = 158;
                    break;
                case 110:
                    offset = 161;
                    break;
                case 111:
                    offset = 125;
                    break;
                case 112:
                    offset = 4;
                    break;
                case 113:
                    offset = 241;
                    break;
                case 114:
                    offset = 112;
                    break;
                case 115:
                    offset = 47;
                    break;
                case 116:
                    offset = 165;
                    break;
                case 117:
                    offset = 211;
                    break;
                case 118:
                    offset = 219;
                    break;
                case 119:
                    offset = 15;
                    break;
                case 120:
                    offset = 37;
                    break;
                case 121:
                    offset = 131;
                    break;
                case 122:
                    offset = 178;
                    break;
                case 123:
                    offset = 74;
                    break;
                case 124:
                    offset = 133;
                    break;
                case 125:
                    offset = 188;
                    break;
                case 126:
                    offset = 252;
                    break;
                case 127:
                    offset = 106;
                    break;
                case 128:
                    offset = 108;
                    break;
                case 129:
                    offset = 109;
                    break;
                case 130:
                    offset = 86;
                    break;
                case 131:
                    offset = 245;
                    break;
                case 132:
                    offset = 79;
                    break;
                case 133:
                    offset = 228;
                    break;
                case 134:
                    offset = 124;
                    break;
                case 135:
                    offset = 126;
                    break;
                case 136:
                    offset = 11;
                    break;
                case 137:
                    offset = 143;
                    break;
                case 138:
                    offset = 18;
                    break;
                case 139:
                    offset = 7;
                    break;
                case 140:
                    offset = 65;
                    break;
                case 141:
                    offset = 145;
                    break;
                case 142:
                    offset = 205;
                    break;
                case 143:
                    offset = 234;
                    break;
                case 144:
                    offset = 217;
                    break;
                case 145:
                    offset = 58;
                    break;
                case 146:
                    offset = 226;
                    break;
                case 147:
                    offset = 148;
                    break;
                case 148:
                    offset = 23;
                    break;
                case 149:
                    offset = 89;
                    break;
                case 150:
                    offset = 247;
                    break;
                case 151:
                    offset = 177;
                    break;
                case 152:
                    offset = 53;
                    break;
                case 153:
                    offset = 198;
                    break;
                case 154:
                    offset = 93;
                    break;
                case 155:
                    offset = 132;
                    break;
                case 156:
                    offset = 105;
                    break;
                case 157:
                    offset = 45;
                    break;
                case 158:
                    offset = 192;
                    break;
                case 159:
                    offset = 111;
                    break;
                case 160:
                    offset = 248;
                    break;
                case 161:
                    offset = 176;
                    break;
                case 162:
                    offset = 232;
                    break;
                case 163:
                    offset = 184;
                    break;
                case 164:
                    offset = 98;
                    break;
                case 165:
                    offset = 32;
                    break;
                case 166:
                    offset = 214;
                    break;
                case 167:
                    offset = 40;
                    break;
                case 168:
                    offset = 76;
                    break;
                case 169:
                    offset = 173;
                    break;
                case 170:
                    offset = 31;
                    break;
                case 171:
                    offset = 237;
                    break;
                case 172:
                    offset = 8;
                    break;
                case 173:
                    offset = 138;
                    break;
                case 174:
                    offset = 129;
                    break;
                case 175:
                    offset = 90;
                    break;
                case 176:
                    offset = 104;
                    break;
                case 177:
                    offset = 71;
                    break;
                case 178:
                    offset = 180;
                    break;
                case 179:
                    offset = 223;
                    break;
                case 180:
                    offset = 77;
                    break;
                case 181:
                    offset = 60;
                    break;
                case 182:
                    offset = 41;
                    break;
                case 183:
                    offset = 146;
                    break;
                case 184:
                    offset = 14;
                    break;
                case 185:
                    offset = 118;
                    break;
                case 186:
                    offset = 35;
                    break;
                case 187:
                    offset = 135;
                    break;
                case 188:
                    offset = 63;
                    break;
                case 189:
                    offset = 36;
                    break;
                case 190:
                    offset = 240;
                    break;
                case 191:
                    offset = 236;
                    break;
                case 192:
                    offset = 200;
                    break;
                case 193:
                    offset = 70;
                    break;
                case 194:
                    offset = 96;
                    break;
                case 195:
                    offset = 21;
                    break;
                case 196:
                    offset = 222;
                    break;
                case 197:
                    offset = 56;
                    break;
                case 198:
                    offset = 156;
                    break;
                case 199:
                    offset = 17;
                    break;
                case 200:
                    offset = 120;
                    break;
                case 201:
                    offset = 48;
                    break;
                case 202:
                    offset = 117;
                    break;
                case 203:
                    offset = 231;
                    break;
                case 204:
                    offset = 30;
                    break;
                case 205:
                    offset = 114;
                    break;
                case 206:
                    offset = 190;
                    break;
                case 207:
                    offset = 169;
                    break;
                case 208:
                    offset = 68;
                    break;
                case 209:
                    offset = 157;
                    break;
                case 210:
                    offset = 33;
                    break;
                case 211:
                    offset = 99;
                    break;
                case 212:
                    offset = 97;
                    break;
                case 213:
                    offset = 62;
                    break;
                case 214:
                    offset = 195;
                    break;
                case 215:
                    offset = 230;
                    break;
                case 216:
                    offset = 75;
                    break;
                case 217:
                    offset = 225;
                    break;
                case 218:
                    offset = 164;
                    break;
                case 219:
                    offset = 216;
                    break;
                case 220:
                    offset = 55;
                    break;
                case 221:
                    offset = 186;
                    break;
                case 222:
                    offset = 166;
                    break;
                case 223:
                    offset = 162;
                    break;
                case 224:
                    offset = 208;
                    break;
                case 225:
                    offset = 183;
                    break;
                case 226:
                    offset = 154;
                    break;
                case 227:
                    offset = 215;
                    break;
                case 228:
                    offset = 137;
                    break;
                case 229:
                    offset = 19;
                    break;
                case 230:
                    offset = 66;
                    break;
                case 231:
                    offset = 207;
                    break;
                case 232:
                    offset = 20;
                    break;
                case 233:
                    offset = 25;
                    break;
                case 234:
                    offset = 27;
                    break;
                case 235:
                    offset = 224;
                    break;
                case 236:
                    offset = 122;
                    break;
                case 237:
                    offset = 67;
                    break;
                case 238:
                    offset = 51;
                    break;
                case 239:
                    offset = 194;
                    break;
                case 240:
                    offset = 12;
                    break;
                case 241:
                    offset = 150;
                    break;
                case 242:
                    offset = 218;
                    break;
                case 243:
                    offset = 10;
                    break;
                case 244:
                    offset = 5;
                    break;
                case 245:
                    offset = 209;
                    break;
                case 246:
                    offset = 80;
                    break;
                case 247:
                    offset = 172;
                    break;
                case 248:
                    offset = 95;
                    break;
                case 249:
                    offset = 181;
                    break;
                case 250:
                    offset = 81;
                    break;
                case 251:
                    offset = 147;
                    break;
                case 252:
                    offset = 203;
                    break;
                case 253:
                    offset = 140;
                    break;
                case 254:
                    offset = 171;
                    break;
                default:
                    offset = 142;
                    break;
            }
            int shift = offset;
            int combined;
            // Two 8-bit masks come from salt ^ key: bits 0 to 7 for even positions and bits 8 to
            // 15 for odd positions, each lowered by shift and wrapped into 0 to 255. Example: low
            // 16 bits 0x1234 and shift 43 give evenMask 52 - 43 = 9 and oddMask 18 - 43 + 256 =
            // 231.
            int evenMask = ((combined = salt ^ key) & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((combined & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions use separate masks, and each mask is updated after it is
            // used.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int current = pos;
                char ch = chars[current];
                if (parity == 0) {
                    chars[current] = (char) (ch ^ evenMask);
                    // The mask is rotated right by 3 within 8 bits and mixed with the character
                    // just unpacked, so each output depends on every earlier output of the same
                    // parity. Example: mask 9 (00001001) rotates to 33 (00100001) before the XOR.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[current] = (char) (ch ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[pos]) & 0xff;
                }
            }
            // The interned result is stored, so later calls with this slot return the same
            // instance.
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as
        // is, checked or not. The declared RuntimeException return type only lets callers write
        // throw sneakyThrow(e) to end the code path.
        throw (T) thrown;
    }
}
