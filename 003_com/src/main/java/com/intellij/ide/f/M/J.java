package com.intellij.ide.f.M;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class J implements MJ {
  private static final Logger M;
  @NotNull private final com.intellij.ide.f.t s_2;
  private final Date F;
  private final Date E;
  private final String j;
  private final String f;
  private final String S;
  // encrypted string table and its lazily decrypted entries
  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECRYPTED_STRINGS;

  static {
    long key = 102523136121455L;
    String[] strings = new String[20];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char partLength = '\u0004';
    int position = -1;
    int mask = 39;
    boolean lastBlock = false;
    // each part is prefixed by its length; the first block uses mask 39, the second mask 111
    while (true) {
      char[] chars = data.substring(++position, position + partLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0: salt = 92; break;
          case 1: salt = 91; break;
          case 2: salt = 14; break;
          case 3: salt = 40; break;
          case 4: salt = 63; break;
          case 5: salt = 12; break;
          default: salt = 86; break;
        }
        chars[index] = (char)(chars[index] ^ (mask ^ salt));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      partLength = '\u0016';
      position = -1;
      mask = 111;
      lastBlock = true;
    }
    ENCRYPTED_STRINGS = strings;
    DECRYPTED_STRINGS = new String[20];
    M = Logger.getInstance(decryptString(-2028177180 - 19197, -2028177180 - 10774, (int)key));
  }

  public J(@NotNull com.intellij.ide.f.t host, Date startDate, Date endDate, @Nullable char keyHigh, @Nullable @NonNls String key,
           @NonNls short keyMiddle, @NonNls String path, @NonNls String label, int keyLow) {
    this.s_2 = host;
    this.f = path;
    S = label;
    F = startDate;
    E = endDate;
    this.j = key;
  }

  @Override
  public boolean f(long key) {
    try {
      return new File((String)com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6264088048422092668L, key).get(this)).exists();
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  @Override
  public boolean M_3(long key) {
    try {
      return FileUtil.delete(new File((String)com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8065387790350468733L, key).get(this)));
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  @Override
  public void M(com.intellij.M.j.M value, long key) throws L {
    try {
      long readKey = key ^ 0x7cf34d896073L;
      int readHigh = (int)(readKey >>> 48);
      int readMiddle = (int)(readKey << 16 >>> 48);
      int readLow = (int)(readKey << 32 >>> 32);
      long writeKey = key ^ 0xf76557ba4c3L;
      long bytesKey = key ^ 0x6e2933378567L;
      long contentKey = key ^ 0x7c2675b4cf90L;
      boolean flag = MT.A();
      try {
        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream((String)com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2626512468946161122L, key).get(this)))) {
          // two-byte header
          stream.write(255);
          stream.write(255);
          boolean matches = value instanceof sw;
          if (flag) {
            if (matches) {
              Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack((char)readHigh, (short)readMiddle, readLow);
              String text = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2788322418461535661L, key), (sw)value, arguments);
              arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(stream, decryptString(1264956570 - (char) -15007, -1264956570 - -(char) -16038, (int)key) + text, writeKey);
              invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2626525766964842798L, key), null, arguments);
              return;
            }
            matches = value instanceof sn;
          }
          if (key > 0L && flag) {
            if (matches) {
              Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(stream, decryptString(1264956570 - (char) -15006, -1264825500 + -(char) -73, (int)key), writeKey);
              invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2626525766964842798L, key), null, arguments);
              arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack();
              Object encoder = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2623773870393208111L, key), null, arguments);
              arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack((sn)value, bytesKey);
              byte[] bytes = (byte[])invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2626353386196791424L, key), null, arguments);
              arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(bytes);
              Object encoded = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2626680187870213758L, key), encoder, arguments);
              arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(stream, encoded, writeKey);
              invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2626525766964842798L, key), null, arguments);
              return;
            }
            matches = value instanceof fL;
          }
          if (matches) {
            Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(stream, decryptString(1264956570 - (char) -15009, 1264825500 + (char) -9506, (int)key), writeKey);
            invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2626525766964842798L, key), null, arguments);
            arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(contentKey);
            Object content = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2694880193470772349L, key), value, arguments);
            arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(stream, content, writeKey);
            invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2626525766964842798L, key), null, arguments);
          }
        }
      }
      catch (Throwable e) {
        Logger logger = (Logger)com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2626131805740978868L, key).get(null);
        String message = e.getMessage();
        logger.info(decryptString(1264956570 - (char) -15008, -1264956570 - -(char) -432, (int)key) + message);
        throw new T(this, e);
      }
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  private static byte[] M(sn product, long key) throws IOException {
    try {
      long firstKey = key ^ 0x3368d2457cL;
      int firstHigh = (int)(firstKey >>> 48);
      int firstMiddle = (int)(firstKey << 16 >>> 48);
      int firstLow = (int)(firstKey << 32 >>> 32);
      long secondKey = key ^ 0x527e5480cc81L;
      long thirdKey = key ^ 0x3bcc69ea1974L;
      boolean flag = MT.A();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (DataOutputStream out = new DataOutputStream(bytes)) {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack((char)firstHigh, (short)firstMiddle, firstLow);
        String first = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6635665272386997887L, key), product, arguments);
        out.writeUTF(first);
        arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(secondKey);
        String second = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6635753707864243859L, key), product, arguments);
        out.writeUTF(flag && second == null ? "" : second);
        arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(thirdKey);
        Object third = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6631867084799379327L, key), product, arguments);
        arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack();
        String thirdText = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6839395568412144338L, key), third, arguments);
        out.writeUTF(flag && thirdText == null ? "" : thirdText);
      }
      return bytes.toByteArray();
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  @Nullable
  private com.intellij.M.j.M M(String text, long key) {
    try {
      long productKey = key ^ 0x132c3339b8cfL;
      long validatorKey = key ^ 0x13697446f697L;
      boolean flag = MT.A();
      boolean startsWith = text.startsWith(decryptString(-848285040 - 18237, 848285040 + 23608, (int)key));
      if (flag) {
        if (startsWith) {
          Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(text.substring(decryptString(-848285040 - 18237, 848285040 + 23608, (int)key).length()), productKey,
                                                                  com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2313863158776828402L, key).get(this),
                                                                  com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2313637913579957821L, key).get(this));
          return (sn)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2313713439362324218L, key), this, arguments);
        }
        startsWith = text.startsWith(decryptString(-848285040 - 18238, -848285040 - 32608, (int)key));
      }
      if (startsWith) {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(text.substring(decryptString(-848285040 - 18238, -848285040 - 32608, (int)key).length()),
                                                                com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2313863158776828402L, key).get(this), validatorKey,
                                                                com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2313637913579957821L, key).get(this));
        return (s_)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2313495600709266764L, key), this, arguments);
      }
      return null;
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  // writes each char as two bytes, low byte first
  private static void M(OutputStream stream, String text, long key) throws IOException {
    boolean flag = MT.A();
    int i = 0;
    while (i < text.length()) {
      char ch = text.charAt(i);
      byte low = (byte)(ch & 0xff);
      byte high = (byte)(ch >> 8 & 0xff);
      stream.write(low);
      stream.write(high);
      i++;
      if (!flag) {
        break;
      }
    }
  }

  @Override
  @Nullable
  public com.intellij.M.j.M M_4(long key) {
    try {
      long readKey = key ^ 0x63419038f199L;
      int readHigh = (int)(readKey >>> 48);
      int readMiddle = (int)(readKey << 16 >>> 48);
      int readLow = (int)(readKey << 32 >>> 32);
      long parseKey = key ^ 0x7ebbe968fa4eL;
      try {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack((char)readHigh, (short)readMiddle, readLow);
        Object text = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2715390521473252856L, key), this, arguments);
        arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(text, parseKey);
        return (com.intellij.M.j.M)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2715037100328215213L, key), this, arguments);
      }
      catch (FileNotFoundException ignored) {
      }
      catch (Throwable e) {
        ((Logger)com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2715206414801294188L, key).get(null)).info(e.getMessage());
      }
      return null;
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  @Override
  @Nullable
  public sw M(long key) {
    try {
      long readKey = key ^ 0x9fa9748ba6bL;
      int readHigh = (int)(readKey >>> 48);
      int readMiddle = (int)(readKey << 16 >>> 48);
      int readLow = (int)(readKey << 32 >>> 32);
      long parseKey = key ^ 0x65719a4aec52L;
      int parseHigh = (int)(parseKey >>> 48);
      int parseMiddle = (int)(parseKey << 16 >>> 48);
      int parseLow = (int)(parseKey << 32 >>> 32);
      long normalizeKey = key ^ 0x642fdbbda5b3L;
      long entryKey = key ^ 0x6029044b7064L;
      boolean flag = MT.o();
      try {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack((char)readHigh, (short)readMiddle, readLow);
        Object text = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7952631203688904202L, key), this, arguments);
        arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack((char)parseHigh, text, (short)parseMiddle, parseLow);
        return (sw)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7952567956276279833L, key), null, arguments);
      }
      catch (IOException e) {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7952726600076876832L, key).get(this), normalizeKey);
        String value = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7952691431560007492L, key), null, arguments);
        Object result = value;
        // fall back to the environment and then to a second source when nothing was stored
        if (!flag && result == null) {
          arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(EnvironmentUtil.getValue(decryptString(595057800 - (char) -32357, -595057800 - -(char) -22823, (int)key)), normalizeKey);
          value = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7952691431560007492L, key), null, arguments);
          result = value;
          if (key <= 0L) {
            return (sw)result;
          }
          if (!flag && result == null) {
            arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(decryptString(595057800 - (char) -32356, 595057800 - 29195, (int)key), null);
            Object fallback = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7840570534822096729L, key), null, arguments);
            arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(fallback, normalizeKey);
            value = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7952691431560007492L, key), null, arguments);
          }
          result = value;
        }
        arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(entryKey, result);
        return (sw)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7952881151765782990L, key), null, arguments);
      }
      catch (Throwable e) {
        return null;
      }
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  private static String M_5(String text, long key) {
    int flag = MT.A() ? 1 : 0;
    String trimmed = text;
    if (flag != 0) {
      if (trimmed == null) {
        return null;
      }
      trimmed = text.strip();
    }
    int index = flag;
    if (key >= 0L) {
      if (index == 0) {
        return trimmed;
      }
      index = -120977610 - -(char) -2022;
    }
    if (StringUtilRt.startsWithIgnoreCase(trimmed, decryptString(index, 120977610 - (char) -12197, (int)key))) {
      return trimmed;
    }
    if (flag == 0) {
      return trimmed;
    }
    if (StringUtilRt.startsWithIgnoreCase(trimmed, decryptString(-120977610 - -(char) -2021, -120977610 - -(char) -26575, (int)key))) {
      return trimmed;
    }
    return null;
  }

  @Nullable
  private static sw M(char keyHigh, String text, short keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long entryKey = key ^ 0x5589e019c36L;
      int flag = MT.o() ? 1 : 0;
      StringTokenizer tokenizer = new StringTokenizer(text, decryptString(-1187100990 + -(char) -28657, -1187100990 + -(char) -27952, (int)key));
      if (flag == 0) {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack();
        boolean hasMoreTokens = (Boolean)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9076200965373388954L, key), tokenizer, arguments);
        if (!hasMoreTokens) {
          return null;
        }
      }
      Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack();
      String token = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9076097216112364105L, key), tokenizer, arguments);
      String current = token;
      int offset = flag;
      if (keyLow <= 0) {
        if (offset == 0) {
          if (current == null) {
            return null;
          }
          current = token;
        }
        offset = -1187100990 + -(char) -28656;
      }
      if (keyLow < 0) {
        String prefix = decryptString(offset, -1187100990 - 32138, (int)key);
        if (flag == 0) {
          if (!current.startsWith(prefix)) {
            return null;
          }
          current = token;
          prefix = decryptString(-1187100990 + -(char) -28656, -1187100990 - 32138, (int)key);
        }
        offset = prefix.length();
      }
      arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(entryKey, current.substring(offset));
      return (sw)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9075832742244201060L, key), null, arguments);
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  private String M(char keyHigh, short keyMiddle, int keyLow) throws IOException {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      boolean flag = MT.A();
      String text;
      try (InputStream stream = new BufferedInputStream(new FileInputStream((String)com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3156426615800753061L, key).get(this)))) {
        // skip the two-byte header
        stream.read();
        stream.read();
        StringBuilder builder = new StringBuilder();
        while (true) {
          int low = stream.read();
          if (low == -1) {
            break;
          }
          int high = stream.read();
          if (keyHigh >= '\0' && flag) {
            if (high == -1) {
              break;
            }
            builder.append((char)((high << 8) + low));
          }
          if (!flag) {
            break;
          }
        }
        text = builder.toString();
      }
      return text;
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  private s_ M(String text, Date startDate, long key, Date endDate) {
    try {
      long hostKey = key ^ 0x50e388dedae6L;
      long validatorKey = key ^ 0x4fa8ef4602eeL;
      long detailsKey = key ^ 0x49fb544a1aa6L;
      boolean flag = MT.A();
      try {
        Object host = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2988120683164359447L, key).get(this);
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(hostKey);
        String hostValue = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3113068783355133961L, key), host, arguments);
        return new s_(text, hostValue, startDate, validatorKey, endDate);
      }
      catch (com.intellij.ide.f.T e) {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(detailsKey);
        String details = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3170199941561476212L, key), e, arguments);
        StringBuilder builder = new StringBuilder(e.getMessage());
        if (!flag) {
          return null;
        }
        Object target = details;
        if (key > 0L) {
          if (target != null) {
            builder.append(decryptString(-1188542760 - -(char) -10508, 1188411690 + (char) -8960, (int)key)).append(details);
          }
          target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2987914102505594805L, key).get(null);
        }
        ((Logger)target).info(builder.toString());
        return null;
      }
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  private sn M(String text, long key, Date startDate, Date endDate) {
    try {
      long productKey = key ^ 0x6970570d9bc0L;
      long detailsKey = key ^ 0x49be133554feL;
      boolean flag = MT.o();
      try {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack();
        Object decoder = invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7408905021591363839L, key), null, arguments);
        arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(text);
        byte[] bytes = (byte[])invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7435332435127694867L, key), decoder, arguments);
        sn product;
        try (DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes))) {
          String first = stream.readUTF();
          String second = stream.readUTF();
          String asset = stream.readUTF();
          arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(second, first,
                                                         com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7435425017824613711L, key).get(this), startDate, endDate, productKey,
                                                         new EncodedAsset(asset));
          product = (sn)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7395630815945053965L, key), null, arguments);
        }
        return product;
      }
      catch (com.intellij.ide.f.T e) {
        Object[] arguments = com.jetbrains.codeWithMe.model.ArgPacker.pack(detailsKey);
        String details = (String)invoke(com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7324770858613025324L, key), e, arguments);
        StringBuilder builder = new StringBuilder(e.getMessage());
        if (flag) {
          return null;
        }
        Object target = details;
        if (key > 0L) {
          if (target != null) {
            builder.append(decryptString(-27917910 - -20971, 27917910 - 15278, (int)key)).append(details);
          }
          target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7435219023388119533L, key).get(null);
        }
        ((Logger)target).info(builder.toString());
      }
      catch (Throwable e) {
        ((Logger)com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7435219023388119533L, key).get(null))
          .info(decryptString(-27917910 - -20972, -27917910 - -21733, (int)key));
      }
      return null;
    }
    catch (Throwable t) {
      throw rethrow0(t);
    }
  }

  // invokes a resolved method and rethrows what the method itself threw
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decryptString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x3787) & 0xffff;
    if (DECRYPTED_STRINGS[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 252; break;
        case 1: shift = 237; break;
        case 2: shift = 15; break;
        case 3: shift = 216; break;
        case 4: shift = 182; break;
        case 5: shift = 109; break;
        case 6: shift = 87; break;
        case 7: shift = 170; break;
        case 8: shift = 66; break;
        case 9: shift = 146; break;
        case 10: shift = 209; break;
        case 11: shift = 226; break;
        case 12: shift = 203; break;
        case 13: shift = 148; break;
        case 14: shift = 101; break;
        case 15: shift = 92; break;
        case 16: shift = 45; break;
        case 17: shift = 207; break;
        case 18: shift = 42; break;
        case 19: shift = 59; break;
        case 20: shift = 32; break;
        case 21: shift = 119; break;
        case 22: shift = 147; break;
        case 23: shift = 183; break;
        case 24: shift = 188; break;
        case 25: shift = 214; break;
        case 26: shift = 116; break;
        case 27: shift = 83; break;
        case 28: shift = 99; break;
        case 29: shift = 172; break;
        case 30: shift = 233; break;
        case 31: shift = 85; break;
        case 32: shift = 160; break;
        case 33: shift = 174; break;
        case 34: shift = 9; break;
        case 35: shift = 155; break;
        case 36: shift = 210; break;
        case 37: shift = 70; break;
        case 38: shift = 156; break;
        case 39: shift = 248; break;
        case 40: shift = 175; break;
        case 41: shift = 164; break;
        case 42: shift = 223; break;
        case 43: shift = 62; break;
        case 44: shift = 143; break;
        case 45: shift = 169; break;
        case 46: shift = 219; break;
        case 47: shift = 177; break;
        case 48: shift = 141; break;
        case 49: shift = 239; break;
        case 50: shift = 73; break;
        case 51: shift = 76; break;
        case 52: shift = 191; break;
        case 53: shift = 245; break;
        case 54: shift = 166; break;
        case 55: shift = 22; break;
        case 56: shift = 67; break;
        case 57: shift = 117; break;
        case 58: shift = 139; break;
        case 59: shift = 178; break;
        case 60: shift = 81; break;
        case 61: shift = 202; break;
        case 62: shift = 153; break;
        case 63: shift = 246; break;
        case 64: shift = 37; break;
        case 65: shift = 131; break;
        case 66: shift = 204; break;
        case 67: shift = 68; break;
        case 68: shift = 161; break;
        case 69: shift = 14; break;
        case 70: shift = 221; break;
        case 71: shift = 18; break;
        case 72: shift = 231; break;
        case 73: shift = 61; break;
        case 74: shift = 112; break;
        case 75: shift = 240; break;
        case 76: shift = 36; break;
        case 77: shift = 224; break;
        case 78: shift = 120; break;
        case 79: shift = 100; break;
        case 80: shift = 21; break;
        case 81: shift = 75; break;
        case 82: shift = 251; break;
        case 83: shift = 20; break;
        case 84: shift = 125; break;
        case 85: shift = 238; break;
        case 86: shift = 90; break;
        case 87: shift = 159; break;
        case 88: shift = 96; break;
        case 89: shift = 78; break;
        case 90: shift = 149; break;
        case 91: shift = 133; break;
        case 92: shift = 48; break;
        case 93: shift = 56; break;
        case 94: shift = 124; break;
        case 95: shift = 228; break;
        case 96: shift = 1; break;
        case 97: shift = 186; break;
        case 98: shift = 227; break;
        case 99: shift = 222; break;
        case 100: shift = 46; break;
        case 101: shift = 44; break;
        case 102: shift = 77; break;
        case 103: shift = 79; break;
        case 104: shift = 173; break;
        case 105: shift = 40; break;
        case 106: shift = 94; break;
        case 107: shift = 230; break;
        case 108: shift = 30; break;
        case 109: shift = 24; break;
        case 110: shift = 181; break;
        case 111: shift = 0; break;
        case 112: shift = 176; break;
        case 113: shift = 58; break;
        case 114: shift = 27; break;
        case 115: shift = 39; break;
        case 116: shift = 167; break;
        case 117: shift = 243; break;
        case 118: shift = 17; break;
        case 119: shift = 205; break;
        case 120: shift = 3; break;
        case 121: shift = 103; break;
        case 122: shift = 127; break;
        case 123: shift = 25; break;
        case 124: shift = 184; break;
        case 125: shift = 47; break;
        case 126: shift = 82; break;
        case 127: shift = 162; break;
        case 128: shift = 247; break;
        case 129: shift = 123; break;
        case 130: shift = 65; break;
        case 131: shift = 38; break;
        case 132: shift = 53; break;
        case 133: shift = 97; break;
        case 134: shift = 107; break;
        case 135: shift = 152; break;
        case 136: shift = 86; break;
        case 137: shift = 158; break;
        case 138: shift = 193; break;
        case 139: shift = 49; break;
        case 140: shift = 108; break;
        case 141: shift = 84; break;
        case 142: shift = 29; break;
        case 143: shift = 253; break;
        case 144: shift = 51; break;
        case 145: shift = 111; break;
        case 146: shift = 201; break;
        case 147: shift = 104; break;
        case 148: shift = 16; break;
        case 149: shift = 154; break;
        case 150: shift = 50; break;
        case 151: shift = 6; break;
        case 152: shift = 31; break;
        case 153: shift = 163; break;
        case 154: shift = 23; break;
        case 155: shift = 34; break;
        case 156: shift = 2; break;
        case 157: shift = 244; break;
        case 158: shift = 132; break;
        case 159: shift = 144; break;
        case 160: shift = 41; break;
        case 161: shift = 130; break;
        case 162: shift = 33; break;
        case 163: shift = 208; break;
        case 164: shift = 35; break;
        case 165: shift = 190; break;
        case 166: shift = 4; break;
        case 167: shift = 118; break;
        case 168: shift = 192; break;
        case 169: shift = 64; break;
        case 170: shift = 63; break;
        case 171: shift = 142; break;
        case 172: shift = 69; break;
        case 173: shift = 235; break;
        case 174: shift = 242; break;
        case 175: shift = 218; break;
        case 176: shift = 43; break;
        case 177: shift = 110; break;
        case 178: shift = 98; break;
        case 179: shift = 93; break;
        case 180: shift = 250; break;
        case 181: shift = 121; break;
        case 182: shift = 60; break;
        case 183: shift = 185; break;
        case 184: shift = 80; break;
        case 185: shift = 180; break;
        case 186: shift = 19; break;
        case 187: shift = 168; break;
        case 188: shift = 165; break;
        case 189: shift = 7; break;
        case 190: shift = 12; break;
        case 191: shift = 126; break;
        case 192: shift = 106; break;
        case 193: shift = 113; break;
        case 194: shift = 5; break;
        case 195: shift = 212; break;
        case 196: shift = 140; break;
        case 197: shift = 8; break;
        case 198: shift = 115; break;
        case 199: shift = 220; break;
        case 200: shift = 198; break;
        case 201: shift = 241; break;
        case 202: shift = 249; break;
        case 203: shift = 211; break;
        case 204: shift = 234; break;
        case 205: shift = 217; break;
        case 206: shift = 255; break;
        case 207: shift = 71; break;
        case 208: shift = 91; break;
        case 209: shift = 157; break;
        case 210: shift = 197; break;
        case 211: shift = 72; break;
        case 212: shift = 134; break;
        case 213: shift = 122; break;
        case 214: shift = 135; break;
        case 215: shift = 26; break;
        case 216: shift = 194; break;
        case 217: shift = 52; break;
        case 218: shift = 187; break;
        case 219: shift = 88; break;
        case 220: shift = 54; break;
        case 221: shift = 199; break;
        case 222: shift = 137; break;
        case 223: shift = 215; break;
        case 224: shift = 89; break;
        case 225: shift = 55; break;
        case 226: shift = 206; break;
        case 227: shift = 225; break;
        case 228: shift = 151; break;
        case 229: shift = 171; break;
        case 230: shift = 95; break;
        case 231: shift = 102; break;
        case 232: shift = 105; break;
        case 233: shift = 195; break;
        case 234: shift = 13; break;
        case 235: shift = 189; break;
        case 236: shift = 213; break;
        case 237: shift = 129; break;
        case 238: shift = 179; break;
        case 239: shift = 150; break;
        case 240: shift = 57; break;
        case 241: shift = 136; break;
        case 242: shift = 10; break;
        case 243: shift = 11; break;
        case 244: shift = 145; break;
        case 245: shift = 74; break;
        case 246: shift = 28; break;
        case 247: shift = 254; break;
        case 248: shift = 114; break;
        case 249: shift = 200; break;
        case 250: shift = 236; break;
        case 251: shift = 138; break;
        case 252: shift = 196; break;
        case 253: shift = 128; break;
        case 254: shift = 229; break;
        default: shift = 232; break;
      }
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      DECRYPTED_STRINGS[slot] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow0(Throwable t) throws T {
    throw (T)t;
  }
}
