/*
 * Reacts to plugins being loaded or unloaded at runtime by passing the plugin id through a chain
 * of calls that ends in a delayed, batched apply step. Each step reaches its fields and callees
 * only through ArgPacker, using a numeric id plus a long key that the caller derives from its own
 * key with an XOR constant, so ids, keys and constants must change together. The argument shapes
 * form a pipeline: the listeners hand a long and a plugins value to a method shaped like
 * handlePluginSet. That method gets a delay and calls one shaped like scheduleRefresh, which may
 * schedule snapshotPlugins as a Runnable; snapshotPlugins copies a set under its lock and passes
 * the copy to applyPluginChanges. Every reflective InvocationTargetException is unwrapped, and
 * each method rethrows any throwable unchanged through sneakyThrow, while a static initializer
 * fills the small string table that decodeString decodes on demand for throwBadArgument.
 */
package com.intellij.ide.remote;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Listens for dynamic plugin loading and unloading. Calls go through ArgPacker,
 * which resolves fields and methods from encoded keys.
 */
public class PluginStateListener implements DynamicPluginListener {

  /**
   * Both flags start false. The class body never names them again, so any read or write of them
   * goes through ArgPacker field ids, not through these identifiers.
   */
  private final AtomicBoolean ready = new AtomicBoolean(false);
  private final AtomicBoolean busy = new AtomicBoolean(false);
  /**
   * Final and assigned exactly once in the constructor, from the set returned by a resolved static
   * method. If that call throws, construction fails and no instance exists.
   */
  private final Set<PluginId> pluginIds;
  /**
   * Package-private and set from the constructor argument. applyPluginChanges later reads a
   * FeatureFlags-typed field of this object by id and uses it as the owner for its state check and
   * update call.
   */
  final FeatureFlags featureFlags;

