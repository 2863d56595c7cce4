package com.jetbrains.beanreflect;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.Nullable;

public class BeanPropertyCache {

    private static final ConcurrentHashMap<Class, List<PropertyInfo>> propertiesCache;
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
    private static Set<String> ignoredNames;
    private static final String[] encoded;
    private static final String[] decoded;

    static {
        try {
            long gKey = 138473313283267L;
            String[] table = new String[10];
            int count = 0;
            String data = "";
            int dataLength = ""
                    .length();
            char segmentLength = '\u0016';
            int offset = -1;
            int xorKey = 94;
            boolean secondPart = false;
            // Splits the packed data into length-prefixed segments and unmasks each one.
            while (true) {
                offset++;
                char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
                int pos = 0;
                do {
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 83;
                            break;
                        case 1:
                            mask = 77;
                            break;
                        case 2:
                            mask = 56;
                            break;
                        case 3:
                            mask = 53;
                            break;
                        case 4:
                            mask = 100;
                            break;
                        case 5:
                            mask = 16;
                            break;
                        default:
                            mask = 103;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
                    pos++;
                } while (pos < chars.length);
                table[count++] = new String(chars).intern();
                if ((offset += segmentLength) < dataLength) {
                    segmentLength = data.charAt(offset);
                    continue;
                }
                if (secondPart) {
                    break;
                }
                data = "";
                dataLength = ""
                        .length();
                segmentLength = '\u0007';
                offset = -1;
                xorKey = 101;
                secondPart = true;
            }
            encoded = table;
            decoded = new String[10];
            propertiesCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            HashSet<String> set = new HashSet<>(Arrays.asList(new String[]{
                    decode(-727307430 - 8112, -727307430 - -19683, (int) gKey),
                    decode(-727307430 - 8111, 727307430 + 2068, (int) gKey),
                    decode(-727307430 - 8114, -727307430 - -18736, (int) gKey),
                    decode(-727307430 - 8113, 727307430 - 19986, (int) gKey),
                    decode(-727307430 - 8116, -727307430 - 2829, (int) gKey),
                    decode(-727307430 - 8115, -727307430 - 9235, (int) gKey)}));
            ArgPacker.resolveField(3388345259128117357L, gKey).set(null, set);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean isIgnored(long key, String name) {
        try {
            return ((Set) ArgPacker.resolveField(4638593780478097207L, key).get(null)).contains(name);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static List getProperties(Class type, long key) {
        try {
            long collectKey = key ^ 0x1d0a24ea83faL;
            boolean bypassed = RuntimeFlags.isBypassed();
            List cached = (List) ((ConcurrentHashMap) ArgPacker.resolveField(-4809671854013517861L, key)
                    .get(null)).get(type);
            if (bypassed || cached != null) {
                return cached;
            }
            Object[] collectArgs = ArgPacker.pack(type, collectKey);
            Method collectMethod = ArgPacker.resolveMethod(-4809475611394861334L, key);
            List collected;
            try {
                collected = (List) collectMethod.invoke(null, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((ConcurrentHashMap) ArgPacker.resolveField(-4809671854013517861L, key).get(null)).put(type, collected);
            return collected;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static List collectProperties(Class type, long key) {
        try {
            long ignoreKey = key ^ 0x41265a817ee5L;
            long infoKey = key ^ 0x409fc6f7b3ecL;
            int infoKeyHigh = (int) (infoKey >>> 48);
            int infoKeyMiddle = (int) (infoKey << 16 >>> 48);
            int infoKeyLow = (int) (infoKey << 32 >>> 32);
            boolean bypassed = RuntimeFlags.isBypassed();
            try {
                ArrayList<PropertyInfo> list = new ArrayList<>();
                PropertyDescriptor[] descriptors = Introspector.getBeanInfo(type).getPropertyDescriptors();
                int length = descriptors.length;
                int index = 0;
                boolean stop;
                do {
                    if (index >= length) {
                        return list;
                    }
                    PropertyDescriptor descriptor = descriptors[index];
                    String name = descriptor.getName();
                    Object[] ignoreArgs = ArgPacker.pack(ignoreKey, name);
                    Method ignoreCheck = ArgPacker.resolveMethod(4520207534428657854L, key);
                    boolean ignored;
                    try {
                        ignored = (Boolean) ignoreCheck.invoke(null, ignoreArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!bypassed) {
                        if (!ignored) {
                            list.add(new PropertyInfo(
                                    name,
                                    (char) infoKeyHigh,
                                    descriptor.getPropertyType(),
                                    (short) infoKeyMiddle,
                                    descriptor.getReadMethod(),
                                    infoKeyLow,
                                    descriptor.getWriteMethod()
                            ));
                        } else if (key < 0L) {
                            // checks the same descriptor again
                            stop = bypassed;
                            continue;
                        }
                    }
                    index++;
                    stop = bypassed;
                } while (!stop);
                return list;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    private static MethodHandle getMethodHandle(long key, Class type) throws NoSuchMethodException, IllegalAccessException {
        try {
            boolean lookupEnabled = RuntimeFlags.isLookupEnabled();
            Object cached = (ConcurrentHashMap) ArgPacker.resolveField(1260145384608288865L, key).get(null);
            if (key < 0L) {
                return (MethodHandle) cached;
            }
            if (lookupEnabled) {
                if (!((ConcurrentHashMap) cached).containsKey(type)) {
                    Object[] lookupArgs = ArgPacker.pack();
                    Method lookupMethod = ArgPacker.resolveMethod(1225092914131130788L, key);
                    MethodHandles.Lookup lookup;
                    try {
                        lookup = (MethodHandles.Lookup) lookupMethod.invoke(null, lookupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        String methodName = decode(262140000 + 17781, -262140000 - 17919, (int) key);
                        Object[] typeArgs = ArgPacker.pack(String.class, String.class, new Class[]{});
                        Method typeMethod = ArgPacker.resolveMethod(1260189160093221270L, key);
                        Object methodType;
                        try {
                            methodType = typeMethod.invoke(null, typeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] findArgs = ArgPacker.pack(type, methodName, methodType);
                        Method findMethod = ArgPacker.resolveMethod(1260263361988742760L, key);
                        MethodHandle methodHandle;
                        try {
                            methodHandle = (MethodHandle) findMethod.invoke(lookup, findArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        ((ConcurrentHashMap) ArgPacker.resolveField(1260145384608288865L, key).get(null))
                                .put(type, methodHandle);
                        return methodHandle;
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
                cached = (ConcurrentHashMap) ArgPacker.resolveField(1260145384608288865L, key).get(null);
            }
            return (MethodHandle) ((ConcurrentHashMap) cached).get(type);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String describe(long key, Object target) {
        try {
            long propertiesKey = key ^ 0x197338b5e8fbL;
            long nameKey = key ^ 0x1878a7543168L;
            long readerKey = key ^ 0x334fe1bda7a2L;
            long handleKey = key ^ 0x7d8089d644c5L;
            StringBuilder b = new StringBuilder();
            boolean bypassed = RuntimeFlags.isBypassed();
            Class type = target.getClass();
            b.append(type.getSimpleName());
            b.append("");
            Boolean first = true;
            Object[] propertiesArgs = ArgPacker.pack(type, propertiesKey);
            Method propertiesMethod = ArgPacker.resolveMethod(6098774433390162816L, key);
            List properties;
            try {
                properties = (List) propertiesMethod.invoke(null, propertiesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iterator iterator = properties.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    PropertyInfo prop = (PropertyInfo) iterator.next();
                    try {
                        Object[] nameArgs = ArgPacker.pack(nameKey);
                        Method nameMethod = ArgPacker.resolveMethod(6098985587571825508L, key);
                        String label;
                        try {
                            label = (String) nameMethod.invoke(prop, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] readerArgs = ArgPacker.pack(readerKey);
                        Method readerMethod = ArgPacker.resolveMethod(6098897446324064992L, key);
                        Method reader;
                        try {
                            reader = (Method) readerMethod.invoke(prop, readerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] readArgs = ArgPacker.pack(target, new Object[0]);
                        Method invokeMethod = ArgPacker.resolveMethod(6084501472126699804L, key);
                        Object val;
                        try {
                            val = invokeMethod.invoke(reader, readArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (bypassed) {
                            break;
                        }
                        Object[] annotationArgs = ArgPacker.pack(SkipAnnotation.class);
                        Method annotationMethod = ArgPacker.resolveMethod(6176956122274810661L, key);
                        Annotation annotation;
                        try {
                            annotation = (Annotation) annotationMethod.invoke(reader, annotationArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String valS;
                        if (key > 0L && annotation == null) {
                            // a class-specific handle formats the value when present
                            Object[] handleArgs = ArgPacker.pack(handleKey, type);
                            Method handleMethod = ArgPacker.resolveMethod(6176871330006468109L, key);
                            MethodHandle methodHandle;
                            try {
                                methodHandle = (MethodHandle) handleMethod.invoke(null, handleArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (methodHandle != null) {
                                Object[] bindArgs = ArgPacker.pack(target);
                                Method bindMethod = ArgPacker.resolveMethod(6177671263600382169L, key);
                                Object bound;
                                try {
                                    bound = bindMethod.invoke(methodHandle, bindArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] callArgs = ArgPacker.pack(Arrays.asList(label, val));
                                Method callMethod = ArgPacker.resolveMethod(6177578036884704735L, key);
                                Object result;
                                try {
                                    result = callMethod.invoke(bound, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                valS = (String) result;
                            } else {
                                valS = String.valueOf(val);
                            }
                        } else if (annotation == null || (key > 0L && val == null)) {
                            valS = "";
                        } else {
                            // annotated values are replaced unless empty
                            valS = val.toString();
                            if (!valS.isEmpty()) {
                                valS = decode(-2039055990 - 2169, 2039055990 - 191, (int) key);
                            }
                        }
                        if (key <= 0L) {
                            b.append(decode(-2039055990 - 2168, -2039055990 - -630, (int) key));
                            continue;
                        }
                        if (first) {
                            first = false;
                        } else {
                            b.append(decode(-2039055990 - 2168, -2039055990 - -630, (int) key));
                        }
                        b.append(label).append(decode(-2039055990 - 2167, 2039055990 + 10539, (int) key)).append(valS)
                                .append("");
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                    if (!bypassed) {
                        continue;
                    }
                }
                b.append("");
                break;
            }
            return b.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static String decode(int index, int salt, int key) {
        int slot = ((index ^ key) ^ 0x276D) & 0xFFFF;
        if (decoded[slot] == null) {
            char[] chars = encoded[slot].toCharArray();
            final int shift;
            switch (chars[0] & 0xFF) {
                case 0: shift = 180; break;
                case 1: shift = 161; break;
                case 2: shift = 88; break;
                case 3: shift = 103; break;
                case 4: shift = 66; break;
                case 5: shift = 231; break;
                case 6: shift = 20; break;
                case 7: shift = 171; break;
                case 8: shift = 122; break;
                case 9: shift = 159; break;
                case 10: shift = 213; break;
                case 11: shift = 134; break;
                case 12: shift = 174; break;
                case 13: shift = 123; break;
                case 14: shift = 113; break;
                case 15: shift = 51; break;
                case 16: shift = 96; break;
                case 17: shift = 11; break;
                case 18: shift = 217; break;
                case 19: shift = 111; break;
                case 20: shift = 138; break;
                case 21: shift = 227; break;
                case 22: shift = 211; break;
                case 23: shift = 194; break;
                case 24: shift = 243; break;
                case 25: shift = 121; break;
                case 26: shift = 40; break;
                case 27: shift = 144; break;
                case 28: shift = 12; break;
                case 29: shift = 27; break;
                case 30: shift = 254; break;
                case 31: shift = 48; break;
                case 32: shift = 183; break;
                case 33: shift = 81; break;
                case 34: shift = 91; break;
                case 35: shift = 187; break;
                case 36: shift = 208; break;
                case 37: shift = 77; break;
                case 38: shift = 190; break;
                case 39: shift = 164; break;
                case 40: shift = 33; break;
                case 41: shift = 125; break;
                case 42: shift = 73; break;
                case 43: shift = 150; break;
                case 44: shift = 224; break;
                case 45: shift = 234; break;
                case 46: shift = 201; break;
                case 47: shift = 50; break;
                case 48: shift = 140; break;
                case 49: shift = 242; break;
                case 50: shift = 127; break;
                case 51: shift = 204; break;
                case 52: shift = 75; break;
                case 53: shift = 59; break;
                case 54: shift = 116; break;
                case 55: shift = 168; break;
                case 56: shift = 229; break;
                case 57: shift = 197; break;
                case 58: shift = 241; break;
                case 59: shift = 57; break;
                case 60: shift = 148; break;
                case 61: shift = 214; break;
                case 62: shift = 30; break;
                case 63: shift = 38; break;
                case 64: shift = 85; break;
                case 65: shift = 15; break;
                case 66: shift = 184; break;
                case 67: shift = 182; break;
                case 68: shift = 212; break;
                case 69: shift = 7; break;
                case 70: shift = 139; break;
                case 71: shift = 233; break;
                case 72: shift = 25; break;
                case 73: shift = 253; break;
                case 74: shift = 232; break;
                case 75: shift = 82; break;
                case 76: shift = 162; break;
                case 77: shift = 124; break;
                case 78: shift = 92; break;
                case 79: shift = 216; break;
                case 80: shift = 146; break;
                case 81: shift = 215; break;
                case 82: shift = 136; break;
                case 83: shift = 112; break;
                case 84: shift = 21; break;
                case 85: shift = 132; break;
                case 86: shift = 49; break;
                case 87: shift = 252; break;
                case 88: shift = 56; break;
                case 89: shift = 219; break;
                case 90: shift = 54; break;
                case 91: shift = 248; break;
                case 92: shift = 193; break;
                case 93: shift = 28; break;
                case 94: shift = 205; break;
                case 95: shift = 23; break;
                case 96: shift = 237; break;
                case 97: shift = 70; break;
                case 98: shift = 89; break;
                case 99: shift = 86; break;
                case 100: shift = 110; break;
                case 101: shift = 100; break;
                case 102: shift = 107; break;
                case 103: shift = 8; break;
                case 104: shift = 206; break;
                case 105: shift = 142; break;
                case 106: shift = 240; break;
                case 107: shift = 133; break;
                case 108: shift = 101; break;
                case 109: shift = 179; break;
                case 110: shift = 62; break;
                case 111: shift = 39; break;
                case 112: shift = 90; break;
                case 113: shift = 165; break;
                case 114: shift = 64; break;
                case 115: shift = 158; break;
                case 116: shift = 152; break;
                case 117: shift = 222; break;
                case 118: shift = 163; break;
                case 119: shift = 247; break;
                case 120: shift = 220; break;
                case 121: shift = 119; break;
                case 122: shift = 1; break;
                case 123: shift = 87; break;
                case 124: shift = 166; break;
                case 125: shift = 160; break;
                case 126: shift = 200; break;
                case 127: shift = 32; break;
                case 128: shift = 177; break;
                case 129: shift = 74; break;
                case 130: shift = 97; break;
                case 131: shift = 78; break;
                case 132: shift = 195; break;
                case 133: shift = 175; break;
                case 134: shift = 202; break;
                case 135: shift = 41; break;
                case 136: shift = 244; break;
                case 137: shift = 128; break;
                case 138: shift = 199; break;
                case 139: shift = 34; break;
                case 140: shift = 68; break;
                case 141: shift = 198; break;
                case 142: shift = 126; break;
                case 143: shift = 43; break;
                case 144: shift = 189; break;
                case 145: shift = 42; break;
                case 146: shift = 135; break;
                case 147: shift = 145; break;
                case 148: shift = 155; break;
                case 149: shift = 239; break;
                case 150: shift = 3; break;
                case 151: shift = 143; break;
                case 152: shift = 14; break;
                case 153: shift = 185; break;
                case 154: shift = 154; break;
                case 155: shift = 117; break;
                case 156: shift = 129; break;
                case 157: shift = 147; break;
                case 158: shift = 53; break;
                case 159: shift = 225; break;
                case 160: shift = 210; break;
                case 161: shift = 94; break;
                case 162: shift = 223; break;
                case 163: shift = 16; break;
                case 164: shift = 178; break;
                case 165: shift = 209; break;
                case 166: shift = 181; break;
                case 167: shift = 55; break;
                case 168: shift = 47; break;
                case 169: shift = 141; break;
                case 170: shift = 79; break;
                case 171: shift = 10; break;
                case 172: shift = 249; break;
                case 173: shift = 0; break;
                case 174: shift = 93; break;
                case 175: shift = 83; break;
                case 176: shift = 235; break;
                case 177: shift = 250; break;
                case 178: shift = 130; break;
                case 179: shift = 13; break;
                case 180: shift = 114; break;
                case 181: shift = 230; break;
                case 182: shift = 109; break;
                case 183: shift = 167; break;
                case 184: shift = 80; break;
                case 185: shift = 226; break;
                case 186: shift = 95; break;
                case 187: shift = 46; break;
                case 188: shift = 31; break;
                case 189: shift = 169; break;
                case 190: shift = 52; break;
                case 191: shift = 221; break;
                case 192: shift = 173; break;
                case 193: shift = 9; break;
                case 194: shift = 69; break;
                case 195: shift = 37; break;
                case 196: shift = 157; break;
                case 197: shift = 22; break;
                case 198: shift = 26; break;
                case 199: shift = 176; break;
                case 200: shift = 196; break;
                case 201: shift = 35; break;
                case 202: shift = 137; break;
                case 203: shift = 246; break;
                case 204: shift = 106; break;
                case 205: shift = 76; break;
                case 206: shift = 58; break;
                case 207: shift = 218; break;
                case 208: shift = 172; break;
                case 209: shift = 67; break;
                case 210: shift = 99; break;
                case 211: shift = 5; break;
                case 212: shift = 36; break;
                case 213: shift = 108; break;
                case 214: shift = 104; break;
                case 215: shift = 207; break;
                case 216: shift = 29; break;
                case 217: shift = 6; break;
                case 218: shift = 45; break;
                case 219: shift = 19; break;
                case 220: shift = 186; break;
                case 221: shift = 18; break;
                case 222: shift = 170; break;
                case 223: shift = 63; break;
                case 224: shift = 98; break;
                case 225: shift = 149; break;
                case 226: shift = 2; break;
                case 227: shift = 251; break;
                case 228: shift = 4; break;
                case 229: shift = 245; break;
                case 230: shift = 60; break;
                case 231: shift = 71; break;
                case 232: shift = 203; break;
                case 233: shift = 153; break;
                case 234: shift = 65; break;
                case 235: shift = 151; break;
                case 236: shift = 105; break;
                case 237: shift = 236; break;
                case 238: shift = 120; break;
                case 239: shift = 131; break;
                case 240: shift = 44; break;
                case 241: shift = 72; break;
                case 242: shift = 84; break;
                case 243: shift = 102; break;
                case 244: shift = 191; break;
                case 245: shift = 118; break;
                case 246: shift = 228; break;
                case 247: shift = 115; break;
                case 248: shift = 24; break;
                case 249: shift = 238; break;
                case 250: shift = 156; break;
                case 251: shift = 192; break;
                case 252: shift = 188; break;
                case 253: shift = 61; break;
                case 254: shift = 17; break;
                default: shift = 255; break;
            }
            salt ^= key;
            int l = ((char) (salt & 255)) - shift; l = l < 0 ? l + 256 : l;
            int r = ((char) ((salt & 0xFFFF) >>> 8)) - shift; r = r < 0 ? r + 256 : r;
            for (int pos = 0; pos < chars.length; pos++)
                if (pos % 2 == 0) {
                    chars[pos] ^= l;
                    l = 0xFF & (((l >>> 3) | (l << 5)) ^ (int) chars[pos]);
                } else {
                    chars[pos] ^= r;
                    r = 0xFF & (((r >>> 3) | (r << 5)) ^ (int) chars[pos]);
                }
            decoded[slot] = new String(chars).intern();
        }
        return decoded[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
