/*
 * Wraps a delegate of type W and forwards each interface call to an object that ArgPacker resolves
 * reflectively from a constant and the caller's long key. Each forwarding method follows the same
 * path: read a field from this, pack the arguments, resolve a Method, invoke it, and unwrap
 * InvocationTargetException so the target's own throwable reaches the caller unchanged through
 * sneakyThrow. A static flag, set to true during class initialization and read through s_3 and f,
 * gates branches in M_6, the static classifier M(long, W) and s. Encoded strings are decoded once
 * at class load into e, and each is decoded again lazily by c into the cache g, which s uses to
 * build its exception message.
 */
package com.intellij.ide.frontend.ui.M;

import com.intellij.ide.statistics.eventlog.F;
import com.intellij.ide.statistics.eventlog.o;
import com.intellij.ide.dialogs.I;
import com.intellij.ide.frontend.ui.E;
import com.intellij.ide.frontend.ui.M3;
import com.intellij.ide.frontend.ui.M8;
import com.intellij.ide.frontend.ui.MD;
import com.intellij.ide.frontend.ui.MG;
import com.intellij.ide.frontend.ui.ML;
import com.intellij.ide.frontend.ui.MP;
import com.intellij.ide.frontend.ui.Mf;
import com.intellij.ide.frontend.ui.Ms;
import com.intellij.ide.frontend.ui.Mt;
import com.intellij.ide.frontend.ui.Mx;
import com.intellij.ide.frontend.ui.W;
import com.intellij.ide.frontend.ui.d;
import com.intellij.ide.frontend.ui.q;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps another element and forwards to it; members are resolved reflectively by key.
 */
public abstract class f<M extends W> implements W {
  /**
   * Delegate given to the constructor; final, so it is fixed for the life of the wrapper.
   */
  protected final M f_2;
  /**
   * Shared by every instance and subclass; s_3 returns it, f returns its negation, and the static
   * initializer sets it to true before anything else runs.
   */
  private static boolean M;
  /** Encoded string table. */
  private static final String[] e;
  /** Decoded strings, filled on first use. */
  private static final String[] g;

