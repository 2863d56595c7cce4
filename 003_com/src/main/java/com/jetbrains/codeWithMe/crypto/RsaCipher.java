package com.jetbrains.codeWithMe.crypto;

import com.intellij.ide.flow.ApplicationContext;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.shared.vendor.security.crypto.core.CipherMode;
import com.jetbrains.shared.vendor.security.crypto.core.TicketRequestException;
import com.jetbrains.shared.vendor.security.crypto.core.TicketSource;
import com.jetbrains.shared.vendor.security.crypto.core.constraints.CipherProperties;
import com.jetbrains.shared.vendor.security.crypto.core.params.RsaCrtKey;
import com.jetbrains.shared.vendor.security.crypto.core.params.RsaKey;
import com.jetbrains.shared.vendor.security.crypto.core.params.TicketSourceWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class RsaCipher {
    private boolean initialized;
    private RsaKey key;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table read by decodeString.
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int position = -1;
        int seed = 109;
        boolean secondPhase = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 24;
                        break;
                    case 2:
                        mask = 91;
                        break;
                    case 3:
                        mask = 46;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPhase) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u001f';
            position = -1;
            seed = 39;
            secondPhase = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[4];
    }

    // Fields and methods are reached through ArgPacker handles selected by per-call tokens.
    public void initialize(boolean encrypting, TicketSource source, long token) throws Throwable {
        long unwrapToken = token ^ 0xc83bd30bbf3L;
        int unwrapHigh = (int) (unwrapToken >>> 48);
        int unwrapMid = (int) (unwrapToken << 16 >>> 48);
        int unwrapLow = (int) (unwrapToken << 32 >>> 32);
        long valueToken = token ^ 0x5236d3f2a09fL;
        long strengthToken = token ^ 0x3de94f2291f9L;
        int strengthHigh = (int) (strengthToken >>> 48);
        int strengthMid = (int) (strengthToken << 16 >>> 48);
        int strengthLow = (int) (strengthToken << 32 >>> 32);
        long privateToken = token ^ 0x1f2d1ba217b4L;
        long modeToken = token ^ 0x6d78a9381809L;
        long propertiesToken = token ^ 0x594619efa1d1L;
        long checkToken = token ^ 0x7c86c9d79c6cL;
        int flow = FlowState.primary();
        int strength;
        measured: {
            unwrapped: {
                try {
                    strength = source instanceof TicketSourceWrapper ? 1 : 0;
                    if (flow != 0) {
                        break measured;
                    }
                    if (strength == 0) {
                        break unwrapped;
                    }
                } catch (TicketRequestException ex) {
                    throw wrapException(ex);
                }
                TicketSourceWrapper wrapper = (TicketSourceWrapper) source;
                Object[] unwrapArgs = ArgPacker.pack((char) unwrapHigh, (short) unwrapMid, unwrapLow);
                Method unwrapMethod = ArgPacker.resolveMethod(8373828069459167191L, token);
                try {
                    source = (TicketSource) unwrapMethod.invoke(wrapper, unwrapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ArgPacker.resolveField(8400834245921763427L, token).setBoolean(this, encrypting);
            RsaKey rsaKey = (RsaKey) source;
            ArgPacker.resolveField(8400947592654763674L, token).set(this, rsaKey);
            Object keyObject = ArgPacker.resolveField(8400947592654763674L, token).get(this);
            Object[] valueArgs = ArgPacker.pack(valueToken);
            Method valueMethod = ArgPacker.resolveMethod(8400827595418805604L, token);
            Object keyValue;
            try {
                keyValue = valueMethod.invoke(keyObject, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] strengthArgs = ArgPacker.pack((char) strengthHigh, (short) strengthMid, keyValue, strengthLow);
            Method strengthMethod = ArgPacker.resolveMethod(8399738387383573807L, token);
            try {
                strength = (Integer) strengthMethod.invoke(null, strengthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        int bits = strength;
        Object currentKey = ArgPacker.resolveField(8400947592654763674L, token).get(this);
        Object[] privateArgs = ArgPacker.pack(privateToken);
        Method privateMethod = ArgPacker.resolveMethod(8373928934026673884L, token);
        boolean isPrivate;
        try {
            isPrivate = (Boolean) privateMethod.invoke(currentKey, privateArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] modeArgs = ArgPacker.pack(isPrivate, encrypting, modeToken);
        Method modeMethod = ArgPacker.resolveMethod(8399810795484537768L, token);
        CipherMode mode;
        try {
            mode = (CipherMode) modeMethod.invoke(this, modeArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] checkArgs = ArgPacker.pack(new CipherProperties(decodeString(-390457530 - -23222,
                -390457530 - 3508, (int) token), bits, propertiesToken,
                (RsaKey) ArgPacker.resolveField(8400947592654763674L, token).get(this), mode), checkToken);
        Method checkMethod = ArgPacker.resolveMethod(8399649357104719349L, token);
        try {
            checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        if (ApplicationContext.getState() == null) {
            flow++;
            FlowState.update(flow);
        }
    }

    public int byteLength(char tokenHigh, short tokenMid, int tokenLow) throws Throwable {
        long token = (long) tokenHigh << 48 | (long) tokenMid << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
        long valueToken = token ^ 0xda1ee2fb188L;
        int flow = FlowState.primary();
        Object keyObject = ArgPacker.resolveField(7314257855907964813L, token).get(this);
        Object[] valueArgs = ArgPacker.pack(valueToken);
        Method valueMethod = ArgPacker.resolveMethod(7314659053246985331L, token);
        Object keyValue;
        try {
            keyValue = valueMethod.invoke(keyObject, valueArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] lengthArgs = ArgPacker.pack();
        Method lengthMethod = ArgPacker.resolveMethod(7078572851380921515L, token);
        int bitLength;
        try {
            bitLength = (Integer) lengthMethod.invoke(keyValue, lengthArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int result;
        full: {
            TicketRequestException failure;
            try {
                result = ArgPacker.resolveField(7314582104862843252L, token).getBoolean(this) ? 1 : 0;
                if (flow != 0) {
                    return result;
                }
                if (result == 0) {
                    break full;
                }
            } catch (TicketRequestException ex) {
                try {
                    throw wrapException(ex);
                } catch (TicketRequestException again) {
                    failure = again;
                    throw wrapException(failure);
                }
            }
            try {
                return (bitLength + 7) / 8 - 1;
            } catch (TicketRequestException ex) {
                failure = ex;
            }
            throw wrapException(failure);
        }
        result = (bitLength + 7) / 8;
        return result;
    }

    public int byteSize(long token) throws Throwable {
        long valueToken = token ^ 0xfdc77af4dd9L;
        int flow = FlowState.secondary();
        Object keyObject = ArgPacker.resolveField(-7363257048932164644L, token).get(this);
        Object[] valueArgs = ArgPacker.pack(valueToken);
        Method valueMethod = ArgPacker.resolveMethod(-7362292635637037022L, token);
        Object keyValue;
        try {
            keyValue = valueMethod.invoke(keyObject, valueArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] lengthArgs = ArgPacker.pack();
        Method lengthMethod = ArgPacker.resolveMethod(-7030920576348169990L, token);
        int bitLength;
        try {
            bitLength = (Integer) lengthMethod.invoke(keyValue, lengthArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int result;
        reduced: {
            TicketRequestException failure;
            try {
                result = ArgPacker.resolveField(-7362365224058905307L, token).getBoolean(this) ? 1 : 0;
                if (flow == 0) {
                    return result;
                }
                if (result == 0) {
                    break reduced;
                }
            } catch (TicketRequestException ex) {
                try {
                    throw wrapException(ex);
                } catch (TicketRequestException again) {
                    failure = again;
                    throw wrapException(failure);
                }
            }
            try {
                return (bitLength + 7) / 8;
            } catch (TicketRequestException ex) {
                failure = ex;
            }
            throw wrapException(failure);
        }
        result = (bitLength + 7) / 8 - 1;
        return result;
    }

    public BigInteger toBigInteger(byte[] input, long token, int offset, int length) throws Throwable {
        long sizeToken = token ^ 0x6fc17df6823L;
        int sizeHigh = (int) (sizeToken >>> 48);
        int sizeMid = (int) (sizeToken << 16 >>> 48);
        int sizeLow = (int) (sizeToken << 32 >>> 32);
        long valueToken = token ^ 0xb5df9f0d9abL;
        int flow = FlowState.primary();
        TicketRequestException outerFailure;
        TicketRequestException lastFailure;
        outer: {
            TicketRequestException middleFailure;
            middle: {
                TicketRequestException innerFailure;
                inner: {
                    int current;
                    int limit;
                    sized: {
                        validated: {
                            measured: {
                                withinLimit: {
                                    TicketRequestException error;
                                    try {
                                        current = length;
                                        Object[] sizeArgs = ArgPacker.pack((char) sizeHigh, (short) sizeMid, sizeLow);
                                        Method sizeMethod = ArgPacker.resolveMethod(982135423626475495L, token);
                                        int size;
                                        try {
                                            size = (Integer) sizeMethod.invoke(this, sizeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        limit = size + 1;
                                        if (token < 0L || flow != 0) {
                                            break measured;
                                        }
                                        if (current <= limit) {
                                            break withinLimit;
                                        }
                                    } catch (TicketRequestException ex) {
                                        try {
                                            throw wrapException(ex);
                                        } catch (TicketRequestException again) {
                                            error = again;
                                            throw wrapException(error);
                                        }
                                    }
                                    try {
                                        throw new TicketRequestException(decodeString(-1028113080 - 13439, 1028113080 + 5026, (int) token));
                                    } catch (TicketRequestException ex) {
                                        error = ex;
                                    }
                                    throw wrapException(error);
                                }
                                try {
                                    current = length;
                                    int size = flow;
                                    if (token > 0L) {
                                        if (size != 0) {
                                            break validated;
                                        }
                                        Object[] sizeArgs = ArgPacker.pack((char) sizeHigh, (short) sizeMid, sizeLow);
                                        Method sizeMethod = ArgPacker.resolveMethod(982135423626475495L, token);
                                        try {
                                            size = (Integer) sizeMethod.invoke(this, sizeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    limit = size + 1;
                                } catch (TicketRequestException ex) {
                                    throw wrapException(ex);
                                }
                            }
                            lengthChecked: {
                                TicketRequestException error;
                                TicketRequestException rethrown;
                                failed: {
                                    try {
                                        if (token > 0L) {
                                            if (current != limit) {
                                                break lengthChecked;
                                            }
                                            current = ArgPacker.resolveField(982236994377091415L, token)
                                                    .getBoolean(this) ? 1 : 0;
                                            limit = flow;
                                        }
                                        if (token <= 0L) {
                                            break sized;
                                        }
                                        if (limit != 0) {
                                            break validated;
                                        }
                                    } catch (TicketRequestException ex) {
                                        try {
                                            throw wrapException(ex);
                                        } catch (TicketRequestException again) {
                                            error = again;
                                            break failed;
                                        }
                                    }
                                    try {
                                        try {
                                            if (current != 0) {
                                                break lengthChecked;
                                            }
                                        } catch (TicketRequestException ex) {
                                            error = ex;
                                            break failed;
                                        }
                                        throw new TicketRequestException(decodeString(-1028113080 - 13438, 1028113080 + 9634, (int) token));
                                    } catch (TicketRequestException ex) {
                                        rethrown = ex;
                                        throw wrapException(rethrown);
                                    }
                                }
                                try {
                                    throw wrapException(error);
                                } catch (TicketRequestException ex) {
                                    rethrown = ex;
                                }
                                throw wrapException(rethrown);
                            }
                            current = offset;
                        }
                        try {
                            limit = flow;
                        } catch (TicketRequestException ex) {
                            innerFailure = ex;
                            break inner;
                        }
                    }
                    byte[] block;
                    converted: {
                        direct: {
                            copy: {
                                sizing: {
                                    try {
                                        if (limit != 0) {
                                            break copy;
                                        }
                                        if (current != 0) {
                                            break sizing;
                                        }
                                    } catch (TicketRequestException ex) {
                                        innerFailure = ex;
                                        break inner;
                                    }
                                    try {
                                        try {
                                            current = length;
                                            if (flow != 0) {
                                                break copy;
                                            }
                                        } catch (TicketRequestException ex) {
                                            middleFailure = ex;
                                            break middle;
                                        }
                                        if (current == input.length) {
                                            break direct;
                                        }
                                    } catch (TicketRequestException ex) {
                                        outerFailure = ex;
                                        break outer;
                                    }
                                }
                                try {
                                    current = length;
                                } catch (TicketRequestException ex) {
                                    lastFailure = ex;
                                    throw wrapException(lastFailure);
                                }
                            }
                            block = new byte[current];
                            try {
                                Object[] copyArgs = ArgPacker.pack(input, offset, block, 0, length);
                                Method copyMethod = ArgPacker.resolveMethod(940506808820158468L, token);
                                try {
                                    copyMethod.invoke(null, copyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                int stateSize = flow;
                                if (token >= 0L) {
                                    if (stateSize == 0) {
                                        break converted;
                                    }
                                    stateSize = 3;
                                }
                                ApplicationContext.setState(new int[stateSize]);
                            } catch (TicketRequestException ex) {
                                throw wrapException(ex);
                            }
                        }
                        block = input;
                    }
                    BigInteger value = new BigInteger(1, block);
                    TicketRequestException rangeError;
                    try {
                        BigInteger result = value;
                        if (flow != 0) {
                            return result;
                        }
                        Object keyObject = ArgPacker.resolveField(982471056266514350L, token).get(this);
                        Object[] valueArgs = ArgPacker.pack(valueToken);
                        Method valueMethod = ArgPacker.resolveMethod(982318374597876816L, token);
                        Object keyValue;
                        try {
                            keyValue = valueMethod.invoke(keyObject, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] compareArgs = ArgPacker.pack(keyValue);
                        Method compareMethod = ArgPacker.resolveMethod(729036209676103230L, token);
                        BigInteger compared = result;
                        int comparison;
                        try {
                            comparison = (Integer) compareMethod.invoke(compared, compareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (comparison < 0) {
                            result = value;
                            return result;
                        }
                    } catch (TicketRequestException ex) {
                        try {
                            throw wrapException(ex);
                        } catch (TicketRequestException again) {
                            rangeError = again;
                            throw wrapException(rangeError);
                        }
                    }
                    try {
                        throw new TicketRequestException(decodeString(-1028113080 - 13438, 1028113080 + 9634, (int) token));
                    } catch (TicketRequestException ex) {
                        rangeError = ex;
                    }
                    throw wrapException(rangeError);
                }
                try {
                    throw wrapException(innerFailure);
                } catch (TicketRequestException ex) {
                    middleFailure = ex;
                }
            }
            try {
                throw wrapException(middleFailure);
            } catch (TicketRequestException ex) {
                outerFailure = ex;
            }
        }
        try {
            throw wrapException(outerFailure);
        } catch (TicketRequestException ex) {
            lastFailure = ex;
        }
        throw wrapException(lastFailure);
    }

    public byte[] toByteArray(char tokenHigh, BigInteger value, short tokenMid, int tokenLow) throws Throwable {
        long token = (long) tokenHigh << 48 | (long) tokenMid << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
        long sizeToken = token ^ 0x116b6fb00155L;
        int flow = FlowState.primary();
        Object[] bytesArgs = ArgPacker.pack();
        Method bytesMethod = ArgPacker.resolveMethod(-7455805133448397552L, token);
        byte[] bytes;
        try {
            bytes = (byte[]) bytesMethod.invoke(value, bytesArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int selector;
        int branch;
        TicketRequestException failure;
        decrypting: {
            skipped: {
                encrypting: {
                    TicketRequestException firstFailure;
                    TicketRequestException secondFailure;
                    failedFirst: {
                        TicketRequestException thirdFailure;
                        failedSecond: {
                            TicketRequestException fourthFailure;
                            failedThird: {
                                try {
                                    selector = ArgPacker.resolveField(-7456115188535157648L, token).getBoolean(this)
                                            ? 1 : 0;
                                    branch = flow;
                                    if (tokenMid <= 0) {
                                        break decrypting;
                                    }
                                    if (branch != 0) {
                                        break skipped;
                                    }
                                    if (selector == 0) {
                                        break encrypting;
                                    }
                                } catch (TicketRequestException ex) {
                                    try {
                                        throw wrapException(ex);
                                    } catch (TicketRequestException again) {
                                        fourthFailure = again;
                                        break failedThird;
                                    }
                                }
                                int leading;
                                int size;
                                byte[] result;
                                padCheck: {
                                    sizeCheck: {
                                        trimCheck: {
                                            try {
                                                try {
                                                    leading = bytes[0];
                                                    size = flow;
                                                    if (tokenHigh < '\0') {
                                                        break padCheck;
                                                    }
                                                    if (size != 0) {
                                                        break sizeCheck;
                                                    }
                                                } catch (TicketRequestException ex) {
                                                    fourthFailure = ex;
                                                    break failedThird;
                                                }
                                                if (leading != 0) {
                                                    break trimCheck;
                                                }
                                            } catch (TicketRequestException ex) {
                                                thirdFailure = ex;
                                                break failedSecond;
                                            }
                                            try {
                                                try {
                                                    leading = bytes.length;
                                                    Object[] sizeArgs = ArgPacker.pack(sizeToken);
                                                    Method sizeMethod = ArgPacker.resolveMethod(-7456541641912068009L,
                                                            token);
                                                    try {
                                                        size = (Integer) sizeMethod.invoke(this, sizeArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    if (flow != 0) {
                                                        break padCheck;
                                                    }
                                                } catch (TicketRequestException ex) {
                                                    firstFailure = ex;
                                                    break failedFirst;
                                                }
                                                if (leading <= size) {
                                                    break trimCheck;
                                                }
                                            } catch (TicketRequestException ex) {
                                                secondFailure = ex;
                                                throw wrapException(secondFailure);
                                            }
                                            byte[] trimmed = new byte[bytes.length - 1];
                                            Object[] copyArgs = ArgPacker.pack(bytes, 1, trimmed, 0, trimmed.length);
                                            Method copyMethod = ArgPacker.resolveMethod(-7482084133663914717L,
                                                    token);
                                            try {
                                                copyMethod.invoke(null, copyArgs);
                                                return trimmed;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                        try {
                                            result = bytes;
                                            if (flow != 0) {
                                                return result;
                                            }
                                            leading = result.length;
                                        } catch (TicketRequestException ex) {
                                            throw wrapException(ex);
                                        }
                                    }
                                    Object[] sizeArgs = ArgPacker.pack(sizeToken);
                                    Method sizeMethod = ArgPacker.resolveMethod(-7456541641912068009L, token);
                                    try {
                                        size = (Integer) sizeMethod.invoke(this, sizeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                if (leading < size) {
                                    Object[] sizeArgs = ArgPacker.pack(sizeToken);
                                    Method sizeMethod = ArgPacker.resolveMethod(-7456541641912068009L, token);
                                    int paddedSize;
                                    try {
                                        paddedSize = (Integer) sizeMethod.invoke(this, sizeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    byte[] padded = new byte[paddedSize];
                                    Object[] copyArgs = ArgPacker.pack(bytes, 0, padded,
                                            padded.length - bytes.length, bytes.length);
                                    Method copyMethod = ArgPacker.resolveMethod(-7482084133663914717L, token);
                                    try {
                                        copyMethod.invoke(null, copyArgs);
                                        return padded;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                result = bytes;
                                return result;
                            }
                            try {
                                throw wrapException(fourthFailure);
                            } catch (TicketRequestException ex) {
                                thirdFailure = ex;
                            }
                        }
                        try {
                            throw wrapException(thirdFailure);
                        } catch (TicketRequestException ex) {
                            firstFailure = ex;
                        }
                    }
                    try {
                        throw wrapException(firstFailure);
                    } catch (TicketRequestException ex) {
                        secondFailure = ex;
                    }
                    throw wrapException(secondFailure);
                }
                selector = bytes[0];
            }
            try {
                branch = flow;
            } catch (TicketRequestException ex) {
                failure = ex;
                throw wrapException(failure);
            }
        }
        byte[] output;
        done: {
            copyWhole: {
                TicketRequestException copyFailure;
                trimLeading: {
                    try {
                        if (branch != 0) {
                            break copyWhole;
                        }
                        if (selector != 0) {
                            break trimLeading;
                        }
                    } catch (TicketRequestException ex) {
                        failure = ex;
                        throw wrapException(failure);
                    }
                    output = new byte[bytes.length - 1];
                    try {
                        Object[] copyArgs = ArgPacker.pack(bytes, 1, output, 0, output.length);
                        Method copyMethod = ArgPacker.resolveMethod(-7482084133663914717L, token);
                        try {
                            copyMethod.invoke(null, copyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        selector = flow;
                        if (tokenHigh < '\0') {
                            break copyWhole;
                        }
                        if (selector == 0) {
                            break done;
                        }
                    } catch (TicketRequestException ex) {
                        copyFailure = ex;
                        throw wrapException(copyFailure);
                    }
                }
                try {
                    selector = bytes.length;
                    break copyWhole;
                } catch (TicketRequestException ex) {
                    copyFailure = ex;
                }
                throw wrapException(copyFailure);
            }
            output = new byte[selector];
            Object[] copyArgs = ArgPacker.pack(bytes, 0, output, 0, output.length);
            Method copyMethod = ArgPacker.resolveMethod(-7482084133663914717L, token);
            try {
                copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        Object[] clearArgs = ArgPacker.pack(bytes, (byte) 0);
        Method clearMethod = ArgPacker.resolveMethod(-7482898052774368094L, token);
        try {
            clearMethod.invoke(null, clearArgs);
            return output;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public BigInteger decryptBlock(BigInteger input, long token) throws Throwable {
        long checkExponentToken = token ^ 0x4ba77f2d54a8L;
        long firstFactorToken = token ^ 0x7b4589d6f762L;
        long secondFactorToken = token ^ 0x32cc6838b0dbL;
        int secondFactorHigh = (int) (secondFactorToken >>> 48);
        int secondFactorMid = (int) (secondFactorToken << 16 >>> 48);
        int secondFactorLow = (int) (secondFactorToken << 32 >>> 32);
        long firstExponentToken = token ^ 0x54b4046ba399L;
        long secondExponentToken = token ^ 0x6a4fe5464f9fL;
        int secondExponentHigh = (int) (secondExponentToken >>> 48);
        int secondExponentMid = (int) (secondExponentToken << 16 >>> 48);
        int secondExponentLow = (int) (secondExponentToken << 32 >>> 32);
        long coefficientToken = token ^ 0x1897d0884916L;
        long modulusToken = token ^ 0x3be13514bd14L;
        long exponentToken = token ^ 0x300fdfcf5eeeL;
        int flow = FlowState.primary();
        BigInteger result;
        plain: {
            RsaKey rsaKey;
            resolved: {
                TicketRequestException error;
                try {
                    rsaKey = (RsaKey) ArgPacker.resolveField(7574281086842841873L, token).get(this);
                    if (flow != 0) {
                        break resolved;
                    }
                    if (!(rsaKey instanceof RsaCrtKey)) {
                        break plain;
                    }
                } catch (TicketRequestException ex) {
                    try {
                        throw wrapException(ex);
                    } catch (TicketRequestException again) {
                        error = again;
                        throw wrapException(error);
                    }
                }
                try {
                    rsaKey = (RsaKey) ArgPacker.resolveField(7574281086842841873L, token).get(this);
                    break resolved;
                } catch (TicketRequestException ex) {
                    error = ex;
                }
                throw wrapException(error);
            }
            RsaCrtKey crtKey = (RsaCrtKey) rsaKey;
            Object[] checkExponentArgs = ArgPacker.pack(checkExponentToken);
            Method checkExponentMethod = ArgPacker.resolveMethod(7574455924462338635L, token);
            BigInteger checkExponent;
            try {
                checkExponent = (BigInteger) checkExponentMethod.invoke(crtKey, checkExponentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                result = checkExponent;
                if (flow != 0) {
                    return result;
                }
                if (result == null) {
                    break plain;
                }
            } catch (TicketRequestException ex) {
                throw wrapException(ex);
            }
            Object[] firstFactorArgs = ArgPacker.pack(firstFactorToken);
            Method firstFactorMethod = ArgPacker.resolveMethod(7574393085388912774L, token);
            BigInteger firstFactor;
            try {
                firstFactor = (BigInteger) firstFactorMethod.invoke(crtKey, firstFactorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondFactorArgs = ArgPacker.pack((char) secondFactorHigh, (short) secondFactorMid, secondFactorLow);
            Method secondFactorMethod = ArgPacker.resolveMethod(7574052167384440184L, token);
            BigInteger secondFactor;
            try {
                secondFactor = (BigInteger) secondFactorMethod.invoke(crtKey, secondFactorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstExponentArgs = ArgPacker.pack(firstExponentToken);
            Method firstExponentMethod = ArgPacker.resolveMethod(7573995552870659349L, token);
            BigInteger firstExponent;
            try {
                firstExponent = (BigInteger) firstExponentMethod.invoke(crtKey, firstExponentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondExponentArgs = ArgPacker.pack((char) secondExponentHigh, (short) secondExponentMid, secondExponentLow);
            Method secondExponentMethod = ArgPacker.resolveMethod(7574163865619913468L, token);
            BigInteger secondExponent;
            try {
                secondExponent = (BigInteger) secondExponentMethod.invoke(crtKey, secondExponentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] coefficientArgs = ArgPacker.pack(coefficientToken);
            Method coefficientMethod = ArgPacker.resolveMethod(7574101598921958139L, token);
            BigInteger coefficient;
            try {
                coefficient = (BigInteger) coefficientMethod.invoke(crtKey, coefficientArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstRemainderArgs = ArgPacker.pack(firstFactor);
            Method firstRemainderMethod = ArgPacker.resolveMethod(7573767857665657901L, token);
            Object firstRemainder;
            try {
                firstRemainder = firstRemainderMethod.invoke(input, firstRemainderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstPowerArgs = ArgPacker.pack(firstExponent, firstFactor);
            Method firstPowerMethod = ArgPacker.resolveMethod(7971516681828526731L, token);
            BigInteger firstResult;
            try {
                firstResult = (BigInteger) firstPowerMethod.invoke(firstRemainder, firstPowerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondRemainderArgs = ArgPacker.pack(secondFactor);
            Method secondRemainderMethod = ArgPacker.resolveMethod(7573767857665657901L, token);
            Object secondRemainder;
            try {
                secondRemainder = secondRemainderMethod.invoke(input, secondRemainderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondPowerArgs = ArgPacker.pack(secondExponent, secondFactor);
            Method secondPowerMethod = ArgPacker.resolveMethod(7971516681828526731L, token);
            BigInteger secondResult;
            try {
                secondResult = (BigInteger) secondPowerMethod.invoke(secondRemainder, secondPowerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] differenceArgs = ArgPacker.pack(secondResult);
            Method differenceMethod = ArgPacker.resolveMethod(7618451136116322077L, token);
            BigInteger difference;
            try {
                difference = (BigInteger) differenceMethod.invoke(firstResult, differenceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] scaleArgs = ArgPacker.pack(coefficient);
            Method scaleMethod = ArgPacker.resolveMethod(7971850264824535351L, token);
            BigInteger scaled;
            try {
                scaled = (BigInteger) scaleMethod.invoke(difference, scaleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] reduceArgs = ArgPacker.pack(firstFactor);
            Method reduceMethod = ArgPacker.resolveMethod(7971765603053994063L, token);
            BigInteger reduced;
            try {
                reduced = (BigInteger) reduceMethod.invoke(scaled, reduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] productArgs = ArgPacker.pack(secondFactor);
            Method productMethod = ArgPacker.resolveMethod(7971850264824535351L, token);
            Object product;
            try {
                product = productMethod.invoke(reduced, productArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] combineArgs = ArgPacker.pack(secondResult);
            Method combineMethod = ArgPacker.resolveMethod(7971627577828737121L, token);
            BigInteger combined;
            try {
                combined = (BigInteger) combineMethod.invoke(product, combineArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] modulusArgs = ArgPacker.pack(modulusToken);
            Method modulusMethod = ArgPacker.resolveMethod(7574726814130157807L, token);
            Object modulus;
            try {
                modulus = modulusMethod.invoke(crtKey, modulusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] verifyArgs = ArgPacker.pack(checkExponent, modulus);
            Method verifyMethod = ArgPacker.resolveMethod(7971516681828526731L, token);
            BigInteger verification;
            try {
                verification = (BigInteger) verifyMethod.invoke(combined, verifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            TicketRequestException error;
            try {
                Object outcome = verification;
                if (token >= 0L) {
                    if (flow != 0) {
                        return (BigInteger) outcome;
                    }
                    Object[] equalsArgs = ArgPacker.pack(input);
                    Method equalsMethod = ArgPacker.resolveMethod(7972168874151741782L, token);
                    Object target = outcome;
                    try {
                        outcome = equalsMethod.invoke(target, equalsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean matches = (Boolean) outcome;
                if (matches) {
                    outcome = combined;
                    return (BigInteger) outcome;
                }
            } catch (TicketRequestException ex) {
                try {
                    throw wrapException(ex);
                } catch (TicketRequestException again) {
                    error = again;
                    throw wrapException(error);
                }
            }
            try {
                throw new IllegalStateException(decodeString(240906660 + 31440, 240906660 + 31479, (int) token));
            } catch (TicketRequestException ex) {
                error = ex;
            }
            throw wrapException(error);
        }
        Object keyObject = ArgPacker.resolveField(7574281086842841873L, token).get(this);
        Object[] exponentArgs = ArgPacker.pack(exponentToken);
        Method exponentMethod = ArgPacker.resolveMethod(7573691625369344500L, token);
        Object exponent;
        try {
            exponent = exponentMethod.invoke(keyObject, exponentArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object modulusKey = ArgPacker.resolveField(7574281086842841873L, token).get(this);
        Object[] modulusArgs = ArgPacker.pack(modulusToken);
        Method modulusMethod = ArgPacker.resolveMethod(7574726814130157807L, token);
        Object modulus;
        try {
            modulus = modulusMethod.invoke(modulusKey, modulusArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] powerArgs = ArgPacker.pack(exponent, modulus);
        Method powerMethod = ArgPacker.resolveMethod(7971516681828526731L, token);
        try {
            result = (BigInteger) powerMethod.invoke(input, powerArgs);
            return result;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private CipherMode resolveMode(boolean isPrivate, boolean encrypting, long token) throws IllegalAccessException {
        int flow = FlowState.primary();
        boolean privateCheck;
        privateResolved: {
            privateRejected: {
                int branch;
                TicketRequestException error;
                privateTested: {
                    try {
                        privateCheck = isPrivate;
                        branch = flow;
                        if (token < 0L) {
                            break privateTested;
                        }
                        if (branch == 0) {
                            if (!privateCheck) {
                                break privateRejected;
                            }
                            privateCheck = encrypting;
                        }
                    } catch (TicketRequestException ex) {
                        throw wrapException(ex);
                    }
                    try {
                        branch = flow;
                    } catch (TicketRequestException ex) {
                        error = ex;
                        throw wrapException(error);
                    }
                }
                try {
                    if (branch != 0) {
                        break privateResolved;
                    }
                    if (!privateCheck) {
                        break privateRejected;
                    }
                    privateCheck = true;
                    break privateResolved;
                } catch (TicketRequestException ex) {
                    error = ex;
                }
                throw wrapException(error);
            }
            privateCheck = false;
        }
        boolean privateEncrypting = privateCheck;
        boolean publicCheck;
        publicResolved: {
            publicRejected: {
                int branch;
                TicketRequestException error;
                publicTested: {
                    try {
                        publicCheck = isPrivate;
                        branch = flow;
                        if (token < 0L) {
                            break publicTested;
                        }
                        if (branch == 0) {
                            if (publicCheck) {
                                break publicRejected;
                            }
                            publicCheck = encrypting;
                        }
                    } catch (TicketRequestException ex) {
                        throw wrapException(ex);
                    }
                    try {
                        branch = flow;
                    } catch (TicketRequestException ex) {
                        error = ex;
                        throw wrapException(error);
                    }
                }
                try {
                    if (branch != 0) {
                        break publicResolved;
                    }
                    if (!publicCheck) {
                        break publicRejected;
                    }
                    publicCheck = true;
                    break publicResolved;
                } catch (TicketRequestException ex) {
                    error = ex;
                }
                throw wrapException(error);
            }
            publicCheck = false;
        }
        boolean publicEncrypting = publicCheck;
        boolean decryptCheck;
        decryptResolved: {
            decryptRejected: {
                int branch;
                TicketRequestException error;
                decryptTested: {
                    try {
                        decryptCheck = isPrivate;
                        branch = flow;
                        if (token <= 0L) {
                            break decryptTested;
                        }
                        if (branch == 0) {
                            if (decryptCheck) {
                                break decryptRejected;
                            }
                            decryptCheck = encrypting;
                        }
                    } catch (TicketRequestException ex) {
                        throw wrapException(ex);
                    }
                    try {
                        branch = flow;
                    } catch (TicketRequestException ex) {
                        error = ex;
                        throw wrapException(error);
                    }
                }
                try {
                    if (branch != 0) {
                        break decryptResolved;
                    }
                    if (decryptCheck) {
                        break decryptRejected;
                    }
                    decryptCheck = true;
                    break decryptResolved;
                } catch (TicketRequestException ex) {
                    error = ex;
                }
                throw wrapException(error);
            }
            decryptCheck = false;
        }
        boolean publicDecrypting = decryptCheck;
        boolean selected;
        chosen: {
            TicketRequestException error;
            TicketRequestException rethrown;
            failed: {
                int branch;
                secondTested: {
                    afterFirst: {
                        firstTested: {
                            TicketRequestException firstError;
                            try {
                                selected = privateEncrypting;
                                branch = flow;
                                if (token <= 0L) {
                                    break secondTested;
                                }
                                if (branch != 0) {
                                    break afterFirst;
                                }
                                if (!selected) {
                                    break firstTested;
                                }
                            } catch (TicketRequestException ex) {
                                try {
                                    throw wrapException(ex);
                                } catch (TicketRequestException again) {
                                    firstError = again;
                                    throw wrapException(firstError);
                                }
                            }
                            try {
                                return (CipherMode) ArgPacker.resolveField(7825090835446268324L, token).get(null);
                            } catch (TicketRequestException ex) {
                                firstError = ex;
                            }
                            throw wrapException(firstError);
                        }
                        selected = publicEncrypting;
                    }
                    try {
                        if (token < 0L) {
                            break chosen;
                        }
                        branch = flow;
                    } catch (TicketRequestException ex) {
                        error = ex;
                        break failed;
                    }
                }
                try {
                    if (branch != 0) {
                        break chosen;
                    }
                    if (!selected) {
                        selected = publicDecrypting;
                        break chosen;
                    }
                } catch (TicketRequestException ex) {
                    error = ex;
                    break failed;
                }
                try {
                    return (CipherMode) ArgPacker.resolveField(7825509329191405585L, token).get(null);
                } catch (TicketRequestException ex) {
                    rethrown = ex;
                    throw wrapException(rethrown);
                }
            }
            try {
                throw wrapException(error);
            } catch (TicketRequestException ex) {
                rethrown = ex;
            }
            throw wrapException(rethrown);
        }
        try {
            if (selected) {
                return (CipherMode) ArgPacker.resolveField(7825051002876336148L, token).get(null);
            }
        } catch (TicketRequestException ex) {
            throw wrapException(ex);
        }
        return (CipherMode) ArgPacker.resolveField(7825476262891100350L, token).get(null);
    }

    private static TicketRequestException wrapException(TicketRequestException exception) {
        return exception;
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decodeString(int index, int seed, int token) {
        int slot = (index ^ token ^ 0x1b0) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 224;
                    break;
                case 1:
                    shift = 74;
                    break;
                case 2:
                    shift = 102;
                    break;
                case 3:
                    shift = 211;
                    break;
                case 4:
                    shift = 167;
                    break;
                case 5:
                    shift = 248;
                    break;
                case 6:
                    shift = 63;
                    break;
                case 7:
                    shift = 90;
                    break;
                case 8:
                    shift = 118;
                    break;
                case 9:
                    shift = 160;
                    break;
                case 10:
                    shift = 24;
                    break;
                case 11:
                    shift = 122;
                    break;
                case 12:
                    shift = 57;
                    break;
                case 13:
                    shift = 25;
                    break;
                case 14:
                    shift = 114;
                    break;
                case 15:
                    shift = 226;
                    break;
                case 16:
                    shift = 140;
                    break;
                case 17:
                    shift = 128;
                    break;
                case 18:
                    shift = 241;
                    break;
                case 19:
                    shift = 45;
                    break;
                case 20:
                    shift = 123;
                    break;
                case 21:
                    shift = 205;
                    break;
                case 22:
                    shift = 31;
                    break;
                case 23:
                    shift = 89;
                    break;
                case 24:
                    shift = 176;
                    break;
                case 25:
                    shift = 250;
                    break;
                case 26:
                    shift = 53;
                    break;
                case 27:
                    shift = 183;
                    break;
                case 28:
                    shift = 222;
                    break;
                case 29:
                    shift = 239;
                    break;
                case 30:
                    shift = 71;
                    break;
                case 31:
                    shift = 158;
                    break;
                case 32:
                    shift = 105;
                    break;
                case 33:
                    shift = 73;
                    break;
                case 34:
                    shift = 67;
                    break;
                case 35:
                    shift = 181;
                    break;
                case 36:
                    shift = 151;
                    break;
                case 37:
                    shift = 110;
                    break;
                case 38:
                    shift = 217;
                    break;
                case 39:
                    shift = 206;
                    break;
                case 40:
                    shift = 173;
                    break;
                case 41:
                    shift = 236;
                    break;
                case 42:
                    shift = 213;
                    break;
                case 43:
                    shift = 46;
                    break;
                case 44:
                    shift = 77;
                    break;
                case 45:
                    shift = 94;
                    break;
                case 46:
                    shift = 39;
                    break;
                case 47:
                    shift = 201;
                    break;
                case 48:
                    shift = 124;
                    break;
                case 49:
                    shift = 40;
                    break;
                case 50:
                    shift = 50;
                    break;
                case 51:
                    shift = 41;
                    break;
                case 52:
                    shift = 134;
                    break;
                case 53:
                    shift = 157;
                    break;
                case 54:
                    shift = 79;
                    break;
                case 55:
                    shift = 180;
                    break;
                case 56:
                    shift = 111;
                    break;
                case 57:
                    shift = 210;
                    break;
                case 58:
                    shift = 69;
                    break;
                case 59:
                    shift = 75;
                    break;
                case 60:
                    shift = 233;
                    break;
                case 61:
                    shift = 147;
                    break;
                case 62:
                    shift = 18;
                    break;
                case 63:
                    shift = 126;
                    break;
                case 64:
                    shift = 144;
                    break;
                case 65:
                    shift = 26;
                    break;
                case 66:
                    shift = 87;
                    break;
                case 67:
                    shift = 86;
                    break;
                case 68:
                    shift = 60;
                    break;
                case 69:
                    shift = 13;
                    break;
                case 70:
                    shift = 1;
                    break;
                case 71:
                    shift = 184;
                    break;
                case 72:
                    shift = 197;
                    break;
                case 73:
                    shift = 28;
                    break;
                case 74:
                    shift = 14;
                    break;
                case 75:
                    shift = 4;
                    break;
                case 76:
                    shift = 133;
                    break;
                case 77:
                    shift = 91;
                    break;
                case 78:
                    shift = 116;
                    break;
                case 79:
                    shift = 220;
                    break;
                case 80:
                    shift = 200;
                    break;
                case 81:
                    shift = 172;
                    break;
                case 82:
                    shift = 246;
                    break;
                case 83:
                    shift = 191;
                    break;
                case 84:
                    shift = 106;
                    break;
                case 85:
                    shift = 196;
                    break;
                case 86:
                    shift = 155;
                    break;
                case 87:
                    shift = 55;
                    break;
                case 88:
                    shift = 212;
                    break;
                case 89:
                    shift = 76;
                    break;
                case 90:
                    shift = 38;
                    break;
                case 91:
                    shift = 15;
                    break;
                case 92:
                    shift = 223;
                    break;
                case 93:
                    shift = 251;
                    break;
                case 94:
                    shift = 83;
                    break;
                case 95:
                    shift = 7;
                    break;
                case 96:
                    shift = 59;
                    break;
                case 97:
                    shift = 120;
                    break;
                case 98:
                    shift = 127;
                    break;
                case 99:
                    shift = 96;
                    break;
                case 100:
                    shift = 252;
                    break;
                case 101:
                    shift = 185;
                    break;
                case 102:
                    shift = 204;
                    break;
                case 103:
                    shift = 168;
                    break;
                case 104:
                    shift = 129;
                    break;
                case 105:
                    shift = 104;
                    break;
                case 106:
                    shift = 214;
                    break;
                case 107:
                    shift = 56;
                    break;
                case 108:
                    shift = 32;
                    break;
                case 109:
                    shift = 48;
                    break;
                case 110:
                    shift = 54;
                    break;
                case 111:
                    shift = 192;
                    break;
                case 112:
                    shift = 148;
                    break;
                case 113:
                    shift = 253;
                    break;
                case 114:
                    shift = 238;
                    break;
                case 115:
                    shift = 125;
                    break;
                case 116:
                    shift = 182;
                    break;
                case 117:
                    shift = 209;
                    break;
                case 118:
                    shift = 171;
                    break;
                case 119:
                    shift = 177;
                    break;
                case 120:
                    shift = 8;
                    break;
                case 121:
                    shift = 34;
                    break;
                case 122:
                    shift = 255;
                    break;
                case 123:
                    shift = 51;
                    break;
                case 124:
                    shift = 82;
                    break;
                case 125:
                    shift = 240;
                    break;
                case 126:
                    shift = 117;
                    break;
                case 127:
                    shift = 219;
                    break;
                case 128:
                    shift = 132;
                    break;
                case 129:
                    shift = 103;
                    break;
                case 130:
                    shift = 187;
                    break;
                case 131:
                    shift = 119;
                    break;
                case 132:
                    shift = 202;
                    break;
                case 133:
                    shift = 19;
                    break;
                case 134:
                    shift = 108;
                    break;
                case 135:
                    shift = 6;
                    break;
                case 136:
                    shift = 2;
                    break;
                case 137:
                    shift = 249;
                    break;
                case 138:
                    shift = 235;
                    break;
                case 139:
                    shift = 243;
                    break;
                case 140:
                    shift = 109;
                    break;
                case 141:
                    shift = 161;
                    break;
                case 142:
                    shift = 163;
                    break;
                case 143:
                    shift = 10;
                    break;
                case 144:
                    shift = 20;
                    break;
                case 145:
                    shift = 143;
                    break;
                case 146:
                    shift = 225;
                    break;
                case 147:
                    shift = 95;
                    break;
                case 148:
                    shift = 84;
                    break;
                case 149:
                    shift = 164;
                    break;
                case 150:
                    shift = 107;
                    break;
                case 151:
                    shift = 131;
                    break;
                case 152:
                    shift = 242;
                    break;
                case 153:
                    shift = 218;
                    break;
                case 154:
                    shift = 186;
                    break;
                case 155:
                    shift = 141;
                    break;
                case 156:
                    shift = 17;
                    break;
                case 157:
                    shift = 193;
                    break;
                case 158:
                    shift = 52;
                    break;
                case 159:
                    shift = 12;
                    break;
                case 160:
                    shift = 199;
                    break;
                case 161:
                    shift = 178;
                    break;
                case 162:
                    shift = 175;
                    break;
                case 163:
                    shift = 169;
                    break;
                case 164:
                    shift = 9;
                    break;
                case 165:
                    shift = 29;
                    break;
                case 166:
                    shift = 27;
                    break;
                case 167:
                    shift = 165;
                    break;
                case 168:
                    shift = 139;
                    break;
                case 169:
                    shift = 30;
                    break;
                case 170:
                    shift = 254;
                    break;
                case 171:
                    shift = 194;
                    break;
                case 172:
                    shift = 156;
                    break;
                case 173:
                    shift = 100;
                    break;
                case 174:
                    shift = 88;
                    break;
                case 175:
                    shift = 92;
                    break;
                case 176:
                    shift = 229;
                    break;
                case 177:
                    shift = 121;
                    break;
                case 178:
                    shift = 37;
                    break;
                case 179:
                    shift = 227;
                    break;
                case 180:
                    shift = 85;
                    break;
                case 181:
                    shift = 3;
                    break;
                case 182:
                    shift = 64;
                    break;
                case 183:
                    shift = 166;
                    break;
                case 184:
                    shift = 33;
                    break;
                case 185:
                    shift = 138;
                    break;
                case 186:
                    shift = 70;
                    break;
                case 187:
                    shift = 72;
                    break;
                case 188:
                    shift = 230;
                    break;
                case 189:
                    shift = 49;
                    break;
                case 190:
                    shift = 113;
                    break;
                case 191:
                    shift = 22;
                    break;
                case 192:
                    shift = 112;
                    break;
                case 193:
                    shift = 68;
                    break;
                case 194:
                    shift = 130;
                    break;
                case 195:
                    shift = 162;
                    break;
                case 196:
                    shift = 146;
                    break;
                case 197:
                    shift = 61;
                    break;
                case 198:
                    shift = 35;
                    break;
                case 199:
                    shift = 99;
                    break;
                case 200:
                    shift = 136;
                    break;
                case 201:
                    shift = 23;
                    break;
                case 202:
                    shift = 231;
                    break;
                case 203:
                    shift = 101;
                    break;
                case 204:
                    shift = 245;
                    break;
                case 205:
                    shift = 234;
                    break;
                case 206:
                    shift = 80;
                    break;
                case 207:
                    shift = 228;
                    break;
                case 208:
                    shift = 198;
                    break;
                case 209:
                    shift = 247;
                    break;
                case 210:
                    shift = 36;
                    break;
                case 211:
                    shift = 42;
                    break;
                case 212:
                    shift = 66;
                    break;
                case 213:
                    shift = 221;
                    break;
                case 214:
                    shift = 232;
                    break;
                case 215:
                    shift = 47;
                    break;
                case 216:
                    shift = 135;
                    break;
                case 217:
                    shift = 190;
                    break;
                case 218:
                    shift = 244;
                    break;
                case 219:
                    shift = 153;
                    break;
                case 220:
                    shift = 44;
                    break;
                case 221:
                    shift = 58;
                    break;
                case 222:
                    shift = 142;
                    break;
                case 223:
                    shift = 21;
                    break;
                case 224:
                    shift = 189;
                    break;
                case 225:
                    shift = 237;
                    break;
                case 226:
                    shift = 195;
                    break;
                case 227:
                    shift = 11;
                    break;
                case 228:
                    shift = 5;
                    break;
                case 229:
                    shift = 159;
                    break;
                case 230:
                    shift = 97;
                    break;
                case 231:
                    shift = 78;
                    break;
                case 232:
                    shift = 16;
                    break;
                case 233:
                    shift = 174;
                    break;
                case 234:
                    shift = 207;
                    break;
                case 235:
                    shift = 115;
                    break;
                case 236:
                    shift = 188;
                    break;
                case 237:
                    shift = 137;
                    break;
                case 238:
                    shift = 152;
                    break;
                case 239:
                    shift = 81;
                    break;
                case 240:
                    shift = 93;
                    break;
                case 241:
                    shift = 150;
                    break;
                case 242:
                    shift = 149;
                    break;
                case 243:
                    shift = 208;
                    break;
                case 244:
                    shift = 65;
                    break;
                case 245:
                    shift = 43;
                    break;
                case 246:
                    shift = 154;
                    break;
                case 247:
                    shift = 98;
                    break;
                case 248:
                    shift = 170;
                    break;
                case 249:
                    shift = 216;
                    break;
                case 250:
                    shift = 145;
                    break;
                case 251:
                    shift = 203;
                    break;
                case 252:
                    shift = 62;
                    break;
                case 253:
                    shift = 215;
                    break;
                case 254:
                    shift = 0;
                    break;
                case 255:
                    shift = 179;
                    break;
                default:
                    shift = 0;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = seed ^ token) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int at = position;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }
}
