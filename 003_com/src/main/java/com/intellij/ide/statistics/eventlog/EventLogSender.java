package com.intellij.ide.statistics.eventlog;

import com.intellij.ide.statistics.ApplicationContext;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are resolved through ArgPacker with ids and keys derived from each method's key arguments.
public class EventLogSender {
  private static final AtomicInteger counter;
  private final long seed;
  private final int version;
  private volatile SessionListener current;
  private volatile EventState state;
  private static boolean active;
  private static final String[] encryptedStrings;
  private static final String[] stringCache;

  // Decodes the encrypted string table used by decrypt.
  static {
    String[] decoded = new String[15];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char chunkLength = '*';
    int position = -1;
    setActive(true);
    chunks:
    while (true) {
      int mask = 65;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int remaining = charCount;
        char[] buffer = chars;
        int activeMask = mask;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            if (remaining <= charIndex) {
              String value = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encryptedStrings = decoded;
                  stringCache = new String[15];
                  counter = new AtomicInteger(0);
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue chunks;
                  }
                  source = "";
                  sourceLength = "".length();
                  chunkLength = '\u000f';
                  position = -1;
                  break;
              }
              mask = 105;
              position++;
              chunk = source.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorMask = activeMask;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] output = target;
            int outputIndex = targetIndex;
            int outputMask = xorMask;
            char original = target[targetIndex];
            int step;
            switch (charIndex % 7) {
              case 0:
                step = 107;
                break;
              case 1:
                step = 14;
                break;
              case 2:
                step = 66;
                break;
              case 3:
                step = 70;
                break;
              case 4:
                step = 110;
                break;
              case 5:
                step = 12;
                break;
              default:
                step = 85;
                break;
            }
            output[outputIndex] = (char) (original ^ (outputMask ^ step));
            charIndex++;
            if (activeMask != 0) {
              pending = 1;
              break;
            }
            xorMask = activeMask;
            target = buffer;
            targetIndex = activeMask;
          }
        }
      }
    }
  }

  EventLogSender() {
    try {
      long key = 107467752155290L;
      Object[] clockArgs = ArgPacker.pack();
      Method clockMethod = ArgPacker.resolveMethod(2960678042359662248L, key);
      long now;
      try {
        now = (Long) clockMethod.invoke(null, clockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      seed = now;
      Object versionSource = ArgPacker.resolveField(3058168199399205999L, key).get(null);
      Object[] versionArgs = ArgPacker.pack();
      Method versionMethod = ArgPacker.resolveMethod(3057991992213283879L, key);
      int versionValue;
      try {
        versionValue = (Integer) versionMethod.invoke(versionSource, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      version = versionValue;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private static void logEventList(char keyHigh, short keyMid, VarargEventId eventId, int keyLow, List events) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long runKey = key ^ 0x3ef39a23f2e2L;
      Object[] args = ArgPacker.pack((char) (int) (runKey >>> 48), (short) (int) (runKey << 16 >>> 48),
          (int) (runKey << 32 >>> 32), (Runnable) () -> eventId.log(events));
      Method method = ArgPacker.resolveMethod(2265876976223763238L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @NotNull
  private EventBuilder createRecord(long key) {
    try {
      long addKey = key ^ 0x6fa450462f24L;
      try {
        EventBuilder builder = new EventBuilder();
        Object[] versionArgs = ArgPacker.pack(addKey,
            ArgPacker.resolveField(2342125206726941609L, key).get(null),
            Integer.valueOf(ArgPacker.resolveField(2342276343684468448L, key).getInt(this)));
        Method versionMethod = ArgPacker.resolveMethod(2342488549763328598L, key);
        Object withVersion;
        try {
          withVersion = versionMethod.invoke(builder, versionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField durationField = (EventField) ArgPacker.resolveField(2342175585389183348L, key).get(null);
        Object[] clockArgs = ArgPacker.pack();
        Method clockMethod = ArgPacker.resolveMethod(2586764814427917400L, key);
        long now;
        try {
          now = (Long) clockMethod.invoke(null, clockArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] durationArgs = ArgPacker.pack(addKey, durationField,
            Long.valueOf(now - ArgPacker.resolveField(2342359551349081798L, key).getLong(this)));
        Method durationMethod = ArgPacker.resolveMethod(2342488549763328598L, key);
        EventBuilder result;
        try {
          result = (EventBuilder) durationMethod.invoke(withVersion, durationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && result == null) {
          Object[] nullArgs = ArgPacker.pack(0);
          Method nullCheck = ArgPacker.resolveMethod(2342404824475658858L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void flush(long key) {
    try {
      Object[] args = ArgPacker.pack(key ^ 0x315fe4a9041L);
      Method method = ArgPacker.resolveMethod(-2675862571839725246L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logFlags(boolean firstValue, long key, boolean secondValue, boolean thirdValue) {
    try {
      long recordKey = key ^ 0x3ae987bca5c1L;
      long addKey = key ^ 0x554dd7fa8ae5L;
      long buildKey = key ^ 0x248c41bd4cadL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x34dfd2079adbL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-8844123182459327477L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8843044197095972796L, key).get(null), Boolean.valueOf(firstValue));
      Method firstMethod = ArgPacker.resolveMethod(-8844214225348030569L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(record, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8843022155093568571L, key).get(null), Boolean.valueOf(secondValue));
      Method secondMethod = ArgPacker.resolveMethod(-8844214225348030569L, key);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8842927704933765358L, key).get(null), Boolean.valueOf(thirdValue));
      Method thirdMethod = ArgPacker.resolveMethod(-8844214225348030569L, key);
      Object withThird;
      try {
        withThird = thirdMethod.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-8844051613802113316L, key);
      List events;
      try {
        events = (List) buildMethod.invoke(withThird, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack((char) logHigh, (short) logMid,
          ArgPacker.resolveField(-8842885219697441222L, key).get(null), logLow, events);
      Method logMethod = ArgPacker.resolveMethod(-8843990369124554977L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logFlagEvent(char keyHigh, boolean firstValue, short keyMid, int keyLow, boolean secondValue) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0xa1043dbc62fL;
      long addKey = key ^ 0x65b4139de90bL;
      long buildKey = key ^ 0x147585da2f43L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x4261660f935L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-1824683341609070619L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-1825561630335291740L, key).get(null), Boolean.valueOf(firstValue));
      Method firstMethod = ArgPacker.resolveMethod(-1824737417713947527L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(record, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-1825454882705695495L, key).get(null), Boolean.valueOf(secondValue));
      Method secondMethod = ArgPacker.resolveMethod(-1824737417713947527L, key);
      Object withSecond;
      try {
        withSecond = secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-1824611974676368078L, key);
      List events;
      try {
        events = (List) buildMethod.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack((char) logHigh, (short) logMid,
          ArgPacker.resolveField(-1825400162582311402L, key).get(null), logLow, events);
      Method logMethod = ArgPacker.resolveMethod(-1824550055697349391L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportState(long key) {
    try {
      long recordKey = key ^ 0x5f832a1f26d4L;
      long buildKey = key ^ 0x41e6ec1ecfb8L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x51b57fa419ceL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(454050664452334316L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(456615876575457054L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(456825644852532681L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(456746988453061642L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportStatus(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x5a84d7ef5494L;
      long buildKey = key ^ 0x44e111eebdf8L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x54b282546b8eL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(8362581808503522890L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(8364940151337852254L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(8365152114422917001L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(8365073403287770698L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void endSession(long key) {
    try {
      long recordKey = key ^ 0x1961c0a81f96L;
      long buildKey = key ^ 0x70406a9f6faL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x17579513208cL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(4544102780141864601L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(4545397951008233052L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(4545467252158131339L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(4545528496735018312L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void updateUsage(long key) {
    try {
      long recordKey = key ^ 0x447e842b5bfaL;
      long buildKey = key ^ 0x5a1b422ab296L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x4a48d19064e0L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(8891321435527216540L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(8896898747311657520L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(8897111191014156519L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(8897049127079975204L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void setFlags(long key, boolean firstValue, boolean secondValue) {
    try {
      Object[] args = ArgPacker.pack(firstValue, key ^ 0x5c9981610cc8L, secondValue, null);
      Method method = ArgPacker.resolveMethod(-8900825850122881225L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logSet(boolean firstValue, long key, @Nullable boolean secondValue, @Nullable Set options) {
    try {
      long recordKey = key ^ 0xaf9eaa3a82eL;
      long addKey = key ^ 0x655dbae5870aL;
      long buildKey = key ^ 0x149c2ca24142L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x4cfbf189734L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      int[] token = Guard.token();
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-8598378005080186396L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8601116421301058613L, key).get(null), Boolean.valueOf(firstValue));
      Method firstMethod = ArgPacker.resolveMethod(-8598433726122982792L, key);
      Object withFirst;
      try {
        withFirst = firstMethod.invoke(record, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8601055313743589455L, key).get(null), Boolean.valueOf(secondValue));
      Method secondMethod = ArgPacker.resolveMethod(-8598433726122982792L, key);
      EventBuilder builder;
      try {
        builder = (EventBuilder) secondMethod.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (token == null) {
        return;
      }
      // Adds one flag per known option, telling whether the set contains it.
      if (options != null) {
        Object firstOptionField = ArgPacker.resolveField(-8601014301074990962L, key).get(null);
        Object[] firstContainsArgs = ArgPacker.pack(ArgPacker.resolveField(-8598156054401720834L,
            key).get(null));
        Method firstContainsMethod = ArgPacker.resolveMethod(-8392722775809996164L, key);
        boolean firstContained;
        try {
          firstContained = (Boolean) firstContainsMethod.invoke(options, firstContainsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] firstOptionArgs = ArgPacker.pack(addKey, firstOptionField, Boolean.valueOf(firstContained));
        Method firstOptionMethod = ArgPacker.resolveMethod(-8598433726122982792L, key);
        try {
          firstOptionMethod.invoke(builder, firstOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object secondOptionField = ArgPacker.resolveField(-8600892280794045083L, key).get(null);
        Object[] secondContainsArgs = ArgPacker.pack(ArgPacker.resolveField(-8598085313880806807L,
            key).get(null));
        Method secondContainsMethod = ArgPacker.resolveMethod(-8392722775809996164L, key);
        boolean secondContained;
        try {
          secondContained = (Boolean) secondContainsMethod.invoke(options, secondContainsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondOptionArgs = ArgPacker.pack(addKey, secondOptionField, Boolean.valueOf(secondContained));
        Method secondOptionMethod = ArgPacker.resolveMethod(-8598433726122982792L, key);
        try {
          secondOptionMethod.invoke(builder, secondOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object thirdOptionField = ArgPacker.resolveField(-8600824926549859784L, key).get(null);
        Object[] thirdContainsArgs = ArgPacker.pack(ArgPacker.resolveField(-8598043889623946108L,
            key).get(null));
        Method thirdContainsMethod = ArgPacker.resolveMethod(-8392722775809996164L, key);
        boolean thirdContained;
        try {
          thirdContained = (Boolean) thirdContainsMethod.invoke(options, thirdContainsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] thirdOptionArgs = ArgPacker.pack(addKey, thirdOptionField, Boolean.valueOf(thirdContained));
        Method thirdOptionMethod = ArgPacker.resolveMethod(-8598433726122982792L, key);
        try {
          thirdOptionMethod.invoke(builder, thirdOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object fourthOptionField = ArgPacker.resolveField(-8600819551342935596L, key).get(null);
        Object[] fourthContainsArgs = ArgPacker.pack(ArgPacker.resolveField(-8597988455876687280L,
            key).get(null));
        Method fourthContainsMethod = ArgPacker.resolveMethod(-8392722775809996164L, key);
        boolean fourthContained;
        try {
          fourthContained = (Boolean) fourthContainsMethod.invoke(options, fourthContainsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] fourthOptionArgs = ArgPacker.pack(addKey, fourthOptionField, Boolean.valueOf(fourthContained));
        Method fourthOptionMethod = ArgPacker.resolveMethod(-8598433726122982792L, key);
        try {
          fourthOptionMethod.invoke(builder, fourthOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-8597916362633885911L, key).get(null);
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-8598306298548331725L, key);
      Object built;
      try {
        built = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-8598245192417023248L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logToggle(char keyHigh, boolean value, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x22731b18d3b3L;
      long addKey = key ^ 0x4dd74b5efc97L;
      long buildKey = key ^ 0x3c16dd193adfL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x2c454ea3eca9L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-922881371480614279L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-921783556824918474L, key).get(null), Boolean.valueOf(value));
      Method valueMethod = ArgPacker.resolveMethod(-922935971034891803L, key);
      Object withValue;
      try {
        withValue = valueMethod.invoke(record, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-922809728847929170L, key);
      List events;
      try {
        events = (List) buildMethod.invoke(withValue, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack((char) logHigh, (short) logMid,
          ArgPacker.resolveField(-922111255421755367L, key).get(null), logLow, events);
      Method logMethod = ArgPacker.resolveMethod(-922731016538386067L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logFeature(@NotNull long key, @NotNull @Nullable ConfigurablePanel panel, @Nullable OwnerResult owner) {
    try {
      long recordKey = key ^ 0x1dae21c0e08cL;
      long addKey = key ^ 0x720a7186cfa8L;
      long buildKey = key ^ 0x3cbe7c109e0L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x1398747bdf96L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (panel == null) {
          Object[] nullArgs = ArgPacker.pack(1);
          Method nullCheck = ArgPacker.resolveMethod(-4607752614987658522L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-4605480384458071737L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-4607609486829770426L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-4608490087303092779L, key).get(null), panel);
      Method panelMethod = ArgPacker.resolveMethod(-4607695603322795302L, key);
      Object withPanel;
      try {
        withPanel = panelMethod.invoke(record, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] ownerArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-4609196937630023461L, key).get(null), owner);
      Method ownerMethod = ArgPacker.resolveMethod(-4607695603322795302L, key);
      Object withOwner;
      try {
        withOwner = ownerMethod.invoke(withPanel, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-4607540112695848047L, key);
      Object built;
      try {
        built = buildMethod.invoke(withOwner, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-4607478349476486574L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logFeatureEvent(@NotNull char keyHigh, @NotNull ConfigurablePanel panel, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x1660df1aeb37L;
      long addKey = key ^ 0x79c48f5cc413L;
      long buildKey = key ^ 0x805191b025bL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x18568aa1d42dL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (panel == null) {
          Object[] nullArgs = ArgPacker.pack(2);
          Method nullCheck = ArgPacker.resolveMethod(-3767557242865155747L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-3770280849916169263L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-3767981974815202563L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-3769423414046364050L, key).get(null), panel);
      Method panelMethod = ArgPacker.resolveMethod(-3768063130152025759L, key);
      Object withPanel;
      try {
        withPanel = panelMethod.invoke(record, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-3767910474050660310L, key);
      Object built;
      try {
        built = buildMethod.invoke(withPanel, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-3767831645776991767L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logGroup(@NotNull ConfigurablePanel panel, @Nullable OwnerResult owner, long key) {
    try {
      long recordKey = key ^ 0x2486dc322dadL;
      long addKey = key ^ 0x4b228c740289L;
      long buildKey = key ^ 0x3ae31a33c4c1L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x2ab0898912b7L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (panel == null) {
          Object[] nullArgs = ArgPacker.pack(3);
          Method nullCheck = ArgPacker.resolveMethod(949345003236902855L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(952435848108174590L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(950051428133004391L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(948680100009814260L, key).get(null), panel);
      Method panelMethod = ArgPacker.resolveMethod(950000492285659131L, key);
      Object withPanel;
      try {
        withPanel = panelMethod.invoke(record, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] ownerArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(948551871189765626L, key).get(null), owner);
      Method ownerMethod = ArgPacker.resolveMethod(950000492285659131L, key);
      Object withOwner;
      try {
        withOwner = ownerMethod.invoke(withPanel, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(950122654115061424L, key);
      Object built;
      try {
        built = buildMethod.invoke(withOwner, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(950202289741918067L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logInputEvent(@Nullable FusInputEvent event, @Nullable long key, @Nullable @NotNull OwnerResult owner,
      @NotNull ConfigurablePanel panel) {
    try {
      long recordKey = key ^ 0x70408b6e421bL;
      long addKey = key ^ 0x1fe4db286d3fL;
      long buildKey = key ^ 0x6e254d6fab77L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x7e76ded57d01L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (panel == null) {
          Object[] nullArgs = ArgPacker.pack(4);
          Method nullCheck = ArgPacker.resolveMethod(7105154667262650481L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(7097781048948578247L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(7104734608237005777L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(7098115678821820834L, key).get(null), event);
      Method eventMethod = ArgPacker.resolveMethod(7104780995714246733L, key);
      Object withEvent;
      try {
        withEvent = eventMethod.invoke(record, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] ownerArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(7106603387408360012L, key).get(null), owner);
      Method ownerMethod = ArgPacker.resolveMethod(7104780995714246733L, key);
      Object withOwner;
      try {
        withOwner = ownerMethod.invoke(withEvent, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(7105615060534118210L, key).get(null), panel);
      Method panelMethod = ArgPacker.resolveMethod(7104780995714246733L, key);
      Object withPanel;
      try {
        withPanel = panelMethod.invoke(withOwner, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(7104946571204636934L, key);
      Object built;
      try {
        built = buildMethod.invoke(withPanel, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(7104884936859451589L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void clearCurrent(long key) {
    try {
      long closeKey = key ^ 0x7aa152b8a3d0L;
      int[] token = Guard.token();
      SessionListener listener = (SessionListener) ArgPacker.resolveField(-1268669908384973144L, key).get(this);
      if (token != null) {
        if (listener == null) {
          return;
        }
        listener = (SessionListener) ArgPacker.resolveField(-1268669908384973144L, key).get(this);
      }
      Object[] args = ArgPacker.pack(closeKey);
      Method method = ArgPacker.resolveMethod(-1269873399933796930L, key);
      try {
        method.invoke(listener, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logEventWithData(@NotNull ConfigurablePanel panel, @Nullable long key, @Nullable OwnerResult owner,
      @Nullable String text, @Nullable FusInputEvent event) {
    try {
      long listenerKey = key ^ 0x64b9e85fab84L;
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMid = (int) (listenerKey << 16 >>> 48);
      int listenerLow = (int) (listenerKey << 32 >>> 32);
      long recordKey = key ^ 0x1ba905936bd1L;
      long addKey = key ^ 0x740d55d544f5L;
      long buildKey = key ^ 0x5ccc39282bdL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x159f502854cbL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Guard.token();
      try {
        if (panel == null) {
          Object[] nullArgs = ArgPacker.pack(5);
          Method nullCheck = ArgPacker.resolveMethod(5427118407459471803L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      SessionListener listener = new SessionListener((char) listenerHigh, this, panel, owner, text, event,
          (short) listenerMid, listenerLow);
      ArgPacker.resolveField(5425344876651666310L, key).set(this, listener);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(5427820043500593691L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] ownerArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(5428475588911106950L, key).get(null), owner);
      Method ownerMethod = ArgPacker.resolveMethod(5427729554729025927L, key);
      Object withOwner;
      try {
        withOwner = ownerMethod.invoke(record, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(5425258946319364030L, key).get(null), text);
      Method textMethod = ArgPacker.resolveMethod(5427729554729025927L, key);
      Object withText;
      try {
        withText = textMethod.invoke(withOwner, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(5425704451437690984L, key).get(null), event);
      Method eventMethod = ArgPacker.resolveMethod(5427729554729025927L, key);
      Object withEvent;
      try {
        withEvent = eventMethod.invoke(withText, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(5428628284297473672L, key).get(null), panel);
      Method panelMethod = ArgPacker.resolveMethod(5427729554729025927L, key);
      Object withPanel;
      try {
        withPanel = panelMethod.invoke(withEvent, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(5427889417500301516L, key);
      List events;
      try {
        events = (List) buildMethod.invoke(withPanel, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] logArgs = ArgPacker.pack((char) logHigh, (short) logMid,
            ArgPacker.resolveField(5425388967898320033L, key).get(null), logLow, events);
        Method logMethod = ArgPacker.resolveMethod(5427951207571597583L, key);
        try {
          logMethod.invoke(null, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int[] sample = ApplicationContext.sample();
        if (key > 0L) {
          if (sample != null) {
            return;
          }
          sample = new int[5];
        }
        Guard.store(sample);
        return;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void resetListener(char keyHigh, short keyMid, int keyLow, boolean finished) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long closeKey = key ^ 0x419114005acbL;
      int[] token = Guard.token();
      if (token != null && ((SessionListener) ArgPacker.resolveField(-5964195255622222346L, key).get(this)) != null) {
        Object listener = ArgPacker.resolveField(-5964195255622222346L, key).get(this);
        Object[] args = ArgPacker.pack(closeKey, finished);
        Method method = ArgPacker.resolveMethod(-5963480776293148381L, key);
        try {
          method.invoke(listener, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ArgPacker.resolveField(-5964195255622222346L, key).set(this, null);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportGroup(long key) {
    try {
      long callKey = key ^ 0x2ede4ec10ea3L;
      int callHigh = (int) (callKey >>> 48);
      int callMid = (int) (callKey << 16 >>> 48);
      int callLow = (int) (callKey << 32 >>> 32);
      int[] token = Guard.token();
      EventState currentState = (EventState) ArgPacker.resolveField(6899839376486024299L, key).get(this);
      if (token != null) {
        if (currentState == null) {
          return;
        }
        currentState = (EventState) ArgPacker.resolveField(6899839376486024299L, key).get(this);
      }
      Object[] args = ArgPacker.pack((char) callHigh, (short) callMid, callLow);
      Method method = ArgPacker.resolveMethod(6900033604681322242L, key);
      try {
        method.invoke(currentState, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void notifyStateChange(boolean value, char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long callKey = key ^ 0x5b71bafa4dd9L;
      int[] token = Guard.token();
      EventState currentState = (EventState) ArgPacker.resolveField(-4325321674181879725L, key).get(this);
      if (token != null) {
        if (currentState == null) {
          return;
        }
        currentState = (EventState) ArgPacker.resolveField(-4325321674181879725L, key).get(this);
      }
      Object[] args = ArgPacker.pack(callKey, value);
      Method method = ArgPacker.resolveMethod(-4325160651604564342L, key);
      try {
        method.invoke(currentState, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void notifyUsage(long key) {
    try {
      long callKey = key ^ 0x27bae7fdc13aL;
      int callHigh = (int) (callKey >>> 48);
      int callMid = (int) (callKey << 16 >>> 48);
      int callLow = (int) (callKey << 32 >>> 32);
      int[] token = Guard.token();
      EventState currentState = (EventState) ArgPacker.resolveField(1338174928525363512L, key).get(this);
      if (token != null) {
        if (currentState == null) {
          return;
        }
        currentState = (EventState) ArgPacker.resolveField(1338174928525363512L, key).get(this);
      }
      Object[] args = ArgPacker.pack((char) callHigh, (short) callMid, callLow);
      Method method = ArgPacker.resolveMethod(1338542013852402163L, key);
      try {
        method.invoke(currentState, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void initState(long key) {
    try {
      EventState created = new EventState(key ^ 0x6e4906fb630fL, this);
      ArgPacker.resolveField(-5448771018744188984L, key).set(this, created);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void resetFlag(long key, boolean finished) {
    try {
      long closeKey = key ^ 0x6066a9b8147eL;
      int[] token = Guard.token();
      if (token != null && ((EventState) ArgPacker.resolveField(1695182118199331884L, key).get(this)) != null) {
        Object currentState = ArgPacker.resolveField(1695182118199331884L, key).get(this);
        Object[] args = ArgPacker.pack(finished, closeKey);
        Method method = ArgPacker.resolveMethod(1695416631721108129L, key);
        try {
          method.invoke(currentState, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ArgPacker.resolveField(1695182118199331884L, key).set(this, null);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logFullEvent(char keyHigh, @NotNull short keyMid, @NotNull boolean value,
      @NotNull @Nullable ConfigurablePanel panel, int keyLow, @NotNull Factory factory, @Nullable ConsentRequest consent) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x4c0ab2af0606L;
      long addKey = key ^ 0x23aee2e92922L;
      long buildKey = key ^ 0x526f74aeef6aL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x423ce714391cL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (panel == null) {
          Object[] nullArgs = ArgPacker.pack(6);
          Method nullCheck = ArgPacker.resolveMethod(2776373290659703916L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      try {
        if (keyHigh >= '\0' && factory == null) {
          Object[] nullArgs = ArgPacker.pack(7);
          Method nullCheck = ArgPacker.resolveMethod(2776373290659703916L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(2774895176091988499L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(2775389664245534668L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(2774292981447934851L, key).get(null), Boolean.valueOf(value));
      Method valueMethod = ArgPacker.resolveMethod(2775480599693962320L, key);
      Object withValue;
      try {
        withValue = valueMethod.invoke(record, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(2774510983552172895L, key).get(null), panel);
      Method panelMethod = ArgPacker.resolveMethod(2775480599693962320L, key);
      Object withPanel;
      try {
        withPanel = panelMethod.invoke(withValue, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(2774735594065610270L, key).get(null), factory);
      Method factoryMethod = ArgPacker.resolveMethod(2775480599693962320L, key);
      Object withFactory;
      try {
        withFactory = factoryMethod.invoke(withPanel, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consentArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(2774697541532042876L, key).get(null), consent);
      Method consentMethod = ArgPacker.resolveMethod(2775480599693962320L, key);
      Object withConsent;
      try {
        withConsent = consentMethod.invoke(withFactory, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(2775601696217855259L, key);
      Object built;
      try {
        built = buildMethod.invoke(withConsent, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(2775523035523400920L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logFeatureFlag(char keyHigh, @NotNull boolean value, short keyMid, int keyLow,
      @NotNull ConfigurablePanel panel) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x53d003cfb70aL;
      long addKey = key ^ 0x3c745389982eL;
      long buildKey = key ^ 0x4db5c5ce5e66L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x5de656748810L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      try {
        if (panel == null) {
          Object[] nullArgs = ArgPacker.pack(8);
          Method nullCheck = ArgPacker.resolveMethod(-7526721042928640672L, key);
          try {
            nullCheck.invoke(null, nullArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-7526065725747701252L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-7527707492176494912L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-7526540691771428209L, key).get(null), Boolean.valueOf(value));
      Method valueMethod = ArgPacker.resolveMethod(-7527657664430498468L, key);
      Object withValue;
      try {
        withValue = valueMethod.invoke(record, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-7526336516240657837L, key).get(null), panel);
      Method panelMethod = ArgPacker.resolveMethod(-7527657664430498468L, key);
      Object withPanel;
      try {
        withPanel = panelMethod.invoke(withValue, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-7527497586779241449L, key);
      Object built;
      try {
        built = buildMethod.invoke(withPanel, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-7527559362858322476L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logModel(char keyHigh, boolean value, short keyMid, int keyLow, Factory factory) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x653983e32981L;
      long addKey = key ^ 0xa9dd3a506a5L;
      long buildKey = key ^ 0x7b5c45e2c0edL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x6b0fd658169bL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(649366082085806155L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(650609582013180932L, key).get(null), Boolean.valueOf(value));
      Method valueMethod = ArgPacker.resolveMethod(649457145811764183L, key);
      Object withValue;
      try {
        withValue = valueMethod.invoke(record, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(650486890455493017L, key).get(null), factory);
      Method factoryMethod = ArgPacker.resolveMethod(649457145811764183L, key);
      EventBuilder builder;
      try {
        builder = (EventBuilder) factoryMethod.invoke(withValue, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(650194981426465051L, key).get(null);
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(649576326780770972L, key);
      Object built;
      try {
        built = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(649514838464490335L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logModelEvent(boolean value, Factory factory, @Nullable OwnerResult owner, long key) {
    try {
      long recordKey = key ^ 0x5247f276ad7fL;
      long addKey = key ^ 0x3de3a230825bL;
      long buildKey = key ^ 0x4c2234774413L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x5c71a7cd9265L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-8215352435213015883L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8216436497234401030L, key).get(null), Boolean.valueOf(value));
      Method valueMethod = ArgPacker.resolveMethod(-8215301657711966423L, key);
      Object withValue;
      try {
        withValue = valueMethod.invoke(record, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8216596384800805529L, key).get(null), factory);
      Method factoryMethod = ArgPacker.resolveMethod(-8215301657711966423L, key);
      Object withFactory;
      try {
        withFactory = factoryMethod.invoke(withValue, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] ownerArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8215805799335146200L, key).get(null), owner);
      Method ownerMethod = ArgPacker.resolveMethod(-8215301657711966423L, key);
      EventBuilder builder;
      try {
        builder = (EventBuilder) ownerMethod.invoke(withFactory, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-8216165331168290047L, key).get(null);
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-8215140471944454558L, key);
      Object built;
      try {
        built = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-8215202115986853983L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportIndex(long key) {
    try {
      long recordKey = key ^ 0x24ad24078a55L;
      long buildKey = key ^ 0x3ac8e2066339L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x2a9b71bcb54fL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-6139693248461348327L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-6136362753175207009L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-6136291180102420152L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-6136211833312130933L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logWithObject(@Nullable long key, @Nullable OwnerResult owner) {
    try {
      long recordKey = key ^ 0x534966eeabc0L;
      long addKey = key ^ 0x3ced36a884e4L;
      long buildKey = key ^ 0x4d2ca0ef42acL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x5d7f335594daL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-8405874487126481839L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-8412102389176933878L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] ownerArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(-8411429802387387497L, key).get(null), owner);
      Method ownerMethod = ArgPacker.resolveMethod(-8412051590734773866L, key);
      Object withOwner;
      try {
        withOwner = ownerMethod.invoke(record, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-8411892552604002083L, key);
      Object built;
      try {
        built = buildMethod.invoke(withOwner, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-8411954183761499874L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportObject(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x197ffa33acd2L;
      long buildKey = key ^ 0x71a3c3245beL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x1749af8893c8L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-8337099964358159275L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-8336022977506581224L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-8335953469444333617L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-8335892380492894708L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportCount(long key) {
    try {
      long recordKey = key ^ 0x1de0aaf14cd5L;
      long buildKey = key ^ 0x3856cf0a5b9L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x13d6ff4a73cfL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(7803572547888064068L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(7806844663674635551L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(7806913965024821192L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(7806975199996743179L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportPair(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x19256a2ec51eL;
      long buildKey = key ^ 0x740ac2f2c72L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x17133f95fa04L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-1909222977233940429L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-1901505174990189356L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-1901435869327739389L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-1901374114656385088L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void reportWarning(long key) {
    try {
      long recordKey = key ^ 0xd81eefea9faL;
      long buildKey = key ^ 0x13e428ff4096L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x3b7bb4596e0L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      char logChar = (char) logHigh;
      short logShort = (short) logMid;
      Object eventId = ArgPacker.resolveField(-8546347203700512097L, key).get(null);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(-8540958243630555088L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(-8540889217291986201L, key);
      Object built;
      try {
        built = buildMethod.invoke(record, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack(logChar, logShort, eventId, logLow, built);
      Method logMethod = ArgPacker.resolveMethod(-8540827149096391900L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logMessageKind(MessageKind kind, char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long recordKey = key ^ 0x4edee79c0ff2L;
      long addKey = key ^ 0x217ab7da20d6L;
      long buildKey = key ^ 0x50bb219de69eL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x40e8b22730e8L;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(3418277084401124920L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(3416795549362013859L, key).get(null), kind);
      Method kindMethod = ArgPacker.resolveMethod(3418370871135053220L, key);
      Object withKind;
      try {
        withKind = kindMethod.invoke(record, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(3418489253111954671L, key);
      List events;
      try {
        events = (List) buildMethod.invoke(withKind, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack((char) logHigh, (short) logMid,
          ArgPacker.resolveField(3416727202598348362L, key).get(null), logLow, events);
      Method logMethod = ArgPacker.resolveMethod(3418409870896549164L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  public void logOptional(@Nullable long key, @Nullable OwnerResult owner) {
    try {
      long recordKey = key ^ 0x607428b44346L;
      long addKey = key ^ 0xfd078f26c62L;
      long buildKey = key ^ 0x7e11eeb5aa2aL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long logKey = key ^ 0x6e427d0f7c5cL;
      int logHigh = (int) (logKey >>> 48);
      int logMid = (int) (logKey << 16 >>> 48);
      int logLow = (int) (logKey << 32 >>> 32);
      Object[] recordArgs = ArgPacker.pack(recordKey);
      Method recordMethod = ArgPacker.resolveMethod(7188877843453840012L, key);
      Object record;
      try {
        record = recordMethod.invoke(this, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] ownerArgs = ArgPacker.pack(addKey,
          ArgPacker.resolveField(7188494959216567057L, key).get(null), owner);
      Method ownerMethod = ArgPacker.resolveMethod(7188959522774608144L, key);
      Object withOwner;
      try {
        withOwner = ownerMethod.invoke(record, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.pack((char) buildHigh, (short) buildMid, buildLow);
      Method buildMethod = ArgPacker.resolveMethod(7189090223116136539L, key);
      List events;
      try {
        events = (List) buildMethod.invoke(withOwner, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.pack((char) logHigh, (short) logMid,
          ArgPacker.resolveField(7196212133998001498L, key).get(null), logLow, events);
      Method logMethod = ArgPacker.resolveMethod(7189028136633368984L, key);
      try {
        logMethod.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  // Builds and throws the error reported for a null argument (indexes 1 to 8) or a null result.
  private static void reportNullArgument(int index) {
    long key = 70358259788420L;
    int[] token = Guard.token();
    String format;
    switch (index) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        format = decrypt(1894485780 - 30309, -1894485780 - -(char) -31900, (int) key);
        break;
      default:
        format = decrypt(1894485780 - 30310, -1894485780 - -14317, (int) key);
        break;
    }
    int size = index;
    if (token != null) {
      switch (index) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
    }
    Object[] formatArgs = new Object[size];
    if (token != null) {
      switch (index) {
        case 1:
        case 4:
        case 5:
        case 6:
        case 8:
          formatArgs[0] = decrypt(1894485780 - 30311, -1894485780 - -29092, (int) key);
          break;
        case 2:
        case 3:
          formatArgs[0] = decrypt(1894485780 - 30314, -1894485780 - -27743, (int) key);
          break;
        case 7:
          formatArgs[0] = decrypt(1894485780 - 30313, 1894485780 - 7444, (int) key);
          break;
        default:
          formatArgs[0] = decrypt(1894485780 - 30312, -1894485780 - -32097, (int) key);
          break;
      }
    }
    switch (index) {
      default:
        formatArgs[1] = decrypt(1894485780 - 30316, 1894485780 - 24841, (int) key);
        if (token != null) {
          break;
        }
        // falls through
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        formatArgs[1] = decrypt(1894485780 - 30315, 1894485780 - (char) -30398, (int) key);
        break;
    }
    switch (index) {
      default:
        if (token != null) {
          break;
        }
        // falls through
      case 1:
        formatArgs[2] = decrypt(1894485780 - 30318, -1894485780 - -17566, (int) key);
        if (token != null) {
          break;
        }
        // falls through
      case 2:
        formatArgs[2] = decrypt(1894485780 - 30317, 1894485780 - 10020, (int) key);
        if (token != null) {
          break;
        }
        // falls through
      case 3:
        formatArgs[2] = decrypt(1894485780 - 30320, -1894485780 - -8465, (int) key);
        if (token != null) {
          break;
        }
        // falls through
      case 4:
        formatArgs[2] = decrypt(1894485780 - 30319, -1894485780 - -30568, (int) key);
        if (token != null) {
          break;
        }
        // falls through
      case 5:
        formatArgs[2] = decrypt(1894485780 - 30322, 1894485780 - 18736, (int) key);
        if (token != null) {
          break;
        }
        // falls through
      case 6:
      case 7:
        formatArgs[2] = decrypt(1894485780 - 30321, 1894485780 - 9980, (int) key);
        if (token != null) {
          break;
        }
        // falls through
      case 8:
        formatArgs[2] = decrypt(1894485780 - 30324, 1894485780 - 26721, (int) key);
        break;
    }
    String message = String.format(format, formatArgs);
    RuntimeException failure;
    switch (index) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        failure = new IllegalArgumentException(message);
        break;
      default:
        failure = new IllegalStateException(message);
        break;
    }
    throw failure;
  }

  public static void setActive(boolean value) {
    active = value;
  }

  public static boolean isActive() {
    return active;
  }

  public static boolean isInactive() {
    boolean value = isActive();
    try {
      if (!value) {
        return true;
      }
      return false;
    } catch (IllegalStateException e) {
      throw passThrough(e);
    }
  }

  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Decodes and caches an entry of the encrypted string table.
  private static String decrypt(int first, int second, int salt) {
    int index = (first ^ salt ^ 0xfffff22a) & 0xffff;
    if (stringCache[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 137; break;
        case 1: offset = 27; break;
        case 2: offset = 43; break;
        case 3: offset = 210; break;
        case 4: offset = 3; break;
        case 5: offset = 158; break;
        case 6: offset = 196; break;
        case 7: offset = 64; break;
        case 8: offset = 14; break;
        case 9: offset = 224; break;
        case 10: offset = 2; break;
        case 11: offset = 34; break;
        case 12: offset = 56; break;
        case 13: offset = 170; break;
        case 14: offset = 199; break;
        case 15: offset = 83; break;
        case 16: offset = 218; break;
        case 17: offset = 220; break;
        case 18: offset = 70; break;
        case 19: offset = 237; break;
        case 20: offset = 150; break;
        case 21: offset = 198; break;
        case 22: offset = 155; break;
        case 23: offset = 74; break;
        case 24: offset = 181; break;
        case 25: offset = 107; break;
        case 26: offset = 228; break;
        case 27: offset = 93; break;
        case 28: offset = 130; break;
        case 29: offset = 10; break;
        case 30: offset = 206; break;
        case 31: offset = 213; break;
        case 32: offset = 98; break;
        case 33: offset = 29; break;
        case 34: offset = 180; break;
        case 35: offset = 114; break;
        case 36: offset = 174; break;
        case 37: offset = 255; break;
        case 38: offset = 219; break;
        case 39: offset = 87; break;
        case 40: offset = 45; break;
        case 41: offset = 66; break;
        case 42: offset = 25; break;
        case 43: offset = 223; break;
        case 44: offset = 55; break;
        case 45: offset = 125; break;
        case 46: offset = 202; break;
        case 47: offset = 92; break;
        case 48: offset = 20; break;
        case 49: offset = 253; break;
        case 50: offset = 15; break;
        case 51: offset = 40; break;
        case 52: offset = 85; break;
        case 53: offset = 108; break;
        case 54: offset = 95; break;
        case 55: offset = 115; break;
        case 56: offset = 214; break;
        case 57: offset = 118; break;
        case 58: offset = 164; break;
        case 59: offset = 205; break;
        case 60: offset = 129; break;
        case 61: offset = 86; break;
        case 62: offset = 50; break;
        case 63: offset = 208; break;
        case 64: offset = 159; break;
        case 65: offset = 195; break;
        case 66: offset = 96; break;
        case 67: offset = 246; break;
        case 68: offset = 167; break;
        case 69: offset = 62; break;
        case 70: offset = 65; break;
        case 71: offset = 234; break;
        case 72: offset = 117; break;
        case 73: offset = 172; break;
        case 74: offset = 58; break;
        case 75: offset = 44; break;
        case 76: offset = 109; break;
        case 77: offset = 227; break;
        case 78: offset = 21; break;
        case 79: offset = 37; break;
        case 80: offset = 49; break;
        case 81: offset = 36; break;
        case 82: offset = 103; break;
        case 83: offset = 105; break;
        case 84: offset = 13; break;
        case 85: offset = 39; break;
        case 86: offset = 121; break;
        case 87: offset = 242; break;
        case 88: offset = 12; break;
        case 89: offset = 126; break;
        case 90: offset = 84; break;
        case 91: offset = 123; break;
        case 92: offset = 8; break;
        case 93: offset = 162; break;
        case 94: offset = 94; break;
        case 95: offset = 122; break;
        case 96: offset = 127; break;
        case 97: offset = 63; break;
        case 98: offset = 240; break;
        case 99: offset = 207; break;
        case 100: offset = 69; break;
        case 101: offset = 200; break;
        case 102: offset = 245; break;
        case 103: offset = 138; break;
        case 104: offset = 197; break;
        case 105: offset = 23; break;
        case 106: offset = 163; break;
        case 107: offset = 136; break;
        case 108: offset = 249; break;
        case 109: offset = 60; break;
        case 110: offset = 72; break;
        case 111: offset = 203; break;
        case 112: offset = 156; break;
        case 113: offset = 81; break;
        case 114: offset = 82; break;
        case 115: offset = 11; break;
        case 116: offset = 52; break;
        case 117: offset = 48; break;
        case 118: offset = 225; break;
        case 119: offset = 97; break;
        case 120: offset = 31; break;
        case 121: offset = 177; break;
        case 122: offset = 106; break;
        case 123: offset = 76; break;
        case 124: offset = 173; break;
        case 125: offset = 73; break;
        case 126: offset = 235; break;
        case 127: offset = 38; break;
        case 128: offset = 102; break;
        case 129: offset = 232; break;
        case 130: offset = 33; break;
        case 131: offset = 59; break;
        case 132: offset = 165; break;
        case 133: offset = 35; break;
        case 134: offset = 142; break;
        case 135: offset = 41; break;
        case 136: offset = 188; break;
        case 137: offset = 149; break;
        case 138: offset = 216; break;
        case 139: offset = 124; break;
        case 140: offset = 119; break;
        case 141: offset = 193; break;
        case 142: offset = 112; break;
        case 143: offset = 211; break;
        case 144: offset = 251; break;
        case 145: offset = 212; break;
        case 146: offset = 233; break;
        case 147: offset = 194; break;
        case 148: offset = 91; break;
        case 149: offset = 191; break;
        case 150: offset = 30; break;
        case 151: offset = 185; break;
        case 152: offset = 154; break;
        case 153: offset = 46; break;
        case 154: offset = 9; break;
        case 155: offset = 88; break;
        case 156: offset = 140; break;
        case 157: offset = 192; break;
        case 158: offset = 67; break;
        case 159: offset = 135; break;
        case 160: offset = 116; break;
        case 161: offset = 75; break;
        case 162: offset = 153; break;
        case 163: offset = 113; break;
        case 164: offset = 131; break;
        case 165: offset = 226; break;
        case 166: offset = 32; break;
        case 167: offset = 5; break;
        case 168: offset = 241; break;
        case 169: offset = 22; break;
        case 170: offset = 169; break;
        case 171: offset = 168; break;
        case 172: offset = 229; break;
        case 173: offset = 68; break;
        case 174: offset = 239; break;
        case 175: offset = 1; break;
        case 176: offset = 182; break;
        case 177: offset = 204; break;
        case 178: offset = 248; break;
        case 179: offset = 78; break;
        case 180: offset = 230; break;
        case 181: offset = 57; break;
        case 182: offset = 243; break;
        case 183: offset = 61; break;
        case 184: offset = 104; break;
        case 185: offset = 157; break;
        case 186: offset = 16; break;
        case 187: offset = 146; break;
        case 188: offset = 26; break;
        case 189: offset = 190; break;
        case 190: offset = 236; break;
        case 191: offset = 19; break;
        case 192: offset = 179; break;
        case 193: offset = 80; break;
        case 194: offset = 143; break;
        case 195: offset = 4; break;
        case 196: offset = 147; break;
        case 197: offset = 231; break;
        case 198: offset = 28; break;
        case 199: offset = 161; break;
        case 200: offset = 222; break;
        case 201: offset = 152; break;
        case 202: offset = 132; break;
        case 203: offset = 209; break;
        case 204: offset = 189; break;
        case 205: offset = 217; break;
        case 206: offset = 176; break;
        case 207: offset = 128; break;
        case 208: offset = 18; break;
        case 209: offset = 254; break;
        case 210: offset = 17; break;
        case 211: offset = 141; break;
        case 212: offset = 244; break;
        case 213: offset = 148; break;
        case 214: offset = 7; break;
        case 215: offset = 201; break;
        case 216: offset = 247; break;
        case 217: offset = 134; break;
        case 218: offset = 54; break;
        case 219: offset = 215; break;
        case 220: offset = 187; break;
        case 221: offset = 175; break;
        case 222: offset = 139; break;
        case 223: offset = 111; break;
        case 224: offset = 238; break;
        case 225: offset = 42; break;
        case 226: offset = 53; break;
        case 227: offset = 178; break;
        case 228: offset = 79; break;
        case 229: offset = 110; break;
        case 230: offset = 183; break;
        case 231: offset = 0; break;
        case 232: offset = 120; break;
        case 233: offset = 89; break;
        case 234: offset = 47; break;
        case 235: offset = 77; break;
        case 236: offset = 184; break;
        case 237: offset = 252; break;
        case 238: offset = 250; break;
        case 239: offset = 133; break;
        case 240: offset = 171; break;
        case 241: offset = 90; break;
        case 242: offset = 221; break;
        case 243: offset = 145; break;
        case 244: offset = 51; break;
        case 245: offset = 6; break;
        case 246: offset = 160; break;
        case 247: offset = 166; break;
        case 248: offset = 101; break;
        case 249: offset = 71; break;
        case 250: offset = 100; break;
        case 251: offset = 151; break;
        case 252: offset = 186; break;
        case 253: offset = 99; break;
        case 254: offset = 24; break;
        default: offset = 144; break;
      }
      int mixed;
      int evenKey = ((mixed = second ^ salt) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        char original = chars[position];
        if (parity == 0) {
          chars[position] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
