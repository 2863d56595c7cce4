/*
 * Builds application info records, reports release and build dates, and supplies an item filter
 * for the licensing source interface. createInfo stores the supplied key combined by XOR with a
 * fixed constant. The date getters and the filter make every real call reflectively. Each step
 * packs arguments with ArgPacker, obtains a Method from ArgPacker for a numeric id and a key,
 * invokes it, and unwraps InvocationTargetException so the invoked method's own exception
 * surfaces. Any Throwable then leaves through rethrow unchecked. The filter's messages come from
 * decodeString, which reads the table the static initializer fills and caches each decoded slot,
 * so class initialization must finish before any decode.
 */
package com.intellij.ide.remote;

import com.intellij.content.model.ItemType;
import com.intellij.ide.licensing.ApplicationInfoSource;
import com.intellij.ide.licensing.ItemChecker;
import com.intellij.ide.licensing.remote.ExpirationFailure;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class ApplicationInfoProvider implements ApplicationInfoSource {
  @Override
  public ApplicationInfoData createInfo(String productCode,
                                        long build,
                                        long key,
                                        String identifier,
                                        String versionName,
                                        int majorVersion,
                                        String patchesUrl,
                                        String patchesUpdaterServiceUrl,
                                        String releaseJson) {
    // XOR is its own inverse, so applying the same constant to the stored value gives back the
    // caller's key. The key also moves position: it is passed after majorVersion, not third as in
    // the parameter list.
    return new ApplicationInfoData(productCode, build, identifier, versionName, majorVersion, key ^ 0x4d0e7e07149dL, patchesUrl,
                                   patchesUpdaterServiceUrl, releaseJson);
  }

  public static int buildNumber(int majorVersion) {
    // For example, majorVersion 3 gives 2000000 + 300 = 2000300, and each major version adds 100.
    // The sum is int arithmetic, so a majorVersion above 21454836 overflows and wraps to a
    // negative number.
    return 2000000 + majorVersion * 100;
  }

  protected static ApplicationInfoEx getApplicationInfo() {
    // This returns the shadow instance directly, while the date methods below obtain their
    // ApplicationInfoEx through a reflective call instead.
    return ApplicationInfoImpl.getShadowInstance();
  }

  @Override
  public @NotNull Date getReleaseDate(long key) {
    try {
      try {
        Object[] infoArgs = ArgPacker.pack();
        Method infoGetter = ArgPacker.resolveMethod(-7537681070802561469L, key);
        ApplicationInfoEx applicationInfo;
        try {
          applicationInfo = (ApplicationInfoEx)infoGetter.invoke(null, infoArgs);
        }
        catch (InvocationTargetException e) {
          // Unwrapping means callers see the exception the invoked method threw, not the
          // reflection wrapper. Every invoke in this class follows the same pattern, so a checked
          // exception from a callee reaches the outer catch as itself.
          throw e.getTargetException();
        }
        Calendar majorReleaseBuildDate = applicationInfo.getMajorReleaseBuildDate();
        Object[] timeArgs = ArgPacker.pack();
        Method timeGetter = ArgPacker.resolveMethod(-7500666054118418235L, key);
        Date releaseDate;
        try {
          releaseDate = (Date)timeGetter.invoke(majorReleaseBuildDate, timeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The extra call, with a single argument 0, is made only when the key is zero or positive
        // and the second call produced no date. For a negative key this step is skipped and the
        // value from the second call is returned as is.
        if (key >= 0L && releaseDate == null) {
          Object[] errorArgs = ArgPacker.pack(0);
          Method errorMethod = ArgPacker.resolveMethod(-7537733846413170332L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return releaseDate;
      }
      catch (IllegalStateException illegalStateException) {
        // asRuntimeException returns the same object, so the IllegalStateException is thrown
        // unchanged and reaches the outer catch like any other Throwable.
        throw asRuntimeException(illegalStateException);
      }
    }
    catch (Throwable throwable) {
      // rethrow never returns; it throws the given Throwable itself. Writing throw in front tells
      // the compiler this path does not fall through to the end of the method without a return.
      throw rethrow(throwable);
    }
  }

  @Override
  public Date getBuildDate(long key) {
    try {
      Object[] infoArgs = ArgPacker.pack();
      Method infoGetter = ArgPacker.resolveMethod(6236852206218663850L, key);
      ApplicationInfoEx applicationInfo;
      try {
        applicationInfo = (ApplicationInfoEx)infoGetter.invoke(null, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dateArgs = ArgPacker.pack(applicationInfo.getBuildTime().toInstant());
      Method dateFactory = ArgPacker.resolveMethod(6235933704490795792L, key);
      try {
        return (Date)dateFactory.invoke(null, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public ItemChecker createFilter() {
    // The checker has four outcomes: it returns false, returns true, or throws a
    // ProcessingException, CheckFailure, AccessDenied or ExpirationFailure. Exceptions from the
    // reflective calls themselves also propagate. Each type-specific block below either throws or
    // falls through to the shared state check at the end.
    return remoteDevelopmentInfo -> {
      try {
        // Every sub-key below is this one fixed key XORed with its own constant, so all derived
        // values depend on it. The same key, not a derived one, is also what every ArgPacker
        // lookup in the lambda receives.
        long key = 104788634292476L;
        long messageKey = key ^ 0x7e9e08c75902L;
        long propertiesKey = key ^ 0x1c6073df95efL;
        long sourceKey = key ^ 0x4b21203b3476L;
        long sourceTextKey = key ^ 0x73b230a5205dL;
        long visitKey = key ^ 0x6d8086e35702L;
        long wrapperKey = key ^ 0x188c156cf277L;
        long stateKey = key ^ 0x148c005f9c46L;
        long infoCheckKey = key ^ 0x5c1189f86c74L;
        long infoTextKey = key ^ 0x30d783a41692L;
        long textKey = key ^ 0x105e6667628L;
        long expectedTextKey = key ^ 0x32c893dd733L;
        long dateKey = key ^ 0x48b770e5e10dL;
        long packedCode = key ^ 0x1180fc60ce05L;
        // The shifts split the 64-bit value into three parts: bits 63 to 48 become codeHigh, bits
        // 47 to 32 become codeMiddle, and the low 32 bits become codeLow. For example,
        // 0x0001000200000003 gives codeHigh 1, codeMiddle 2 and codeLow 3. These parts are only
        // used to build the ExpirationFailure at the end.
        int codeHigh = (int)(packedCode >>> 48);
        int codeMiddle = (int)(packedCode << 16 >>> 48);
        int codeLow = (int)(packedCode << 32 >>> 32);
        boolean enabled = FeatureFlags.isEnabled();
        // Without the flag only the item type is reported.
        if (!enabled) {
          // instanceof is false for null, so with the flag off a null input returns false here.
          // The explicit null check below matters only when the flag is on.
          return remoteDevelopmentInfo instanceof ItemType;
        }
        if (remoteDevelopmentInfo == null) {
          return false;
        }

        // With the flag on, an ItemType never returns normally. It ends in a ProcessingException
        // carrying a decoded message formatted by a reflective call, or in whatever exception that
        // call throws.
        if (remoteDevelopmentInfo instanceof ItemType) {
          Object[] messageArgs = ArgPacker.pack(messageKey,
                                                       decodeString(22150830 + (char)-2593, -22150830 + -(char)-28480, (int)key),
                                                       new Object[0]);
          Method formatter = ArgPacker.resolveMethod(-3343862686719059104L, key);
          String message;
          try {
            message = (String)formatter.invoke(null, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new ProcessingException(message);
        }

        // A ComponentHolder must pass three checks in order. The text visit on its properties must
        // answer TRUE. The validation of the transformed properties must not answer TRUE. A
        // Placeholder visit that answers TRUE, together with a true state, raises AccessDenied. If
        // it passes all three, the input continues to the shared state check below.
        if (remoteDevelopmentInfo instanceof ComponentHolder) {
          ComponentHolder componentHolder = (ComponentHolder)remoteDevelopmentInfo;
          Object[] propertiesArgs = ArgPacker.pack(propertiesKey);
          Method propertiesGetter = ArgPacker.resolveMethod(-3348988133331120175L, key);
          PropertyWrapper properties;
          try {
            properties = (PropertyWrapper)propertiesGetter.invoke(componentHolder, propertiesArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] sourceArgs = ArgPacker.pack(sourceKey);
          Method sourceGetter = ArgPacker.resolveMethod(-3348124061395748225L, key);
          Object source;
          try {
            // The receiver is this provider, so the resolved method must be an instance method
            // callable on this object.
            source = sourceGetter.invoke(this, sourceArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] sourceTextArgs = ArgPacker.pack(sourceTextKey);
          Method sourceTextGetter = ArgPacker.resolveMethod(-3348157212491613518L, key);
          String sourceText;
          try {
            sourceText = (String)sourceTextGetter.invoke(source, sourceTextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The visitor receives the source text wrapped in a StringValue. Its answer decides
          // whether the properties match that text.
          Object[] textVisitArgs = ArgPacker.pack(visitKey, new StringValue(sourceText));
          Method textVisitor = ArgPacker.resolveMethod(-3348765776140739882L, key);
          Object textMatch;
          try {
            textMatch = textVisitor.invoke(properties, textVisitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Boolean.TRUE.equals treats null or any non-Boolean result as a failed match rather
          // than throwing.
          if (!Boolean.TRUE.equals(textMatch)) {
            Object[] messageArgs = ArgPacker.pack(messageKey,
                                                         decodeString(22150830 + (char)-2594, -22150830 + -(char)-21178, (int)key),
                                                         new Object[0]);
            Method formatter = ArgPacker.resolveMethod(-3343862686719059104L, key);
            String message;
            try {
              message = (String)formatter.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new CheckFailure(message);
          }

          // The factory receives null, an empty Class array and the value of a static field read
          // reflectively through ArgPacker. Its result is used below as a
          // java.util.function.Function.
          Object[] transformArgs = ArgPacker.pack(null, new Class[]{},
                                                         ArgPacker.resolveField(-3190668863196173879L, key).get(null));
          Method transformFactory = ArgPacker.resolveMethod(-3301335974607185358L, key);
          Object transformObject;
          try {
            transformObject = transformFactory.invoke(null, transformArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The raw cast is unchecked at this point. A result that is not a Function fails here
          // with ClassCastException, which the outer catch passes on through rethrow.
          Function transform = (Function)transformObject;
          Object[] extractArgs = ArgPacker.pack(visitKey, new ValueExtractor());
          Method extractVisitor = ArgPacker.resolveMethod(-3348765776140739882L, key);
          Object extracted;
          try {
            extracted = extractVisitor.invoke(properties, extractArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ArgPacker.pack(extracted);
          Method applyMethod = ArgPacker.resolveMethod(-3364246469278670503L, key);
          Object transformed;
          try {
            transformed = applyMethod.invoke(transform, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The transformed value is wrapped with wrapperKey in a new PropertyWrapper, so the same
          // visitor method id can be applied to it as to the original properties.
          PropertyWrapper transformedProperties = new PropertyWrapper(transformed, wrapperKey);
          Object[] validateArgs = ArgPacker.pack(visitKey, new ValueValidator());
          Method validateVisitor = ArgPacker.resolveMethod(-3348765776140739882L, key);
          Object validation;
          try {
            validation = validateVisitor.invoke(transformedProperties, validateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The sense is inverted compared with the first text visit: here a TRUE answer from the
          // validator is the failure case.
          if (Boolean.TRUE.equals(validation)) {
            Object[] messageArgs = ArgPacker.pack(messageKey,
                                                         decodeString(22150830 + (char)-2591, -22150830 + -(char)-9551, (int)key),
                                                         new Object[0]);
            Method formatter = ArgPacker.resolveMethod(-3343862686719059104L, key);
            String message;
            try {
              message = (String)formatter.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new CheckFailure(message);
          }

          // This third visit runs on the original properties, not the transformed ones.
          Object[] propertyCheckArgs = ArgPacker.pack(visitKey, new Placeholder());
          Method propertyVisitor = ArgPacker.resolveMethod(-3348765776140739882L, key);
          Object propertyCheck;
          try {
            propertyCheck = propertyVisitor.invoke(properties, propertyCheckArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // AccessDenied needs both this TRUE answer and a true state. In any other case control
          // moves on to the ApplicationInfoData branch and the shared state check.
          if (Boolean.TRUE.equals(propertyCheck)) {
            Object[] stateArgs = ArgPacker.pack(stateKey);
            Method stateGetter = ArgPacker.resolveMethod(-3348569824499363123L, key);
            boolean state;
            try {
              // The result is cast to Boolean and unboxed, so a null result raises
              // NullPointerException, which the outer catch passes on unchanged.
              state = (Boolean)stateGetter.invoke(remoteDevelopmentInfo, stateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (state) {
              throw new AccessDenied();
            }
          }
        }

        // An ApplicationInfoData is checked only when its own check method answers true. In that
        // case the text read from its stored release text must equal the expected text built from
        // the source text, or a CheckFailure is thrown. A null text counts as a mismatch.
        if (remoteDevelopmentInfo instanceof ApplicationInfoData) {
          ApplicationInfoData applicationInfoData = (ApplicationInfoData)remoteDevelopmentInfo;
          Object[] infoCheckArgs = ArgPacker.pack(infoCheckKey);
          Method infoCheckMethod = ArgPacker.resolveMethod(-3357294186830564246L, key);
          boolean infoCheck;
          try {
            infoCheck = (Boolean)infoCheckMethod.invoke(applicationInfoData, infoCheckArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (infoCheck) {
            Object[] infoTextArgs = ArgPacker.pack(infoTextKey);
            Method infoTextGetter = ArgPacker.resolveMethod(-3382443926312735036L, key);
            String releaseJson;
            try {
              releaseJson = (String)infoTextGetter.invoke(applicationInfoData, infoTextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The release text is wrapped in a TextSource, and a reflective getter on that wrapper
            // produces the text compared below.
            TextSource textSource = new TextSource(releaseJson);
            Object[] textArgs = ArgPacker.pack(textKey);
            Method textGetter = ArgPacker.resolveMethod(-3229317916095565698L, key);
            String text;
            try {
              text = (String)textGetter.invoke(textSource, textArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            boolean matches = false;
            if (text != null) {
              Object[] sourceArgs = ArgPacker.pack(sourceKey);
              Method sourceGetter = ArgPacker.resolveMethod(-3348124061395748225L, key);
              Object source;
              try {
                source = sourceGetter.invoke(this, sourceArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] sourceTextArgs = ArgPacker.pack(sourceTextKey);
              Method sourceTextGetter = ArgPacker.resolveMethod(-3348157212491613518L, key);
              Object sourceText;
              try {
                sourceText = sourceTextGetter.invoke(source, sourceTextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The expected value comes from a static factory given expectedTextKey and the same
              // source text the ComponentHolder branch uses.
              Object[] expectedArgs = ArgPacker.pack(expectedTextKey, sourceText);
              Method expectedFactory = ArgPacker.resolveMethod(-3247894181419259069L, key);
              String expectedJson;
              try {
                expectedJson = (String)expectedFactory.invoke(null, expectedArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // text is known to be non-null here, so equals cannot throw. A null expectedJson
              // simply yields false.
              matches = text.equals(expectedJson);
            }
            if (!matches) {
              Object[] messageArgs = ArgPacker.pack(messageKey,
                                                           decodeString(22150830 + (char)-2592, 22150830 + (char)-3977, (int)key),
                                                           new Object[0]);
              Method formatter = ArgPacker.resolveMethod(-3343862686719059104L, key);
              String message;
              try {
                message = (String)formatter.invoke(null, messageArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              throw new CheckFailure(message);
            }
          }
        }

        // Every input that got past the earlier branches reaches this shared check, including
        // ComponentHolder and ApplicationInfoData instances and types with no branch of their own.
        // When the flag is on, a false state is the only way the checker returns true.
        Object[] stateArgs = ArgPacker.pack(stateKey);
        Method stateGetter = ArgPacker.resolveMethod(-3348569824499363123L, key);
        boolean state;
        try {
          state = (Boolean)stateGetter.invoke(remoteDevelopmentInfo, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!state) {
          return true;
        }
        // With a true state, a ReleaseInfo is refused with AccessDenied rather than with an
        // expiration failure that carries a date.
        if (remoteDevelopmentInfo instanceof ReleaseInfo) {
          throw new AccessDenied();
        }
        Object[] dateArgs = ArgPacker.pack(dateKey);
        Method dateGetter = ArgPacker.resolveMethod(-3246951082228291221L, key);
        Date date;
        try {
          date = (Date)dateGetter.invoke(remoteDevelopmentInfo, dateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // codeHigh and codeMiddle each fit in 16 bits. The char cast keeps codeHigh unchanged. The
        // short cast turns a codeMiddle above 32767 negative, so 0x8000 becomes -32768. The date
        // read just above is passed along as well.
        throw new ExpirationFailure((char)codeHigh, (short)codeMiddle, codeLow, date);
      }
      catch (Throwable throwable) {
        // Both the exceptions thrown on purpose above and those from the reflective calls leave
        // through rethrow. This lets checked exceptions escape a lambda that does not declare
        // them.
        throw rethrow(throwable);
      }
    };
  }

  /**
   * The message is a decoded format string filled with two further decoded strings. The method
   * always ends by throwing an IllegalStateException with that text. errorCode does not take part
   * in the message.
   */
  private static void throwInitError(int errorCode) {
    long key = 85997474544233L;
    // All three decodeString calls pass the same local key, so their slots and seeds differ only
    // through their first two arguments.
    String message = String.format(decodeString(-655612140 - 18680, -655612140 - 29577, (int)key),
                                   decodeString(-655612140 - 18679, -655612140 + -(char)-27080, (int)key),
                                   decodeString(-655612140 - 18678, -655612140 + -(char)-23074, (int)key));
    throw new IllegalStateException(message);
  }

  /**
   * encodedStrings holds the seven entries the static block unpacks. decodedStrings is a cache of
   * the same size whose slots stay null until decodeString fills them.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table in two blocks, each chunk prefixed by its length.
  static {
    String[] strings = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk has a fixed length of 31. After that, each chunk's length is read from the
    // character that follows the previous chunk. position starts at -1 because the loop increments
    // it before each substring.
    char chunkLength = '\u001f';
    int position = -1;
    int chunkKey = 48;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each character is XORed with chunkKey combined with a mask picked by index modulo 7, so
        // the masks repeat every seven characters. For example, index 8 falls on case 1, mask 98,
        // and in the first block it is XORed with 48 ^ 98 = 82.
        switch (index % 7) {
          case 0:
            mask = 7;
            break;

          case 1:
            mask = 98;
            break;

          case 2:
            mask = 75;
            break;

          case 3:
            mask = 70;
            break;

          case 4:
            mask = 85;
            break;

          case 5:
            mask = 16;
            break;

          default:
            mask = 118;
            break;
        }
        chars[index] = (char)(chars[index] ^ (chunkKey ^ mask));
        index++;
      }
      while (index < chars.length);
      // Slots are filled in the order the chunks appear across both blocks. Interning makes equal
      // decoded strings share one instance.
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // When more data remains, the character at position gives the next chunk's length. The
      // increment at the top of the loop then steps past that length character.
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The loop ends only after the second block is used up. Until then, the state is reset for
      // it with chunk length 23, key 76 and lastBlock set.
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0017';
      position = -1;
      chunkKey = 76;
      lastBlock = true;
    }
    encodedStrings = strings;
    // The cache is created empty here. decodeString fills each slot on first use, so a slot is
    // decoded at most once for the lifetime of the class.
    decodedStrings = new String[7];
  }

  /**
   * The argument is returned unchanged. The name only affects how it reads at the call site.
   */
  private static Exception asRuntimeException(Exception exception) {
    return exception;
  }

  /**
   * The slot index is the low 16 bits of id ^ key ^ 0x2471. For example, id 0x2473 with key 1
   * gives 0x2472 ^ 0x2471 = 3. Callers must produce an index from 0 to 6, the size of both tables.
   */
  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0x2471) & 0xffff;

    // Only the first call for a slot decodes. Later calls return the cached string whatever seed
    // they pass, so the seed matters only on that first call.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;

      // The low byte of the still-encoded first character picks one of 256 offsets. Cases 0 to 254
      // are listed and default covers 255. The offset is read before the loop below rewrites that
      // character.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 20;
          break;
        case 1:
          offset = 238;
          break;
        case 2:
          offset = 52;
          break;
        case 3:
          offset = 62;
          break;
        case 4:
          offset = 135;
          break;
        case 5:
          offset = 9;
          break;
        case 6:
          offset = 237;
          break;
        case 7:
          offset = 92;
          break;
        case 8:
          offset = 181;
          break;
        case 9:
          offset = 235;
          break;
        case 10:
          offset = 191;
          break;
        case 11:
          offset = 70;
          break;
        case 12:
          offset = 156;
          break;
        case 13:
          offset = 206;
          break;
        case 14:
          offset = 132;
          break;
        case 15:
          offset = 141;
          break;
        case 16:
          offset = 4;
          break;
        case 17:
          offset = 251;
          break;
        case 18:
          offset = 194;
          break;
        case 19:
          offset = 86;
          break;
        case 20:
          offset = 187;
          break;
        case 21:
          offset = 247;
          break;
        case 22:
          offset = 64;
          break;
        case 23:
          offset = 162;
          break;
        case 24:
          offset = 124;
          break;
        case 25:
          offset = 103;
          break;
        case 26:
          offset = 110;
          break;
        case 27:
          offset = 51;
          break;
        case 28:
          offset = 147;
          break;
        case 29:
          offset = 229;
          break;
        case 30:
          offset = 38;
          break;
        case 31:
          offset = 53;
          break;
        case 32:
          offset = 177;
          break;
        case 33:
          offset = 27;
          break;
        case 34:
          offset = 198;
          break;
        case 35:
          offset = 130;
          break;
        case 36:
          offset = 6;
          break;
        case 37:
          offset = 240;
          break;
        case 38:
          offset = 116;
          break;
        case 39:
          offset = 189;
          break;
        case 40:
          offset = 12;
          break;
        case 41:
          offset = 171;
          break;
        case 42:
          offset = 211;
          break;
        case 43:
          offset = 55;
          break;
        case 44:
          offset = 39;
          break;
        case 45:
          offset = 152;
          break;
        case 46:
          offset = 207;
          break;
        case 47:
          offset = 236;
          break;
        case 48:
          offset = 217;
          break;
        case 49:
          offset = 127;
          break;
        case 50:
          offset = 160;
          break;
        case 51:
          offset = 149;
          break;
        case 52:
          offset = 73;
          break;
        case 53:
          offset = 174;
          break;
        case 54:
          offset = 28;
          break;
        case 55:
          offset = 193;
          break;
        case 56:
          offset = 227;
          break;
        case 57:
          offset = 144;
          break;
        case 58:
          offset = 133;
          break;
        case 59:
          offset = 219;
          break;
        case 60:
          offset = 192;
          break;
        case 61:
          offset = 84;
          break;
        case 62:
          offset = 172;
          break;
        case 63:
          offset = 78;
          break;
        case 64:
          offset = 7;
          break;
        case 65:
          offset = 209;
          break;
        case 66:
          offset = 226;
          break;
        case 67:
          offset = 65;
          break;
        case 68:
          offset = 201;
          break;
        case 69:
          offset = 195;
          break;
        case 70:
          offset = 32;
          break;
        case 71:
          offset = 117;
          break;
        case 72:
          offset = 107;
          break;
        case 73:
          offset = 243;
          break;
        case 74:
          offset = 157;
          break;
        case 75:
          offset = 145;
          break;
        case 76:
          offset = 71;
          break;
        case 77:
          offset = 93;
          break;
        case 78:
          offset = 59;
          break;
        case 79:
          offset = 137;
          break;
        case 80:
          offset = 214;
          break;
        case 81:
          offset = 165;
          break;
        case 82:
          offset = 126;
          break;
        case 83:
          offset = 154;
          break;
        case 84:
          offset = 119;
          break;
        case 85:
          offset = 250;
          break;
        case 86:
          offset = 19;
          break;
        case 87:
          offset = 40;
          break;
        case 88:
          offset = 224;
          break;
        case 89:
          offset = 57;
          break;
        case 90:
          offset = 134;
          break;
        case 91:
          offset = 173;
          break;
        case 92:
          offset = 175;
          break;
        case 93:
          offset = 77;
          break;
        case 94:
          offset = 225;
          break;
        case 95:
          offset = 249;
          break;
        case 96:
          offset = 1;
          break;
        case 97:
          offset = 159;
          break;
        case 98:
          offset = 97;
          break;
        case 99:
          offset = 14;
          break;
        case 100:
          offset = 94;
          break;
        case 101:
          offset = 128;
          break;
        case 102:
          offset = 215;
          break;
        case 103:
          offset = 87;
          break;
        case 104:
          offset = 63;
          break;
        case 105:
          offset = 44;
          break;
        case 106:
          offset = 2;
          break;
        case 107:
          offset = 96;
          break;
        case 108:
          offset = 113;
          break;
        case 109:
          offset = 80;
          break;
        case 110:
          offset = 66;
          break;
        case 111:
          offset = 106;
          break;
        case 112:
          offset = 69;
          break;
        case 113:
          offset = 216;
          break;
        case 114:
          offset = 223;
          break;
        case 115:
          offset = 114;
          break;
        case 116:
          offset = 123;
          break;
        case 117:
          offset = 186;
          break;
        case 118:
          offset = 183;
          break;
        case 119:
          offset = 13;
          break;
        case 120:
          offset = 75;
          break;
        case 121:
          offset = 99;
          break;
        case 122:
          offset = 129;
          break;
        case 123:
          offset = 146;
          break;
        case 124:
          offset = 47;
          break;
        case 125:
          offset = 17;
          break;
        case 126:
          offset = 185;
          break;
        case 127:
          offset = 21;
          break;
        case 128:
          offset = 138;
          break;
        case 129:
          offset = 125;
          break;
        case 130:
          offset = 218;
          break;
        case 131:
          offset = 10;
          break;
        case 132:
          offset = 101;
          break;
        case 133:
          offset = 253;
          break;
        case 134:
          offset = 42;
          break;
        case 135:
          offset = 248;
          break;
        case 136:
          offset = 161;
          break;
        case 137:
          offset = 164;
          break;
        case 138:
          offset = 115;
          break;
        case 139:
          offset = 0;
          break;
        case 140:
          offset = 242;
          break;
        case 141:
          offset = 74;
          break;
        case 142:
          offset = 35;
          break;
        case 143:
          offset = 153;
          break;
        case 144:
          offset = 170;
          break;
        case 145:
          offset = 246;
          break;
        case 146:
          offset = 118;
          break;
        case 147:
          offset = 213;
          break;
        case 148:
          offset = 121;
          break;
        case 149:
          offset = 25;
          break;
        case 150:
          offset = 143;
          break;
        case 151:
          offset = 131;
          break;
        case 152:
          offset = 233;
          break;
        case 153:
          offset = 49;
          break;
        case 154:
          offset = 167;
          break;
        case 155:
          offset = 95;
          break;
        case 156:
          offset = 61;
          break;
        case 157:
          offset = 3;
          break;
        case 158:
          offset = 34;
          break;
        case 159:
          offset = 230;
          break;
        case 160:
          offset = 58;
          break;
        case 161:
          offset = 180;
          break;
        case 162:
          offset = 148;
          break;
        case 163:
          offset = 200;
          break;
        case 164:
          offset = 228;
          break;
        case 165:
          offset = 139;
          break;
        case 166:
          offset = 45;
          break;
        case 167:
          offset = 15;
          break;
        case 168:
          offset = 29;
          break;
        case 169:
          offset = 68;
          break;
        case 170:
          offset = 212;
          break;
        case 171:
          offset = 41;
          break;
        case 172:
          offset = 33;
          break;
        case 173:
          offset = 112;
          break;
        case 174:
          offset = 150;
          break;
        case 175:
          offset = 255;
          break;
        case 176:
          offset = 24;
          break;
        case 177:
          offset = 81;
          break;
        case 178:
          offset = 232;
          break;
        case 179:
          offset = 203;
          break;
        case 180:
          offset = 16;
          break;
        case 181:
          offset = 178;
          break;
        case 182:
          offset = 210;
          break;
        case 183:
          offset = 120;
          break;
        case 184:
          offset = 252;
          break;
        case 185:
          offset = 85;
          break;
        case 186:
          offset = 102;
          break;
        case 187:
          offset = 221;
          break;
        case 188:
          offset = 163;
          break;
        case 189:
          offset = 196;
          break;
        case 190:
          offset = 122;
          break;
        case 191:
          offset = 36;
          break;
        case 192:
          offset = 158;
          break;
        case 193:
          offset = 109;
          break;
        case 194:
          offset = 176;
          break;
        case 195:
          offset = 54;
          break;
        case 196:
          offset = 23;
          break;
        case 197:
          offset = 5;
          break;
        case 198:
          offset = 30;
          break;
        case 199:
          offset = 88;
          break;
        case 200:
          offset = 254;
          break;
        case 201:
          offset = 188;
          break;
        case 202:
          offset = 18;
          break;
        case 203:
          offset = 43;
          break;
        case 204:
          offset = 90;
          break;
        case 205:
          offset = 220;
          break;
        case 206:
          offset = 111;
          break;
        case 207:
          offset = 205;
          break;
        case 208:
          offset = 168;
          break;
        case 209:
          offset = 46;
          break;
        case 210:
          offset = 60;
          break;
        case 211:
          offset = 184;
          break;
        case 212:
          offset = 136;
          break;
        case 213:
          offset = 98;
          break;
        case 214:
          offset = 234;
          break;
        case 215:
          offset = 31;
          break;
        case 216:
          offset = 37;
          break;
        case 217:
          offset = 190;
          break;
        case 218:
          offset = 22;
          break;
        case 219:
          offset = 11;
          break;
        case 220:
          offset = 104;
          break;
        case 221:
          offset = 241;
          break;
        case 222:
          offset = 222;
          break;
        case 223:
          offset = 182;
          break;
        case 224:
          offset = 199;
          break;
        case 225:
          offset = 142;
          break;
        case 226:
          offset = 169;
          break;
        case 227:
          offset = 82;
          break;
        case 228:
          offset = 202;
          break;
        case 229:
          offset = 151;
          break;
        case 230:
          offset = 48;
          break;
        case 231:
          offset = 72;
          break;
        case 232:
          offset = 166;
          break;
        case 233:
          offset = 76;
          break;
        case 234:
          offset = 56;
          break;
        case 235:
          offset = 8;
          break;
        case 236:
          offset = 208;
          break;
        case 237:
          offset = 245;
          break;
        case 238:
          offset = 108;
          break;
        case 239:
          offset = 105;
          break;
        case 240:
          offset = 50;
          break;
        case 241:
          offset = 83;
          break;
        case 242:
          offset = 91;
          break;
        case 243:
          offset = 89;
          break;
        case 244:
          offset = 140;
          break;
        case 245:
          offset = 239;
          break;
        case 246:
          offset = 204;
          break;
        case 247:
          offset = 100;
          break;
        case 248:
          offset = 179;
          break;
        case 249:
          offset = 79;
          break;
        case 250:
          offset = 26;
          break;
        case 251:
          offset = 231;
          break;
        case 252:
          offset = 155;
          break;
        case 253:
          offset = 197;
          break;
        case 254:
          offset = 244;
          break;
        default:
          offset = 67;
          break;
      }

      // Both starting keys come from seed ^ key minus the offset, wrapped into 0 to 255. For
      // example, a low byte of 10 with offset 20 gives -10 + 256 = 246. A second byte of 5 with
      // offset 20 gives -15 + 256 = 241.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate rolling keys fed by the decoded characters.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          // The key is rotated right by 3 within 8 bits and then XORed with the character just
          // decoded, so each output character changes the key for the next character of the same
          // parity. For example, key 1 rotates to 0 | 32 = 32, which is then XORed with that
          // character.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      // The result is interned and cached, so repeated lookups of this slot return the same String
      // instance.
      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  /**
   * Because of erasure, the cast to T is unchecked and does nothing at run time. The original
   * Throwable is thrown as it is, checked or not. Callers write throw rethrow(...) only so the
   * compiler sees that the path ends, since this method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
