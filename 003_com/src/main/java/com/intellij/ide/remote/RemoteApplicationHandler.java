/*
 * Extends RemoteSessionBridge with a handler that checks its constructor arguments and decides
 * whether to pass the given line string up to the superclass. It also fixes two boolean flags,
 * readOnly and monitored, from static checks that are resolved and invoked reflectively through
 * ArgPacker. Its override of scheduleStartup takes a path only when it is not called on the main
 * thread: it looks up a connection and client handle, gets a LaunchState, and asks the state
 * whether it is ready. If the state is not ready, it queues refresh through the Application's
 * invokeLater instead of running the superclass startup. Almost every call gets its own long key,
 * made by XORing a passed-in or fixed key with a constant, and message text comes from a two-stage
 * string table filled lazily by assistant.
 */
package com.intellij.ide.remote;

import com.intellij.client.model.ClientHandle;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.remote.ChannelConnection;
import com.intellij.ide.remote.ClientSession;
import com.intellij.ide.dialogs.PluginState;
import com.intellij.ide.dialogs.SessionConfig;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ArgPacker;

final class RemoteApplicationHandler extends RemoteSessionBridge {

  /**
   * Set once in the constructor from the Boolean returned by the reflectively invoked check on
   * line with readOnlyKey.
   */
  private final boolean readOnly;

  /**
   * Set once in the constructor the same way as readOnly, but with monitoredKey and a different
   * resolved method.
   */
  private final boolean monitored;

  /**
   * Holds the same session object that is passed to the superclass constructor, and is assigned
   * before that call.
   */
  final ProjectJoinSession projectSession;

  /**
   * Seven first-stage strings built by the static initializer; assistant reads one of them by slot
   * and applies a second stage to it.
   */
  private static final String[] encodedStrings;