  static {
    // Four slots; count advances once for each decoded segment, so the two blobs together must
    // hold exactly four segments for e and g to line up.
    String[] decoded = new String[4];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char segmentLength = '*';
    int position = -1;
    // Runs first, so s_3 reports true and f reports false unless some caller later passes false to
    // M(boolean).
    M(true);
    int blobKey = 102;
    boolean lastBlob = false;
    // Segments are length-prefixed; the second blob uses its own key.
    while (true) {
      // Position starts at -1, so this pre-increment lands on index 0 for the first segment; for
      // later segments it steps past the length character read at the bottom of the loop.
      position++;
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters; at index 8, for example, 8 % 7 is 1, so mask 68
        // applies again.
        switch (index % 7) {
          case 0:
            mask = 102;
            break;
          case 1:
            mask = 68;
            break;
          case 2:
            mask = 108;
            break;
          case 3:
            mask = 16;
            break;
          case 4:
            mask = 16;
            break;
          case 5:
            mask = 111;
            break;
          default:
            mask = 2;
            break;
        }
        // XOR with the same combined value twice restores a character, so one routine both encodes
        // and decodes.
        chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // When characters remain, the character at the new position gives the next segment's length
      // and the loop continues within the same blob.
      if ((position += segmentLength) < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      // The first blob's end switches to the second blob with key 38 and sets lastBlob; the second
      // blob's end leaves the loop.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      segmentLength = '\t';
      position = -1;
      blobKey = 38;
      lastBlob = true;
    }
    // e holds the first-stage results; g is a cache of the same size that c fills one slot at a
    // time.
    e = decoded;
    g = new String[4];
  }

  /**
   * Stores the delegate as given; no null check is made.
   */
  protected f(M delegate) {
    this.f_2 = delegate;
  }

  /**
   * Builds a 64-bit key with keyHigh in bits 48 to 63, keyMid in bits 32 to 47 and keyLow in bits
   * 0 to 31; the shift pairs discard sign extension, so keyHigh 1, keyMid -1 and keyLow -1 give
   * 0x0001FFFFFFFFFFFF rather than all ones.
   */
  public W M_5(char keyHigh, short keyMid, int keyLow) {
    try {
      return (W) ArgPacker.resolveField(2310107804071509084L,
          (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
    } catch (Throwable thrown) {
      // Rethrows the caught throwable itself, checked or not, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  protected ActionEvent M_6(long key) {
    boolean active = s_3();
    // AWT returns the event now being dispatched when called on the event dispatch thread, and
    // null on other threads.
    AWTEvent currentEvent = EventQueue.getCurrentEvent();
    if (active && !(currentEvent instanceof ActionEvent)) {
      return null;
    }
    return (ActionEvent) currentEvent;
  }

  @Override
  @NotNull
  public I M(long key) {
    try {
      Object target = ArgPacker.resolveField(2430093333454667242L, key).get(this);
      Object[] args = ArgPacker.pack(key);
      Method method = ArgPacker.resolveMethod(2796877485881549751L, key);
      I result;
      try {
        result = (I) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        // Throwing the target's own exception means callers see what the forwarded method raised,
        // not the reflective wrapper.
        throw ex.getTargetException();
      }
      // A null result is reported through the reflectively resolved null check.
      if (key > 0L && result == null) {
        Object[] reportArgs = ArgPacker.pack(0);
        Method report = ArgPacker.resolveMethod(2438093191192544035L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  protected F M_7(long key) {
    try {
      // Derived key passed to the state method; for key 0 it is 0x4d561123bf.
      long callKey = key ^ 0x4d561123bfL;
      F result;
      int[] ordinalMap = (int[]) ArgPacker.resolveField(174161933046771128L, key).get(null);
      Object[] args = ArgPacker.pack(callKey);
      Method method = ArgPacker.resolveMethod(174360087567154046L, key);
      I state;
      try {
        state = (I) method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Depends on the ordinal map having an entry for every ordinal of I.
      switch (ordinalMap[state.ordinal()]) {
        case 1:
          result = (F) ArgPacker.resolveField(361323214681707158L, key).get(null);
          break;
        case 2:
          result = (F) ArgPacker.resolveField(346259109606597217L, key).get(null);
          break;
        default:
          throw new MatchException(null, null);
      }
      // Unlike M(long), the null report here also runs for key 0, because the test is >= rather
      // than >.
      if (key >= 0L && result == null) {
        Object[] reportArgs = ArgPacker.pack(1);
        Method report = ArgPacker.resolveMethod(174189698661851292L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public o M_8(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] args = ArgPacker.pack(key ^ 0x59f2ec3934afL, ArgPacker.resolveField(5457056292657125352L, key).get(this));
      Method method = ArgPacker.resolveMethod(5458332833224938457L, key);
      try {
        return (o) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  protected static o M(long key, @Nullable W w) {
    try {
      long callKey = key ^ 0x116d40e14ef7L;
      boolean inactive = f();
      // Each step answers for the type tested by the step before; the key and the flag may skip steps.
      boolean matched = w instanceof E;
      // When the flag is false, every block is skipped, so matched still holds the test against E
      // and the method goes straight to the final conversion or returns null.
      if (!inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(9187179782443634081L, key).get(null);
        }
        matched = w instanceof com.intellij.ide.f.j.f.f;
      }
      if (key > 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(8769911508906378141L, key).get(null);
        }
        matched = w instanceof M3;
      }
      if (key > 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(8770044917631216175L, key).get(null);
        }
        matched = w instanceof Mf;
      }
      if (key > 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(8770044917631216175L, key).get(null);
        }
        matched = w instanceof MG;
      }
      if (key >= 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(9187114300397066264L, key).get(null);
        }
        matched = w instanceof MP;
      }
      if (key > 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(8769938386551546123L, key).get(null);
        }
        matched = w instanceof ML;
      }
      if (key > 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(9187263299122050963L, key).get(null);
        }
        matched = w instanceof M8;
      }
      if (key >= 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(8651897534631771088L, key).get(null);
        }
        matched = w instanceof Mt;
      }
      if (key > 0L && !inactive) {
        if (matched) {
          return (o) ArgPacker.resolveField(8651897534631771088L, key).get(null);
        }
        matched = w instanceof d;
      }
      if (key >= 0L && !inactive) {
        if (matched) {
          // Calls a method on w with a static field value and the derived key, then passes the
          // inner W and the original key to a static conversion method whose result is returned.
          Object[] args = ArgPacker.pack(ArgPacker.resolveField(8723402619966698884L, key).get(null), callKey);
          Method method = ArgPacker.resolveMethod(8784932662291227267L, key);
          Object inner;
          try {
            inner = method.invoke(w, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] convertArgs = ArgPacker.pack(key, (W) inner);
          Method convert = ArgPacker.resolveMethod(9156026091633141622L, key);
          try {
            return (o) convert.invoke(null, convertArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        matched = w instanceof MD;
      }
      // For a negative key with the flag true, only the first block and this one run: a w of
      // com.intellij.ide.f.j.f.f takes this conversion, and any other w that is not an E is
      // returned itself.
      if (!inactive) {
        if (matched) {
          Object[] args = ArgPacker.pack(ArgPacker.resolveField(8699077005988618360L, key).get(null), callKey);
          Method method = ArgPacker.resolveMethod(8784932662291227267L, key);
          Object inner;
          try {
            inner = method.invoke(w, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] convertArgs = ArgPacker.pack(key, (W) inner);
          Method convert = ArgPacker.resolveMethod(9156026091633141622L, key);
          try {
            return (o) convert.invoke(null, convertArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // A null w reaches this point with matched false, so a negative key returns null here.
        if (key < 0L) {
          return (o) (Object) w;
        }
        matched = w instanceof Ms;
      }
      // No earlier block returned and the last test failed, including when w is null, so there is
      // no o to produce.
      if (!matched) {
        return null;
      }
      // Same two-step conversion as the earlier branches, but it reads a different static field as
      // the first argument.
      Object[] args = ArgPacker.pack(ArgPacker.resolveField(8726577387039858490L, key).get(null), callKey);
      Method method = ArgPacker.resolveMethod(8784932662291227267L, key);
      Object inner;
      try {
        inner = method.invoke(w, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] convertArgs = ArgPacker.pack(key, (W) inner);
      Method convert = ArgPacker.resolveMethod(9156026091633141622L, key);
      try {
        return (o) convert.invoke(null, convertArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void M(q first, Object value, long key) {
    try {
      Object target = ArgPacker.resolveField(8611558396164139985L, key).get(this);
      Object[] args = ArgPacker.pack(first, value, key);
      Method method = ArgPacker.resolveMethod(8174058008514908171L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object M(q first, long key) {
    try {
      Object target = ArgPacker.resolveField(3594738190880812464L, key).get(this);
      Object[] args = ArgPacker.pack(first, key);
      Method method = ArgPacker.resolveMethod(3971410553850113140L, key);
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Mx M(q first, q second, Function function, long key) {
    try {
      Object target = ArgPacker.resolveField(597869230789366815L, key).get(this);
      Object[] args = ArgPacker.pack(first, second, function, key);
      Method method = ArgPacker.resolveMethod(585884301059748427L, key);
      try {
        return (Mx) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Mx M(q first, q second, q third, long key, BiFunction function) {
    try {
      Object target = ArgPacker.resolveField(-4882968405242896273L, key).get(this);
      Object[] args = ArgPacker.pack(first, second, third, key, function);
      Method method = ArgPacker.resolveMethod(-4876967588775495365L, key);
      try {
        return (Mx) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Mx M(q first, long key, Consumer consumer) {
    try {
      Object target = ArgPacker.resolveField(-4830931446958088026L, key).get(this);
      Object[] args = ArgPacker.pack(first, key, consumer);
      Method method = ArgPacker.resolveMethod(-5041265689254644392L, key);
      try {
        return (Mx) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Mx M(q first, q second, long key, Consumer consumer) {
    try {
      Object target = ArgPacker.resolveField(-5630334158127977074L, key).get(this);
      Object[] args = ArgPacker.pack(first, second, key, consumer);
      Method method = ArgPacker.resolveMethod(-5197506912197332951L, key);
      try {
        return (Mx) method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Never returns normally: it builds a formatted message and always throws IllegalStateException.
   */
  private static void s(int kind) {
    long key = 14965450715516L;
    boolean inactive = f();
    // The cast keeps only the low 32 bits of the long key, and that value is what c combines with
    // each slot and seed argument.
    String format = c(-1784649120 - 6137, 1784649120 + 6442, (int) key);
    Object[] args = new Object[2];
    args[0] = c(-1784649120 - 6138, -1784649120 - 25752, (int) key);
    // When the flag is false, the switch is skipped and args[1] stays null, so the format receives
    // null as its second argument.
    if (!inactive) {
      switch (kind) {
        case 1:
          args[1] = c(-1784649120 - 6140, -1784649120 - 10256, (int) key);
          break;
        default:
          args[1] = c(-1784649120 - 6139, -1784649120 - 21747, (int) key);
          break;
      }
    }
    String message = String.format(format, args);
    throw new IllegalStateException(message);
  }

  /**
   * Changes behavior shared by all instances: M_6, M(long, W) and s read the flag through s_3 or
   * f.
   */
  public static void M(boolean value) {
    M = value;
  }

  public static boolean s_3() {
    return M;
  }

  public static boolean f() {
    return !s_3();
  }

  /**
   * Picks a cache slot from slotPart and key, and on a miss decodes e[slot] with a seed chosen by
   * its first character and two rolling keys derived from seedPart and key.
   */
  private static String c(int slotPart, int seedPart, int key) {
    // Masking to 16 bits keeps the slot non-negative; callers must supply parts that land within
    // the four entries of e and g.
    int slot = (slotPart ^ key ^ 0xffffe31b) & 0xffff;
    if (g[slot] == null) {
      char[] chars = e[slot].toCharArray();
      // Maps the low byte of the still-encoded first character to a seed; the default case covers
      // 255.
      int seed = switch (chars[0] & 0xff) {
        case 0 -> 75;
        case 1 -> 62;
        case 2 -> 255;
        case 3 -> 107;
        case 4 -> 128;
        case 5 -> 246;
        case 6 -> 133;
        case 7 -> 28;
        case 8 -> 221;
        case 9 -> 78;
        case 10 -> 24;
        case 11 -> 160;
        case 12 -> 94;
        case 13 -> 105;
        case 14 -> 202;
        case 15 -> 138;
        case 16 -> 88;
        case 17 -> 236;
        case 18 -> 222;
        case 19 -> 245;
        case 20 -> 171;
        case 21 -> 31;
        case 22 -> 50;
        case 23 -> 84;
        case 24 -> 161;
        case 25 -> 49;
        case 26 -> 86;
        case 27 -> 225;
        case 28 -> 89;
        case 29 -> 232;
        case 30 -> 212;
        case 31 -> 195;
        case 32 -> 162;
        case 33 -> 7;
        case 34 -> 196;
        case 35 -> 247;
        case 36 -> 165;
        case 37 -> 168;
        case 38 -> 250;
        case 39 -> 163;
        case 40 -> 200;
        case 41 -> 74;
        case 42 -> 12;
        case 43 -> 90;
        case 44 -> 201;
        case 45 -> 11;
        case 46 -> 209;
        case 47 -> 113;
        case 48 -> 76;
        case 49 -> 144;
        case 50 -> 166;
        case 51 -> 39;
        case 52 -> 131;
        case 53 -> 248;
        case 54 -> 95;
        case 55 -> 152;
        case 56 -> 21;
        case 57 -> 173;
        case 58 -> 67;
        case 59 -> 106;
        case 60 -> 66;
        case 61 -> 26;
        case 62 -> 142;
        case 63 -> 188;
        case 64 -> 16;
        case 65 -> 141;
        case 66 -> 224;
        case 67 -> 243;
        case 68 -> 170;
        case 69 -> 48;
        case 70 -> 97;
        case 71 -> 143;
        case 72 -> 41;
        case 73 -> 132;
        case 74 -> 116;
        case 75 -> 226;
        case 76 -> 182;
        case 77 -> 70;
        case 78 -> 145;
        case 79 -> 69;
        case 80 -> 59;
        case 81 -> 120;
        case 82 -> 205;
        case 83 -> 103;
        case 84 -> 64;
        case 85 -> 100;
        case 86 -> 37;
        case 87 -> 60;
        case 88 -> 127;
        case 89 -> 174;
        case 90 -> 93;
        case 91 -> 239;
        case 92 -> 6;
        case 93 -> 8;
        case 94 -> 92;
        case 95 -> 213;
        case 96 -> 129;
        case 97 -> 53;
        case 98 -> 194;
        case 99 -> 214;
        case 100 -> 185;
        case 101 -> 82;
        case 102 -> 184;
        case 103 -> 85;
        case 104 -> 198;
        case 105 -> 33;
        case 106 -> 22;
        case 107 -> 135;
        case 108 -> 181;
        case 109 -> 158;
        case 110 -> 204;
        case 111 -> 15;
        case 112 -> 253;
        case 113 -> 61;
        case 114 -> 91;
        case 115 -> 215;
        case 116 -> 216;
        case 117 -> 189;
        case 118 -> 124;
        case 119 -> 112;
        case 120 -> 43;
        case 121 -> 206;
        case 122 -> 122;
        case 123 -> 9;
        case 124 -> 81;
        case 125 -> 87;
        case 126 -> 187;
        case 127 -> 228;
        case 128 -> 58;
        case 129 -> 233;
        case 130 -> 55;
        case 131 -> 167;
        case 132 -> 52;
        case 133 -> 136;
        case 134 -> 10;
        case 135 -> 102;
        case 136 -> 104;
        case 137 -> 5;
        case 138 -> 192;
        case 139 -> 0;
        case 140 -> 155;
        case 141 -> 71;
        case 142 -> 114;
        case 143 -> 20;
        case 144 -> 193;
        case 145 -> 151;
        case 146 -> 115;
        case 147 -> 159;
        case 148 -> 137;
        case 149 -> 57;
        case 150 -> 229;
        case 151 -> 211;
        case 152 -> 98;
        case 153 -> 199;
        case 154 -> 227;
        case 155 -> 30;
        case 156 -> 172;
        case 157 -> 73;
        case 158 -> 23;
        case 159 -> 45;
        case 160 -> 235;
        case 161 -> 36;
        case 162 -> 38;
        case 163 -> 237;
        case 164 -> 157;
        case 165 -> 118;
        case 166 -> 29;
        case 167 -> 13;
        case 168 -> 148;
        case 169 -> 191;
        case 170 -> 68;
        case 171 -> 32;
        case 172 -> 251;
        case 173 -> 238;
        case 174 -> 126;
        case 175 -> 146;
        case 176 -> 176;
        case 177 -> 79;
        case 178 -> 217;
        case 179 -> 111;
        case 180 -> 241;
        case 181 -> 34;
        case 182 -> 244;
        case 183 -> 190;
        case 184 -> 101;
        case 185 -> 27;
        case 186 -> 180;
        case 187 -> 156;
        case 188 -> 14;
        case 189 -> 197;
        case 190 -> 63;
        case 191 -> 99;
        case 192 -> 223;
        case 193 -> 54;
        case 194 -> 51;
        case 195 -> 240;
        case 196 -> 177;
        case 197 -> 44;
        case 198 -> 150;
        case 199 -> 140;
        case 200 -> 117;
        case 201 -> 119;
        case 202 -> 164;
        case 203 -> 179;
        case 204 -> 77;
        case 205 -> 65;
        case 206 -> 80;
        case 207 -> 147;
        case 208 -> 2;
        case 209 -> 109;
        case 210 -> 35;
        case 211 -> 175;
        case 212 -> 134;
        case 213 -> 220;
        case 214 -> 207;
        case 215 -> 254;
        case 216 -> 139;
        case 217 -> 218;
        case 218 -> 249;
        case 219 -> 154;
        case 220 -> 183;
        case 221 -> 219;
        case 222 -> 56;
        case 223 -> 210;
        case 224 -> 178;
        case 225 -> 42;
        case 226 -> 186;
        case 227 -> 18;
        case 228 -> 123;
        case 229 -> 208;
        case 230 -> 230;
        case 231 -> 231;
        case 232 -> 149;
        case 233 -> 110;
        case 234 -> 4;
        case 235 -> 47;
        case 236 -> 40;
        case 237 -> 203;
        case 238 -> 130;
        case 239 -> 83;
        case 240 -> 25;
        case 241 -> 153;
        case 242 -> 17;
        case 243 -> 72;
        case 244 -> 121;
        case 245 -> 242;
        case 246 -> 3;
        case 247 -> 234;
        case 248 -> 125;
        case 249 -> 169;
        case 250 -> 252;
        case 251 -> 108;
        case 252 -> 96;
        case 253 -> 46;
        case 254 -> 19;
        default -> 1;
      };
      int mixed = seedPart ^ key;
      // Subtracting the seed can go below zero, and adding 256 wraps it back into a byte; a low
      // byte of 10 with seed 75 gives -65, then 191.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The second byte of mixed, minus the same seed and wrapped the same way, gives the key for
      // odd positions.
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each run their own rolling key.
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char) (chars[index] ^ evenKey);
          // Rotates the 8-bit key right by three bits, then mixes in the just-decoded character,
          // so characters must be decoded in order; key 0x01 rotates to 0x20 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Later calls for the same slot return this cached interned string without decoding again.
      g[slot] = new String(chars).intern();
    }
    return g[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