  /**
   * The 64-bit key arrives split into a char, a short and an int, and is rebuilt below before any
   * lookup; handlePluginSet uses the same split when it calls a method shaped like
   * scheduleRefresh.
   */
  protected PluginStateListener(char keyHigh, short keyMiddle, int keyLow, FeatureFlags featureFlags) {
    try {
      // Shifts bind tighter than the OR. The char fills bits 48 to 63; the short is sign-extended,
      // then shifted left 48 and right 16 without sign, so only its 16 bits land in bits 32 to 47;
      // the int keeps just its low 32 bits. Example: keyHigh 1, keyMiddle -1, keyLow -1 gives
      // 0x0001FFFFFFFFFFFF, with no sign bits leaking into the upper parts.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Stored before the reflective call, so the field is already set if anything reached from
      // that call reads it.
      this.featureFlags = featureFlags;
      // A fresh, empty HashSet is the single argument. Whatever set the resolved method returns
      // becomes pluginIds, cast without a runtime element check.
      Object[] args = ArgPacker.pack(new HashSet<PluginId>());
      Method method = ArgPacker.resolveMethod(-857052809209655915L, key);
      Set<PluginId> ids;
      try {
        // The null receiver means the resolved method must be static; a non-static target would
        // fail inside Method.invoke.
        ids = (Set<PluginId>) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper so the callee's own exception, not
        // InvocationTargetException, reaches the outer catch; every reflective call in this class
        // repeats this step.
        throw e.getTargetException();
      }
      pluginIds = ids;
    } catch (Throwable thrown) {
      // sneakyThrow never returns, and writing throw here also lets the compiler accept that the
      // final pluginIds is assigned on every path that completes.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Fires once per loaded plugin. It passes the plugin id to a resolved static method, then passes
   * that result together with a derived key to an instance method on this whose parameters (long,
   * Set) match handlePluginSet.
   */
  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      // A fixed key used for every lookup in this method; the key handed onward is this value
      // XORed with a constant, so editing either constant changes what the callee receives.
      long key = 96180503325919L;
      long handlerKey = key ^ 0x16bfe5bc56a2L;
      // The descriptor is annotated @NotNull. A null still reaches a resolved static method first,
      // called with 0 here and with 1 in pluginUnloaded, the same two cases that
      // throwBadArgument's switch distinguishes.
      if (pluginDescriptor == null) {
        Object[] args = ArgPacker.pack(0);
        Method method = ArgPacker.resolveMethod(3321345856820322289L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // getPluginId is a plain interface call; only the conversion of the id into the plugins
      // value goes through a resolved method.
      Object[] args = ArgPacker.pack(pluginDescriptor.getPluginId());
      Method method = ArgPacker.resolveMethod(3376855401360772863L, key);
      Object plugins;
      try {
        plugins = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Packs the derived key first and the plugins value second, the parameter order of
      // handlePluginSet.
      Object[] handlerArgs = ArgPacker.pack(handlerKey, plugins);
      Method handlerMethod = ArgPacker.resolveMethod(3321873936769629484L, key);
      try {
        // Invoked on this, so the resolved method must be an instance method of this class or of a
        // supertype.
        handlerMethod.invoke(this, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Mirrors pluginLoaded with its own fixed key, XOR constant and method ids. The isUpdate flag is
   * never passed on, so an update-driven unload follows the same path as a plain unload.
   */
  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      // Separate from pluginLoaded's key, so each listener resolves its own set of ids; a shared
      // key would have to match both sets of lookups.
      long key = 14342509224181L;
      long handlerKey = key ^ 0x4ccd412a9a88L;
      // Same null handling as pluginLoaded, except the resolved static method receives 1 instead
      // of 0.
      if (pluginDescriptor == null) {
        Object[] args = ArgPacker.pack(1);
        Method method = ArgPacker.resolveMethod(-2144399487694842917L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Only the plugin id moves forward; the descriptor object itself is not kept.
      Object[] args = ArgPacker.pack(pluginDescriptor.getPluginId());
      Method method = ArgPacker.resolveMethod(-2092104089581059371L, key);
      Object plugins;
      try {
        plugins = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] handlerArgs = ArgPacker.pack(handlerKey, plugins);
      // The handler gets (handlerKey, plugins) as in pluginLoaded, so both events meet at the same
      // handler shape.
      Method handlerMethod = ArgPacker.resolveMethod(-2147107836459552506L, key);
      try {
        handlerMethod.invoke(this, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Bridges a plugin event to scheduling. It reads a field of this object by id, asks it for a
   * delay by passing the plugins, then calls a method on this with the plugins, a split key and
   * that delay, the shape of scheduleRefresh.
   */
  void handlePluginSet(long key, Set<PluginId> plugins) {
    try {
      // Derives the key for the next call and splits it into three parts. Each part survives the
      // round trip: scheduleRefresh rebuilds exactly this timerKey from the char, short and int.
      long timerKey = key ^ 0xffa88b3527aL;
      int keyHigh = (int) (timerKey >>> 48);
      // Shifting left 16 and then right 48 without sign isolates bits 32 to 47 as a value from 0
      // to 65535, which the later short cast reinterprets without losing bits.
      int keyMiddle = (int) (timerKey << 16 >>> 48);
      int keyLow = (int) (timerKey << 32 >>> 32);
      Object target = ArgPacker.resolveField(8699341982791338114L, key).get(this);
      Object[] args = ArgPacker.pack(plugins);
      Method method = ArgPacker.resolveMethod(8698030753314392003L, key);
      long delay;
      try {
        // The resolved method must return a non-null Long; a null would throw NullPointerException
        // when unboxed, and that exception would be rethrown through sneakyThrow.
        delay = (Long) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The casts of keyHigh and keyMiddle are needed so the packed arguments match a (Set, char,
      // short, int, long) signature.
      Object[] scheduleArgs = ArgPacker.pack(plugins, (char) keyHigh, (short) keyMiddle, keyLow, delay);
      Method scheduleMethod = ArgPacker.resolveMethod(8682885634548609128L, key);
      try {
        scheduleMethod.invoke(this, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Records a batch and decides whether to schedule snapshotPlugins after delay. How the decision
   * is made depends on FeatureFlags.primaryFlag(), read once at entry.
   */
  void scheduleRefresh(Set<PluginId> plugins, char keyHigh, short keyMiddle, int keyLow, long delay) {
    try {
      // Rebuilds the key handlePluginSet split up, using the same bit layout as the constructor.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long timerKey = key ^ 0x431d9adc6abdL;
      boolean flag = FeatureFlags.primaryFlag();

      boolean result;
      // Calls a Boolean method, with the plugins as argument, on an object read from a field by
      // id; its result decides what happens next.
      Object pending = ArgPacker.resolveField(3081178817514763330L, key).get(this);
      Object[] args = ArgPacker.pack(plugins);
      Method method = ArgPacker.resolveMethod(3080857918116321760L, key);
      try {
        result = (Boolean) method.invoke(pending, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When flag is true: if the first result is false, the method returns without scheduling;
      // otherwise result becomes the outcome of a second call, with true as argument, on another
      // resolved field. Scheduling then happens only if the first call returned true and the
      // second returned false.
      if (flag) {
        if (!result) {
          return;
        }
        Object scheduledFlag = ArgPacker.resolveField(3080775765025588326L, key).get(this);
        Object[] flagArgs = ArgPacker.pack(true);
        Method flagMethod = ArgPacker.resolveMethod(2985225633338923161L, key);
        try {
          result = (Boolean) flagMethod.invoke(scheduledFlag, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // When flag is false, only the first result counts: a false result schedules, a true one
      // does not.
      if (!result) {
        // The lambda is a bound method reference, so the scheduled work calls snapshotPlugins on
        // this instance. A static method receives the delay, the Runnable and timerKey in that
        // order.
        Object[] scheduleArgs = ArgPacker.pack(delay, (Runnable) this::snapshotPlugins, timerKey);
        Method scheduleMethod = ArgPacker.resolveMethod(3036076592570731892L, key);
        try {
          scheduleMethod.invoke(null, scheduleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Applies one batch of plugin changes and may request a retry. A flag records whether a run is
   * in progress; a static check and a session state comparison gate the update; the retry call
   * gets the same plugins with a derived key, both on normal exit and when an exception escapes.
   */
  private void applyPluginChanges(Set<PluginId> plugins, long key) {
    try {
      // Three separate derived keys, one each for the check call, the update call and the retry
      // call.
      long checkKey = key ^ 0x657c691a0048L;
      long updateKey = key ^ 0x7290b0f522ebL;
      long retryKey = key ^ 0x6cdb8c0df452L;
      // Read once per call; it changes both the early return and whether the run-gating branch
      // runs at all.
      boolean flag = FeatureFlags.secondaryFlag();

      boolean nothingToDo;
      Object[] emptyArgs = ArgPacker.pack();
      Method emptyMethod = ArgPacker.resolveMethod(-8119580399383715277L, key);
      try {
        // A no-argument Boolean call on the plugins object itself; its result is kept as
        // nothingToDo.
        nothingToDo = (Boolean) emptyMethod.invoke(plugins, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Returns early only when the flag is false and nothingToDo is true; with the flag true, the
      // method continues even then.
      if (!flag && nothingToDo) {
        return;
      }

      // Starts as nothingToDo; the branches below overwrite it before it is used.
      boolean retry = nothingToDo;
      try {
        Object runningFlag = ArgPacker.resolveField(-8293280438195478000L, key).get(this);
        Object[] runningArgs = ArgPacker.pack(true);
        Method runningMethod = ArgPacker.resolveMethod(-8122868904382939471L, key);
        boolean alreadyRunning;
        try {
          // Calls a resolved method with true on the object in a field of this; its Boolean result
          // decides whether this call takes the update path.
          alreadyRunning = (Boolean) runningMethod.invoke(runningFlag, runningArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // When the flag is set or the result is true, the update path and its release step are
        // skipped, and retry becomes that result, so a busy run leads to a retry of the same
        // plugins.
        if (flag || alreadyRunning) {
          retry = alreadyRunning;
        } else {
          // Only this branch owns the run, so only it has the finally block that sets the flag
          // back to false; a throw inside still reaches that release.
          try {
            Object[] checkArgs = ArgPacker.pack(checkKey);
            Method checkMethod = ArgPacker.resolveMethod(-8292944100460291048L, key);
            boolean canApply;
            try {
              // A static Boolean check given checkKey; false marks the batch for retry instead of
              // applying it.
              canApply = (Boolean) checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!canApply) {
              retry = true;
            } else {
              FeatureFlags owner = (FeatureFlags) ArgPacker.resolveField(-8293332900529144624L, key).get(this);
              // A key of zero still passes this test, but the retry calls below need a key
              // strictly greater than zero.
              if (key >= 0L) {
                Object component = ArgPacker.resolveField(-8078062067038250226L, key).get(owner);
                Object[] stateArgs = ArgPacker.pack();
                Method stateMethod = ArgPacker.resolveMethod(-8123605622194031367L, key);
                Object state;
                try {
                  state = stateMethod.invoke(component, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Compares by reference with a static SessionState field read by id; any other
                // state object, or null, marks the batch for retry and skips the update.
                if (state != (SessionState) ArgPacker.resolveField(-8078188492449808730L, key).get(null)) {
                  retry = true;
                } else {
                  // Reads the owner again from the same field just before the update, so the call
                  // goes to the field's current value.
                  owner = (FeatureFlags) ArgPacker.resolveField(-8293332900529144624L, key).get(this);
                  Object[] updateArgs = ArgPacker.pack(updateKey, plugins);
                  Method updateMethod = ArgPacker.resolveMethod(-8293229054355566612L, key);
                  try {
                    // The update receives updateKey and the full plugins batch in that order.
                    updateMethod.invoke(owner, updateArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
            }
          } finally {
            // Runs on every exit from the guarded branch, so the flag set above returns to false
            // even after an exception.
            Object releaseFlag = ArgPacker.resolveField(-8293280438195478000L, key).get(this);
            Object[] releaseArgs = ArgPacker.pack(false);
            Method releaseMethod = ArgPacker.resolveMethod(-8093643685074396500L, key);
            try {
              releaseMethod.invoke(releaseFlag, releaseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } catch (Throwable failure) {
        // The retry value at the moment of failure decides whether the batch is re-queued before
        // the original exception is rethrown. Example: a check that returned false sets retry to
        // true, so an exception thrown later still causes one retry call.
        if (key > 0L && retry) {
          Object[] retryArgs = ArgPacker.pack(retryKey, plugins);
          Method retryMethod = ArgPacker.resolveMethod(-8292867600942522404L, key);
          try {
            retryMethod.invoke(this, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Rethrows the failure itself, so callers see the original exception after any retry.
        throw failure;
      }
      // On normal exit, a non-positive key ends the method without retrying.
      if (key <= 0L) {
        return;
      }
      // Example: flag false, alreadyRunning false, check true and matching state give retry false,
      // so nothing is re-queued; the same run with the check false gives retry true and one retry
      // call with retryKey.
      if (retry) {
        Object[] retryArgs = ArgPacker.pack(retryKey, plugins);
        Method retryMethod = ArgPacker.resolveMethod(-8292867600942522404L, key);
        try {
          retryMethod.invoke(this, retryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs as the scheduled Runnable from scheduleRefresh. It calls a resolved method with false on
   * one field, copies a set field into a new HashSet under that set's own lock, calls a
   * no-argument method on the set while still holding the lock, then applies the copy.
   */
  private void snapshotPlugins() {
    try {
      long key = 68842471389960L;
      long applyKey = key ^ 0x13810e00f527L;
      Object scheduledFlag = ArgPacker.resolveField(8777073242054973289L, key).get(this);
      Object[] args = ArgPacker.pack(false);
      Method method = ArgPacker.resolveMethod(8830022242760814475L, key);
      try {
        // This first call is not inside the synchronized block, so other threads may act on the
        // field before the copy below is taken.
        method.invoke(scheduledFlag, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet<PluginId> snapshot;
      // Locks on the set object itself; other code that synchronizes on the same set cannot change
      // it between the copy and the following call.
      synchronized ((Set<?>) ArgPacker.resolveField(8776947704079230797L, key).get(this)) {
        // The copy is separate from the live set, so later changes to the set do not affect the
        // batch passed on.
        snapshot = new HashSet<>((Set<PluginId>) ArgPacker.resolveField(8776947704079230797L, key).get(this));
        Object pending = ArgPacker.resolveField(8776947704079230797L, key).get(this);
        Object[] pendingArgs = ArgPacker.pack();
        Method pendingMethod = ArgPacker.resolveMethod(8777464695381165709L, key);
        try {
          pendingMethod.invoke(pending, pendingArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Passes the copy first and applyKey second, the parameter order of applyPluginChanges.
      Object[] applyArgs = ArgPacker.pack(snapshot, applyKey);
      Method applyMethod = ArgPacker.resolveMethod(8773056227886062211L, key);
      try {
        applyMethod.invoke(this, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a formatted message from decoded strings and always ends by throwing
   * IllegalArgumentException. The third format argument is filled only when primaryFlag() is true,
   * with code 1 choosing one string and any other code another.
   */
  private static void throwBadArgument(int code) {
    long key = 58974579903698L;

    boolean flag = FeatureFlags.primaryFlag();

    // Each decodeString call passes a table-selecting value, a key-seed value and the truncated
    // local key; decodeString combines them to pick and decode one entry.
    String str = decodeString(
      -(char) -21663 + -383904030,
      -(char) -13365 + -383904030,
      (int) key);
    Object[] args = new Object[3];
    args[0] = decodeString(
      -(char) -21662 + -383904030,
      (char) -14276 + 383904030,
      (int) key);
    args[1] = decodeString(
      -(char) -21665 + -383904030,
      -(char) -3249 + -383904030,
      (int) key);
    // With the flag false, args[2] stays null and is handed to String.format as is.
    if (flag) {
      switch (code) {
        case 1:
          args[2] = decodeString(
            -(char) -21667 + -383904030,
            (char) -21986 + 383904030,
            (int) key);
          break;
        default:
          args[2] = decodeString(
            -(char) -21664 + -383904030,
            (char) -19259 + 383904030,
            (int) key);
          break;
      }
    }
    // String.format fills the decoded format string with the three arguments before the exception
    // is built.
    str = String.format(str, args);
    throw new IllegalArgumentException(str);
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int a1, int a2, int a3) {
    // The first and third arguments choose the table slot. The result can be anything from 0 to
    // 65535, but both arrays hold five entries, so callers must pass values that land on 0 to 4.
    int index = (a1 ^ a3 ^ 0xffffa753) & 0xffff;
    // Each slot is decoded at most once in the normal case; later calls return the cached interned
    // string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the still-encoded first character picks a shift from a fixed 256-way
      // table. The entry is then decoded starting at that same character.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 23;
          break;
        case 1:
          shift = 162;
          break;
        case 2:
          shift = 45;
          break;
        case 3:
          shift = 130;
          break;
        case 4:
          shift = 121;
          break;
        case 5:
          shift = 173;
          break;
        case 6:
          shift = 205;
          break;
        case 7:
          shift = 137;
          break;
        case 8:
          shift = 49;
          break;
        case 9:
          shift = 230;
          break;
        case 10:
          shift = 194;
          break;
        case 11:
          shift = 38;
          break;
        case 12:
          shift = 15;
          break;
        case 13:
          shift = 253;
          break;
        case 14:
          shift = 6;
          break;
        case 15:
          shift = 101;
          break;
        case 16:
          shift = 108;
          break;
        case 17:
          shift = 77;
          break;
        case 18:
          shift = 62;
          break;
        case 19:
          shift = 153;
          break;
        case 20:
          shift = 18;
          break;
        case 21:
          shift = 228;
          break;
        case 22:
          shift = 157;
          break;
        case 23:
          shift = 171;
          break;
        case 24:
          shift = 190;
          break;
        case 25:
          shift = 179;
          break;
        case 26:
          shift = 117;
          break;
        case 27:
          shift = 200;
          break;
        case 28:
          shift = 181;
          break;
        case 29:
          shift = 234;
          break;
        case 30:
          shift = 148;
          break;
        case 31:
          shift = 224;
          break;
        case 32:
          shift = 154;
          break;
        case 33:
          shift = 168;
          break;
        case 34:
          shift = 136;
          break;
        case 35:
          shift = 145;
          break;
        case 36:
          shift = 188;
          break;
        case 37:
          shift = 33;
          break;
        case 38:
          shift = 96;
          break;
        case 39:
          shift = 74;
          break;
        case 40:
          shift = 1;
          break;
        case 41:
          shift = 232;
          break;
        case 42:
          shift = 105;
          break;
        case 43:
          shift = 186;
          break;
        case 44:
          shift = 112;
          break;
        case 45:
          shift = 56;
          break;
        case 46:
          shift = 43;
          break;
        case 47:
          shift = 30;
          break;
        case 48:
          shift = 125;
          break;
        case 49:
          shift = 175;
          break;
        case 50:
          shift = 76;
          break;
        case 51:
          shift = 48;
          break;
        case 52:
          shift = 70;
          break;
        case 53:
          shift = 5;
          break;
        case 54:
          shift = 104;
          break;
        case 55:
          shift = 246;
          break;
        case 56:
          shift = 3;
          break;
        case 57:
          shift = 16;
          break;
        case 58:
          shift = 63;
          break;
        case 59:
          shift = 100;
          break;
        case 60:
          shift = 210;
          break;
        case 61:
          shift = 216;
          break;
        case 62:
          shift = 14;
          break;
        case 63:
          shift = 35;
          break;
        case 64:
          shift = 118;
          break;
        case 65:
          shift = 133;
          break;
        case 66:
          shift = 249;
          break;
        case 67:
          shift = 251;
          break;
        case 68:
          shift = 231;
          break;
        case 69:
          shift = 167;
          break;
        case 70:
          shift = 184;
          break;
        case 71:
          shift = 89;
          break;
        case 72:
          shift = 172;
          break;
        case 73:
          shift = 123;
          break;
        case 74:
          shift = 250;
          break;
        case 75:
          shift = 9;
          break;
        case 76:
          shift = 37;
          break;
        case 77:
          shift = 193;
          break;
        case 78:
          shift = 109;
          break;
        case 79:
          shift = 191;
          break;
        case 80:
          shift = 192;
          break;
        case 81:
          shift = 71;
          break;
        case 82:
          shift = 132;
          break;
        case 83:
          shift = 64;
          break;
        case 84:
          shift = 67;
          break;
        case 85:
          shift = 244;
          break;
        case 86:
          shift = 113;
          break;
        case 87:
          shift = 19;
          break;
        case 88:
          shift = 40;
          break;
        case 89:
          shift = 102;
          break;
        case 90:
          shift = 159;
          break;
        case 91:
          shift = 4;
          break;
        case 92:
          shift = 229;
          break;
        case 93:
          shift = 182;
          break;
        case 94:
          shift = 142;
          break;
        case 95:
          shift = 185;
          break;
        case 96:
          shift = 52;
          break;
        case 97:
          shift = 98;
          break;
        case 98:
          shift = 170;
          break;
        case 99:
          shift = 233;
          break;
        case 100:
          shift = 141;
          break;
        case 101:
          shift = 42;
          break;
        case 102:
          shift = 183;
          break;
        case 103:
          shift = 214;
          break;
        case 104:
          shift = 116;
          break;
        case 105:
          shift = 241;
          break;
        case 106:
          shift = 165;
          break;
        case 107:
          shift = 87;
          break;
        case 108:
          shift = 39;
          break;
        case 109:
          shift = 22;
          break;
        case 110:
          shift = 75;
          break;
        case 111:
          shift = 97;
          break;
        case 112:
          shift = 91;
          break;
        case 113:
          shift = 81;
          break;
        case 114:
          shift = 34;
          break;
        case 115:
          shift = 106;
          break;
        case 116:
          shift = 134;
          break;
        case 117:
          shift = 213;
          break;
        case 118:
          shift = 17;
          break;
        case 119:
          shift = 209;
          break;
        case 120:
          shift = 85;
          break;
        case 121:
          shift = 124;
          break;
        case 122:
          shift = 151;
          break;
        case 123:
          shift = 178;
          break;
        case 124:
          shift = 53;
          break;
        case 125:
          shift = 44;
          break;
        case 126:
          shift = 127;
          break;
        case 127:
          shift = 36;
          break;
        case 128:
          shift = 107;
          break;
        case 129:
          shift = 58;
          break;
        case 130:
          shift = 126;
          break;
        case 131:
          shift = 78;
          break;
        case 132:
          shift = 90;
          break;
        case 133:
          shift = 203;
          break;
        case 134:
          shift = 2;
          break;
        case 135:
          shift = 99;
          break;
        case 136:
          shift = 197;
          break;
        case 137:
          shift = 115;
          break;
        case 138:
          shift = 139;
          break;
        case 139:
          shift = 252;
          break;
        case 140:
          shift = 211;
          break;
        case 141:
          shift = 166;
          break;
        case 142:
          shift = 111;
          break;
        case 143:
          shift = 88;
          break;
        case 144:
          shift = 114;
          break;
        case 145:
          shift = 92;
          break;
        case 146:
          shift = 61;
          break;
        case 147:
          shift = 68;
          break;
        case 148:
          shift = 140;
          break;
        case 149:
          shift = 217;
          break;
        case 150:
          shift = 84;
          break;
        case 151:
          shift = 128;
          break;
        case 152:
          shift = 152;
          break;
        case 153:
          shift = 221;
          break;
        case 154:
          shift = 158;
          break;
        case 155:
          shift = 79;
          break;
        case 156:
          shift = 72;
          break;
        case 157:
          shift = 222;
          break;
        case 158:
          shift = 237;
          break;
        case 159:
          shift = 54;
          break;
        case 160:
          shift = 187;
          break;
        case 161:
          shift = 93;
          break;
        case 162:
          shift = 135;
          break;
        case 163:
          shift = 149;
          break;
        case 164:
          shift = 13;
          break;
        case 165:
          shift = 207;
          break;
        case 166:
          shift = 255;
          break;
        case 167:
          shift = 240;
          break;
        case 168:
          shift = 245;
          break;
        case 169:
          shift = 57;
          break;
        case 170:
          shift = 202;
          break;
        case 171:
          shift = 129;
          break;
        case 172:
          shift = 143;
          break;
        case 173:
          shift = 156;
          break;
        case 174:
          shift = 161;
          break;
        case 175:
          shift = 177;
          break;
        case 176:
          shift = 243;
          break;
        case 177:
          shift = 50;
          break;
        case 178:
          shift = 119;
          break;
        case 179:
          shift = 103;
          break;
        case 180:
          shift = 180;
          break;
        case 181:
          shift = 0;
          break;
        case 182:
          shift = 110;
          break;
        case 183:
          shift = 46;
          break;
        case 184:
          shift = 69;
          break;
        case 185:
          shift = 146;
          break;
        case 186:
          shift = 41;
          break;
        case 187:
          shift = 242;
          break;
        case 188:
          shift = 223;
          break;
        case 189:
          shift = 215;
          break;
        case 190:
          shift = 201;
          break;
        case 191:
          shift = 66;
          break;
        case 192:
          shift = 226;
          break;
        case 193:
          shift = 25;
          break;
        case 194:
          shift = 24;
          break;
        case 195:
          shift = 27;
          break;
        case 196:
          shift = 220;
          break;
        case 197:
          shift = 169;
          break;
        case 198:
          shift = 218;
          break;
        case 199:
          shift = 248;
          break;
        case 200:
          shift = 95;
          break;
        case 201:
          shift = 31;
          break;
        case 202:
          shift = 20;
          break;
        case 203:
          shift = 144;
          break;
        case 204:
          shift = 8;
          break;
        case 205:
          shift = 55;
          break;
        case 206:
          shift = 47;
          break;
        case 207:
          shift = 227;
          break;
        case 208:
          shift = 150;
          break;
        case 209:
          shift = 65;
          break;
        case 210:
          shift = 86;
          break;
        case 211:
          shift = 83;
          break;
        case 212:
          shift = 12;
          break;
        case 213:
          shift = 7;
          break;
        case 214:
          shift = 160;
          break;
        case 215:
          shift = 198;
          break;
        case 216:
          shift = 163;
          break;
        case 217:
          shift = 80;
          break;
        case 218:
          shift = 206;
          break;
        case 219:
          shift = 189;
          break;
        case 220:
          shift = 235;
          break;
        case 221:
          shift = 51;
          break;
        case 222:
          shift = 174;
          break;
        case 223:
          shift = 212;
          break;
        case 224:
          shift = 122;
          break;
        case 225:
          shift = 28;
          break;
        case 226:
          shift = 204;
          break;
        case 227:
          shift = 239;
          break;
        case 228:
          shift = 32;
          break;
        case 229:
          shift = 73;
          break;
        case 230:
          shift = 155;
          break;
        case 231:
          shift = 208;
          break;
        case 232:
          shift = 236;
          break;
        case 233:
          shift = 199;
          break;
        case 234:
          shift = 60;
          break;
        case 235:
          shift = 138;
          break;
        case 236:
          shift = 131;
          break;
        case 237:
          shift = 59;
          break;
        case 238:
          shift = 26;
          break;
        case 239:
          shift = 225;
          break;
        case 240:
          shift = 21;
          break;
        case 241:
          shift = 247;
          break;
        case 242:
          shift = 254;
          break;
        case 243:
          shift = 196;
          break;
        case 244:
          shift = 94;
          break;
        case 245:
          shift = 219;
          break;
        case 246:
          shift = 164;
          break;
        case 247:
          shift = 29;
          break;
        case 248:
          shift = 238;
          break;
        case 249:
          shift = 195;
          break;
        case 250:
          shift = 10;
          break;
        case 251:
          shift = 120;
          break;
        case 252:
          shift = 11;
          break;
        case 253:
          shift = 176;
          break;
        case 254:
          shift = 82;
          break;
        default:
          shift = 147;
          break;
      }

      // The second and third arguments are combined, and its low two bytes become the starting
      // keys for even and odd positions.
      int mixed = a2 ^ a3;
      // Subtraction modulo 256. Example: a low byte of 16 with shift 32 gives -16, and adding 256
      // gives 240.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      // Masking to 16 bits and shifting right 8 takes the second byte, which is reduced by the
      // same shift modulo 256.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. Each key changes after every character
      // it decodes, so characters must be processed in order.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // Rotates the 8-bit key right by 3 and mixes in the decoded character. Example: key 1
          // becomes 32 after rotation, and XOR with a decoded 0x41 gives 0x61.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded text is interned and cached, so equal strings share one instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so checked throwables pass without a
    // throws clause. The RuntimeException return type lets callers write throw sneakyThrow(x),
    // even though the method never returns.
    throw (T) thrown;
  }

  /**
   * Filled once by the static initializer; decodeString reads slots from here by index.
   */
  private static final String[] encodedStrings;
  /**
   * Starts with every slot null; decodeString fills a slot the first time it is asked for that
   * entry.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table: two blocks of length-prefixed chunks, each xor-masked with its own key.
  static {
    // Holds exactly five decoded chunks; a sixth chunk would overflow this array during class
    // initialization.
    String[] strings = new String[5];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk; each later length is read from the character that comes right
    // before that chunk.
    int chunkLength = '>';
    // Starting at -1 lets the increment at the top of the loop skip the length character before
    // each chunk.
    int position = -1;
    int key = 42;
    boolean lastBlock = false;
    while (true) {
      position++;
      // The chunk must fit inside the packed text, or substring throws during class
      // initialization. The do-while writes chars[0] before checking, so a zero-length chunk would
      // also throw.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Seven masks repeat by position. Example: with key 42, position 3 uses mask 108 and XORs
        // with 42 ^ 108 = 70, and position 7 wraps back to mask 18, giving 56.
        switch (index % 7) {
          case 0:
            mask = 18;
            break;
          case 1:
            mask = 10;
            break;
          case 2:
            mask = 13;
            break;
          case 3:
            mask = 108;
            break;
          case 4:
            mask = 23;
            break;
          case 5:
            mask = 85;
            break;
          default:
            mask = 115;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // count rises once per chunk, and the five-slot array caps it.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just read. If text remains, the character there gives the next
      // chunk's length, and the following loop turn skips it.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The second block is the last one, so finishing it ends the loop.
      if (lastBlock) {
        break;
      }
      // Switches to the second block, resetting its text, first chunk length and position, and
      // changing the XOR key from 42 to 18.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\f';
      position = -1;
      key = 18;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[5];
  }
}