  /**
   * Per-slot cache for assistant, the same length as encodedStrings; a null entry means that slot
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  static {
    // The table has seven entries, and count moves up by one for every chunk in both segments, so
    // together the segments must yield at most seven chunks.
    String[] decoded = new String[7];
    int count = 0;
    // The string table is stored in two segments, each with its own key.
    for (int segment = 0; segment < 2; segment++) {
      String data = "";
      int dataLength = "".length();
      // Only the first chunk of a segment has a fixed length; each later length is read from the
      // character that follows the previous chunk.
      char chunkLength = segment == 0 ? ')' : '\u0016';
      int segmentKey = segment == 0 ? 105 : 31;
      int offset = -1;
      while (true) {
        // The increment at the top of the loop steps past the length character read on the
        // previous pass, so the next chunk starts right after it.
        offset++;
        char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
        int position = 0;
        do {
          int mask = switch (position % 7) {
            case 0 -> 40;
            case 1 -> 36;
            case 2 -> 91;
            case 3 -> 59;
            case 4 -> 88;
            case 5 -> 3;
            default -> 21;
          };
          // Each character is XORed with the segment key combined with one of seven masks, picked
          // by its position modulo 7, so the pattern repeats every seven characters.
          chars[position] = (char) (chars[position] ^ (segmentKey ^ mask));
          position++;
        } while (position < chars.length);
        // Interning makes equal table strings share one instance.
        decoded[count++] = new String(chars).intern();
        offset += chunkLength;
        if (offset >= dataLength) {
          break;
        }
        chunkLength = data.charAt(offset);
      }
    }
    // The first-stage results become encodedStrings; the second stage runs later, and only for the
    // slots that assistant is asked for.
    encodedStrings = decoded;
    decodedStrings = new String[7];
  }

  RemoteApplicationHandler(
          ProjectJoinSession session,
          char index,
          @NotNull String connectionUrl,
          @NotNull short tag,
          @NotNull ClientSession clientSession,
          @NotNull @NlsContexts.DetailedDescription PluginState information,
          SessionConfig config, @NlsContexts.DetailedDescription Callback callback, String line, int key
  ) {
    // Reassembles the 64-bit key from its three parts.
    long packedKey = (long) index << 48 | (long) tag << 48 >>> 16 | (long) key << 32 >>> 32;
    long flagsKey = packedKey ^ 0x5f51986aa6caL;
    // The split reverses the packing: >>>48 takes the top 16 bits, <<16>>>48 takes bits 32 to 47,
    // and <<32>>>32 takes the low 32. For a packed value of 0x0001000200000003 this gives 1, 2 and
    // 3.
    int flagsHigh = (int) (flagsKey >>> 48);
    int flagsMiddle = (int) (flagsKey << 16 >>> 48);
    int flagsLow = (int) (flagsKey << 32 >>> 32);
    long bridgeKey = packedKey ^ 0x4ad803873817L;
    long readOnlyKey = packedKey ^ 0x21a2e8f0c867L;
    long monitoredKey = packedKey ^ 0x471ce3828865L;
    // The @NotNull annotations are not enforced at run time, so these explicit checks reject null
    // arguments before the superclass constructor runs. throwFormatted always throws
    // IllegalArgumentException, and its index 0 or 1 picks the first part of the message.
    if (information == null) {
      throwFormatted(0);
    }
    if (config == null) {
      throwFormatted(1);
    }
    // The field is assigned before super, which sets it before the superclass constructor code
    // runs.
    projectSession = session;
    super(
            session,
            connectionUrl,
            clientSession,
            information,
            bridgeKey,
            config,
            callback,
            hasAnyFlag((char) flagsHigh, line, (short) flagsMiddle, flagsLow) ? null : line
    );
    // Any exception thrown inside the invoked method arrives wrapped in InvocationTargetException;
    // unwrapping it lets callers see the original exception, and the outer catch rethrows anything
    // unchecked through rethrow.
    try {
      Object[] readOnlyArgs = ArgPacker.pack(line, readOnlyKey);
      Method readOnlyCheck = ArgPacker.resolveMethod(-4279793342672518484L, packedKey);
      boolean readOnlyValue;
      try {
        readOnlyValue = (Boolean) readOnlyCheck.invoke(null, readOnlyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      readOnly = readOnlyValue;
      Object[] monitoredArgs = ArgPacker.pack(line, monitoredKey);
      Method monitoredCheck = ArgPacker.resolveMethod(-4279613734252902365L, packedKey);
      boolean monitoredValue;
      try {
        monitoredValue = (Boolean) monitoredCheck.invoke(null, monitoredArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      monitored = monitoredValue;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void scheduleStartup(boolean onMainThread, long key) {
    try {
      // selectorKey and checkKey are split into char, short and int parts for reflective calls,
      // while contextKey and stateKey are passed as whole longs.
      long selectorKey = key ^ 0x50847f7a423L;
      int selectorHigh = (int) (selectorKey >>> 48);
      int selectorMiddle = (int) (selectorKey << 16 >>> 48);
      int selectorLow = (int) (selectorKey << 32 >>> 32);
      long contextKey = key ^ 0xa8aff5eda9bL;
      long stateKey = key ^ 0x38644b5807caL;
      long checkKey = key ^ 0x68ba7e101e6eL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMiddle = (int) (checkKey << 16 >>> 48);
      int checkLow = (int) (checkKey << 32 >>> 32);
      // XOR with zero leaves the key unchanged, so the superclass receives the same key this
      // method was given.
      long superKey = key ^ 0L;
      boolean flag = SplashTaskStatus.isSuspended();
      // While splash tasks report suspended, the method returns without doing anything, and the
      // superclass startup is not called either.
      if (flag) {
        return;
      }
      if (!onMainThread) {
        Object target = this;
        int selector = 0;
        // With a positive key, two boolean fields of this are read; if both are false, the work
        // goes straight to the superclass. Otherwise the connection is looked up on an object
        // reached through the session field, and the selector comes from the high part of
        // selectorKey. With a key of zero or less, the target stays this and the selector stays 0.
        if (key > 0L) {
          if (!ArgPacker.resolveField(-803154139972186074L, key).getBoolean(this)
                  && !ArgPacker.resolveField(-803112422347192403L, key).getBoolean(this)) {
            super.scheduleStartup(onMainThread, superKey);
            return;
          }
          Object session = ArgPacker.resolveField(-804719315436921422L, key).get(this);
          target = ArgPacker.resolveField(-602130904613518099L, key).get(session);
          selector = (char) selectorHigh;
        }
        Object[] connectionArgs = ArgPacker.pack((char) selector, (short) selectorMiddle, selectorLow);
        Method connectionGetter = ArgPacker.resolveMethod(-608117306625381303L, key);
        ChannelConnection connection;
        try {
          connection = (ChannelConnection) connectionGetter.invoke(target, connectionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object handleSource = connection;
        // The handle getter is called only for a non-negative key and a non-null connection; in
        // any other case handleSource is still the connection itself, possibly null, when it is
        // cast to ClientHandle.
        if (key >= 0L && connection != null) {
          Object[] noArgs = ArgPacker.pack();
          Method handleGetter = ArgPacker.resolveMethod(-603080980305891970L, key);
          try {
            handleSource = handleGetter.invoke(connection, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ClientHandle handle = (ClientHandle) handleSource;
        LaunchState state;
        // With a handle, the state comes from a factory invoked on the session field, given the
        // looked-up context and the connection; without one, a static field supplies the state.
        if (handle != null) {
          Object session = ArgPacker.resolveField(-804719315436921422L, key).get(this);
          Object contextSession = ArgPacker.resolveField(-804719315436921422L, key).get(this);
          Object contextOwner = ArgPacker.resolveField(-602130904613518099L, key).get(contextSession);
          Object[] contextArgs = ArgPacker.pack(contextKey);
          Method contextGetter = ArgPacker.resolveMethod(-610001777111835091L, key);
          Object context;
          try {
            context = contextGetter.invoke(contextOwner, contextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stateArgs = ArgPacker.pack(stateKey, context, connection);
          Method stateFactory = ArgPacker.resolveMethod(-602917585648529117L, key);
          try {
            state = (LaunchState) stateFactory.invoke(session, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          state = (LaunchState) ArgPacker.resolveField(-602573525514256367L, key).get(null);
        }
        // ready stays false for a negative key, so that path always ends in the deferred refresh
        // below.
        boolean ready = false;
        if (key >= 0L) {
          Object[] checkArgs = ArgPacker.pack((char) checkHigh, (short) checkMiddle, checkLow);
          Method readyCheck = ArgPacker.resolveMethod(-601334175319522299L, key);
          try {
            ready = (Boolean) readyCheck.invoke(state, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // When not ready, refresh is queued through the Application, and the method returns
        // without calling the superclass startup; it runs only on the main-thread path or once the
        // state reports ready.
        if (!ready) {
          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = ArgPacker.pack((Runnable) this::refresh);
          Method invokeLater = ArgPacker.resolveMethod(-591661166909447066L, key);
          try {
            invokeLater.invoke(application, laterArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      super.scheduleStartup(onMainThread, superKey);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Rebuilds the packed key from its parts in the same layout the constructor uses, then runs up
   * to two reflective checks on token. While splash tasks are suspended, only the first check
   * decides the result; otherwise the result is the short-circuit OR of both, and the second check
   * runs only if the first returns false.
   */
  private static boolean hasAnyFlag(char index, String token, short tag, int key) {
    try {
      long packedKey = (long) index << 48 | (long) tag << 48 >>> 16 | (long) key << 32 >>> 32;
      long flagKey = packedKey ^ 0x7ef3709a6eadL;
      long optionKey = packedKey ^ 0x184d7be82eafL;
      boolean flag = SplashTaskStatus.isSuspended();
      Object[] flagArgs = ArgPacker.pack(token, flagKey);
      Method flagCheck = ArgPacker.resolveMethod(7084516191259518054L, packedKey);
      boolean result;
      try {
        result = (Boolean) flagCheck.invoke(null, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag) {
        return result;
      }
      if (result) {
        return true;
      }
      Object[] optionArgs = ArgPacker.pack(token, optionKey);
      Method optionCheck = ArgPacker.resolveMethod(7084618142643891945L, packedKey);
      try {
        result = (Boolean) optionCheck.invoke(null, optionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Passes a table string, picked by assistant with the low 32 bits of key, together with token to
   * a reflectively resolved static method, and returns that method's Boolean result.
   */
  private static boolean isFlagSet(String token, long key) {
    try {
      Object[] args = ArgPacker.pack(assistant(-1656069450 - -24306, -1656069450 - -(char) -26795,
              (int) key), token);
      Method method = ArgPacker.resolveMethod(1130592732335539487L, key);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Works like isFlagSet, but with its own assistant arguments and its own resolved method.
   */
  private static boolean isOptionSet(String token, long key) {
    try {
      Object[] args = ArgPacker.pack(assistant(-1774687800 - -6115, -1774687800 - -32434, (int) key), token);
      Method method = ArgPacker.resolveMethod(5742875296127632669L, key);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Runs later through invokeLater with a fixed key. It gets a presenter from the session field
   * and a view through an object nested in that field, then invokes a method on the presenter with
   * the view, false, and a boolean field read from this.
   */
  private void refresh() {
    try {
      long key = 105223002170852L;
      long presenterKey = key ^ 0x57a4e1d30d6eL;
      long viewKey = key ^ 0x176a035a0255L;
      long applyKey = key ^ 0x45e8e190b7d0L;
      Object session = ArgPacker.resolveField(-6405154450420543877L, key).get(this);
      Object[] presenterArgs = ArgPacker.pack(presenterKey);
      Method presenterGetter = ArgPacker.resolveMethod(-6625387754763924775L, key);
      Object presenter;
      try {
        presenter = presenterGetter.invoke(session, presenterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The session field is read again here rather than reusing the object from the presenter
      // lookup above.
      Object viewSession = ArgPacker.resolveField(-6405154450420543877L, key).get(this);
      Object viewOwner = ArgPacker.resolveField(-6598462999782140124L, key).get(viewSession);
      Object[] viewArgs = ArgPacker.pack(viewKey);
      Method viewGetter = ArgPacker.resolveMethod(-6597557340798112825L, key);
      Object view;
      try {
        view = viewGetter.invoke(viewOwner, viewArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyArgs = ArgPacker.pack(applyKey, view, false,
              ArgPacker.resolveField(-6407632174306192284L, key).getBoolean(this));
      Method apply = ArgPacker.resolveMethod(-6601191193875374223L, key);
      try {
        apply.invoke(presenter, applyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds an IllegalArgumentException message with String.format from a table format string and
   * three arguments, then throws it, so the method never returns normally. When splash tasks are
   * not enabled, the first argument stays null, and String.format prints it as "null".
   */
  private static void throwFormatted(int index) {
    long key = 42627831930064L;
    boolean enabled = SplashTaskStatus.isEnabled();
    String format = assistant(-281538360 - -17078, -281538360 - -27398, (int) key);
    Object[] arguments = new Object[3];
    if (enabled) {
      // An index of 1 picks one table string, and any other index picks the other.
      arguments[0] = index == 1
              ? assistant(-281538360 - -17072, 281538360 + 148, (int) key)
              : assistant(-281538360 - -17079, -281538360 - -22581, (int) key);
    }
    arguments[1] = assistant(-281538360 - -17073, 281538360 - 1563, (int) key);
    arguments[2] = assistant(-281538360 - -17074, -281538360 - -17714, (int) key);
    IllegalArgumentException outline = new IllegalArgumentException(String.format(format, arguments));
    throw passThrough(outline);
  }

  /**
   * Returns its argument unchanged, so the throw statement in throwFormatted throws the exception
   * built there.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException arg) {
    return arg;
  }

  /**
   * Returns the table string for a slot taken from the low 16 bits of id ^ key ^ 0xffffcfac. The
   * slot must fall in 0 to 6, or the array access throws. The first call for a slot decodes it and
   * caches the result in decodedStrings, and later calls return the cached string.
   */
  private static String assistant(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffffcfac) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The low byte of the entry's first character picks a base value from this fixed 256-entry
      // table.
      int base = switch (chars[0] & 0xff) {
        case 0 -> 139;
        case 1 -> 157;
        case 2 -> 8;
        case 3 -> 67;
        case 4 -> 138;
        case 5 -> 222;
        case 6 -> 224;
        case 7 -> 140;
        case 8 -> 248;
        case 9 -> 245;
        case 10 -> 211;
        case 11 -> 219;
        case 12 -> 169;
        case 13 -> 78;
        case 14 -> 6;
        case 15 -> 142;
        case 16 -> 89;
        case 17 -> 77;
        case 18 -> 135;
        case 19 -> 244;
        case 20 -> 33;
        case 21 -> 147;
        case 22 -> 38;
        case 23 -> 230;
        case 24 -> 143;
        case 25 -> 212;
        case 26 -> 19;
        case 27 -> 61;
        case 28 -> 148;
        case 29 -> 192;
        case 30 -> 66;
        case 31 -> 83;
        case 32 -> 133;
        case 33 -> 191;
        case 34 -> 4;
        case 35 -> 86;
        case 36 -> 115;
        case 37 -> 131;
        case 38 -> 15;
        case 39 -> 175;
        case 40 -> 97;
        case 41 -> 11;
        case 42 -> 59;
        case 43 -> 24;
        case 44 -> 48;
        case 45 -> 125;
        case 46 -> 171;
        case 47 -> 182;
        case 48 -> 184;
        case 49 -> 146;
        case 50 -> 194;
        case 51 -> 227;
        case 52 -> 41;
        case 53 -> 202;
        case 54 -> 32;
        case 55 -> 43;
        case 56 -> 207;
        case 57 -> 159;
        case 58 -> 81;
        case 59 -> 35;
        case 60 -> 165;
        case 61 -> 231;
        case 62 -> 72;
        case 63 -> 185;
        case 64 -> 177;
        case 65 -> 164;
        case 66 -> 153;
        case 67 -> 36;
        case 68 -> 166;
        case 69 -> 26;
        case 70 -> 44;
        case 71 -> 29;
        case 72 -> 163;
        case 73 -> 51;
        case 74 -> 161;
        case 75 -> 25;
        case 76 -> 238;
        case 77 -> 103;
        case 78 -> 47;
        case 79 -> 174;
        case 80 -> 234;
        case 81 -> 204;
        case 82 -> 1;
        case 83 -> 58;
        case 84 -> 134;
        case 85 -> 84;
        case 86 -> 106;
        case 87 -> 68;
        case 88 -> 53;
        case 89 -> 208;
        case 90 -> 145;
        case 91 -> 186;
        case 92 -> 92;
        case 93 -> 3;
        case 94 -> 176;
        case 95 -> 70;
        case 96 -> 206;
        case 97 -> 17;
        case 98 -> 73;
        case 99 -> 37;
        case 100 -> 30;
        case 101 -> 154;
        case 102 -> 10;
        case 103 -> 193;
        case 104 -> 113;
        case 105 -> 57;
        case 106 -> 241;
        case 107 -> 108;
        case 108 -> 249;
        case 109 -> 223;
        case 110 -> 2;
        case 111 -> 64;
        case 112 -> 0;
        case 113 -> 107;
        case 114 -> 122;
        case 115 -> 87;
        case 116 -> 167;
        case 117 -> 254;
        case 118 -> 60;
        case 119 -> 63;
        case 120 -> 21;
        case 121 -> 242;
        case 122 -> 23;
        case 123 -> 71;
        case 124 -> 46;
        case 125 -> 144;
        case 126 -> 54;
        case 127 -> 217;
        case 128 -> 215;
        case 129 -> 253;
        case 130 -> 16;
        case 131 -> 105;
        case 132 -> 62;
        case 133 -> 228;
        case 134 -> 235;
        case 135 -> 150;
        case 136 -> 205;
        case 137 -> 141;
        case 138 -> 151;
        case 139 -> 116;
        case 140 -> 187;
        case 141 -> 210;
        case 142 -> 34;
        case 143 -> 56;
        case 144 -> 209;
        case 145 -> 96;
        case 146 -> 52;
        case 147 -> 12;
        case 148 -> 102;
        case 149 -> 91;
        case 150 -> 196;
        case 151 -> 31;
        case 152 -> 188;
        case 153 -> 237;
        case 154 -> 158;
        case 155 -> 127;
        case 156 -> 190;
        case 157 -> 255;
        case 158 -> 98;
        case 159 -> 137;
        case 160 -> 183;
        case 161 -> 152;
        case 162 -> 50;
        case 163 -> 111;
        case 164 -> 250;
        case 165 -> 168;
        case 166 -> 243;
        case 167 -> 14;
        case 168 -> 109;
        case 169 -> 42;
        case 170 -> 181;
        case 171 -> 118;
        case 172 -> 18;
        case 173 -> 120;
        case 174 -> 27;
        case 175 -> 160;
        case 176 -> 236;
        case 177 -> 214;
        case 178 -> 199;
        case 179 -> 178;
        case 180 -> 82;
        case 181 -> 90;
        case 182 -> 45;
        case 183 -> 189;
        case 184 -> 55;
        case 185 -> 20;
        case 186 -> 123;
        case 187 -> 74;
        case 188 -> 251;
        case 189 -> 99;
        case 190 -> 229;
        case 191 -> 5;
        case 192 -> 85;
        case 193 -> 216;
        case 194 -> 75;
        case 195 -> 124;
        case 196 -> 203;
        case 197 -> 101;
        case 198 -> 100;
        case 199 -> 247;
        case 200 -> 129;
        case 201 -> 69;
        case 202 -> 80;
        case 203 -> 117;
        case 204 -> 173;
        case 205 -> 112;
        case 206 -> 130;
        case 207 -> 162;
        case 208 -> 252;
        case 209 -> 225;
        case 210 -> 114;
        case 211 -> 121;
        case 212 -> 104;
        case 213 -> 232;
        case 214 -> 170;
        case 215 -> 239;
        case 216 -> 226;
        case 217 -> 93;
        case 218 -> 40;
        case 219 -> 9;
        case 220 -> 220;
        case 221 -> 233;
        case 222 -> 22;
        case 223 -> 65;
        case 224 -> 126;
        case 225 -> 149;
        case 226 -> 49;
        case 227 -> 76;
        case 228 -> 180;
        case 229 -> 119;
        case 230 -> 218;
        case 231 -> 179;
        case 232 -> 200;
        case 233 -> 246;
        case 234 -> 195;
        case 235 -> 110;
        case 236 -> 201;
        case 237 -> 7;
        case 238 -> 88;
        case 239 -> 156;
        case 240 -> 198;
        case 241 -> 240;
        case 242 -> 94;
        case 243 -> 13;
        case 244 -> 95;
        case 245 -> 128;
        case 246 -> 39;
        case 247 -> 79;
        case 248 -> 197;
        case 249 -> 28;
        case 250 -> 221;
        case 251 -> 155;
        case 252 -> 132;
        case 253 -> 136;
        case 254 -> 213;
        default -> 172;
      };
      int mixed = seed ^ key;
      // Two starting masks come from the low byte and the second byte of seed ^ key, each reduced
      // by base and wrapped into 0 to 255. For example, a low byte of 16 with a base of 139 gives
      // -123, which becomes 133.
      int evenMask = (mixed & 0xff) - base;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - base;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate rolling masks fed by the decoded characters.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenMask);
          // The mask is rotated right by 3 within 8 bits and then XORed with the character just
          // decoded, so each output character affects the next one at the same parity. For
          // example, 133 (10000101) rotates to 176 (10110000) before the XOR.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The unchecked cast to the type variable disappears after erasure, so any Throwable, including
   * a checked one, leaves without being declared. The RuntimeException return type lets callers
   * write throw rethrow(e), which satisfies the compiler's reachability checks.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
