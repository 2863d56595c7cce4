/*
 * Adapts a collection of client sessions to the ApplicationHost interface. Each ClientSession is
 * looked up to find its SessionEntry, and the entry or related objects are then queried or updated
 * to produce a SessionLink, a String, a Collection or a boolean. Nearly every step is a Method or
 * field that ArgPacker resolves from a numeric id plus the caller's long key, so one operation
 * must pass the same key unchanged to each resolve call. Helper keys are that key XORed with fixed
 * constants, and some are split into char, short and int parts. The constructor fills the
 * per-session lookup from the owning RuntimeFlags, closeSession and attachChannel drive
 * connections through it, and scheduleStartup hands finishSession to the application executor.
 */
package com.intellij.ide.remote;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.session.ChannelConnection;
import com.intellij.ide.session.ClientSession;
import com.intellij.ide.remote.SessionLink;
import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ide.dialogs.PluginState;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Package-private and final. It passes the owner and name to BridgeBase and keeps the session,
 * plugin state and callback it was built with.
 */
final class SessionProxy extends BridgeBase implements ApplicationHost {

    /**
     * Stored exactly as given, with no null check, unlike handle.
     */
    private final ClientSession session;
  /**
   * Must not be null. The constructor calls failWithMessage(0), which ends in a throw on every
   * path, before any field is assigned.
   */
  @NotNull private final PluginState handle;
  /**
   * Stored as given. The annotation marks the value as detailed-description text for localization
   * checks.
   */
  private final Callback description;
  /**
   * Keyed by ClientSession in a plain HashMap, so lookups depend on ClientSession's equals and
   * hashCode.
   */
  private final Map<ClientSession, SessionEntry> channels = new HashMap<>();
  /**
   * The same owner that is also passed to the BridgeBase constructor; package-visible so other
   * code in this package can reach it.
   */
  final RuntimeFlags flags;

  /**
   * Encoded entries, filled once by the static initializer; decodeString reads one slot per call.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache with the same eight slots as encodedStrings. A null slot means that entry
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the XOR-encoded string table read by decodeString.
  static {
    // Eight slots in all. count advances once per unpacked part, so more than eight parts would
    // run past the array.
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The char is used as an int length. The first part's length is fixed here, and each later
    // part's length is the char that comes just before it.
    char partLength = '>';
    // Starts at -1 because each pass increments it first. That increment also steps over the
    // length char just read.
    int offset = -1;
    int seed = 59;
    boolean lastPart = false;
    while (true) {
      offset++;
      // Copies the next part. With the first length of 62 and offset 0, this takes chars 0 through
      // 61.
      char[] chars = packed.substring(offset, offset + partLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask depends on position and repeats every seven chars, and is combined with the
        // current seed. With seed 59, position 0 uses 59 ^ 54 = 13, position 1 uses 59 ^ 1 = 58,
        // and position 7 uses 13 again.
        switch (pos % 7) {
          case 0: mask = 54; break;
          case 1: mask = 1; break;
          case 2: mask = 89; break;
          case 3: mask = 1; break;
          case 4: mask = 102; break;
          case 5: mask = 63; break;
          default: mask = 2;
        }
        chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
        pos++;
      } while (pos < chars.length);
      // Interned so that equal unpacked text shares one instance.
      strings[count++] = new String(chars).intern();
      // Moves past the part. If data remains, the char at the new offset is the next part's
      // length, and the increment at the top of the loop skips it.
      if ((offset += partLength) < packedLength) {
        partLength = packed.charAt(offset);
        continue;
      }
      // Running out of data a second time ends the loop; lastPart is set only after the first
      // packed source is used up.
      if (lastPart) {
        break;
      }
      // Switches to the second packed source with its own first length and seed 50; the XOR loop
      // itself does not change.
      packed = "";
      packedLength = "".length();
      partLength = '\u001a';
      offset = -1;
      seed = 50;
      lastPart = true;
    }
    // Published only after every part is unpacked. decodedStrings starts empty and decodeString
    // fills it on demand.
    encodedStrings = strings;
    decodedStrings = new String[8];
  }

  /**
   * Stores the session, handle and description. It then walks the entries taken from the owner and
   * registers each one in a lookup object read from a field of this proxy.
   */
  SessionProxy(RuntimeFlags owner, @NotNull ClientSession clientSession, PluginState handle, @NlsContexts.DetailedDescription Callback description, String name, long key) {
    super(owner, name);
    this.flags = owner;
    // key1 goes to each entry when the entry is asked for its lookup key; key itself only selects
    // fields and methods.
    long key1 = key ^ 0x4cef0368eae9L;
    // Sampled once. When it is true, the do-while below runs its body at most once, so only the
    // first owner entry is registered.
    boolean flag = RuntimeFlags.isSet();
    // Checked before any assignment, so a null handle ends construction before any field is set.
    if (handle == null) {
      SessionProxy.failWithMessage(0);
    }
    // The whole body runs inside one try. Any Throwable, including checked reflection errors such
    // as IllegalAccessException, is rethrown unchanged and unchecked by rethrow.
    try {
      this.session = clientSession;
      this.handle = handle;
      this.description = description;
      // Reads a field of the owner by id and key, then asks it for an iterator through a resolved
      // no-argument method. The result must be an Iterator, or the cast throws ClassCastException.
      Object entries = ArgPacker.resolveField(5530705332132297457L, key).get(owner);
      Object[] iteratorArgs = ArgPacker.pack();
      Method iteratorMethod = ArgPacker.resolveMethod(5480511117958822204L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the invoked method's own exception so callers see it instead of
        // InvocationTargetException. The same unwrapping follows every reflective call in this
        // class.
        throw e.getTargetException();
      }
      do {
        Object[] hasNextArgs = ArgPacker.pack();
        Method hasNextMethod = ArgPacker.resolveMethod(5480248819588363915L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Normal exit: the constructor returns as soon as the iterator reports no more elements.
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = ArgPacker.pack();
        Method nextMethod = ArgPacker.resolveMethod(5480356879439220977L, key);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Each element must be a SessionEntry. Any other type throws ClassCastException and aborts
        // construction partway through.
        SessionEntry entry = (SessionEntry) next;
        // The target is read from a field of this proxy on every pass; by then the final fields
        // above have already been assigned.
        Object channelMap = ArgPacker.resolveField(5515644666186011910L, key).get(this);
        Object[] entryKeyArgs = ArgPacker.pack(key1);
        Method entryKeyMethod = ArgPacker.resolveMethod(5533972902267306875L, key);
        Object entryKey;
        try {
          entryKey = entryKeyMethod.invoke(entry, entryKeyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A two-argument call on that target, with the key the entry reported first and the entry
        // itself second.
        Object[] putArgs = ArgPacker.pack(entryKey, entry);
        Method putMethod = ArgPacker.resolveMethod(5480577712688106011L, key);
        try {
          putMethod.invoke(channelMap, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      while (!flag);
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Returns a stored ClientSession when one is present. The three parameters are one 64-bit key
   * split into its high 16 bits, middle 16 bits and low 32 bits.
   */
  @Override
  public ClientSession getSession(char keyHigh, short keyMid, int keyLow) {
    try {
      // Reassembles the key. keyHigh fills bits 48-63; keyMid is shifted into bits 32-47, and the
      // unsigned shift drops its sign extension; keyLow is zero-extended into bits 0-31. For
      // example, keyHigh 1, keyMid 2 and keyLow 3 give 0x0001000200000003, and keyMid -1 still
      // yields only 0xFFFF in bits 32-47.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long key1 = key ^ 0xbdc8c8f3a16L;
      // Samples isActive here, not isSet as most other methods in this class do.
      boolean flag = RuntimeFlags.isActive();
      ClientSession current = (ClientSession) ArgPacker.resolveField(-3623883860985747056L, key).get(this);
      boolean guard = flag;
      ClientSession result;
      try {
        result = current;
        // When the flag is false, the field value is returned as is, even when it is null.
        if (!guard) {
          return result;
        }
        // With the flag set, a non-null value is returned; only a null one falls through to the
        // lookup below.
        if (result != null) {
          return current;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // Fallback: a method of this proxy, chosen by id and key and given key1, supplies the
      // session. Its result is returned without a null check.
      Object[] findArgs = ArgPacker.pack(key1);
      Method findMethod = ArgPacker.resolveMethod(-3623791640610931741L, key);
      try {
        result = (ClientSession) findMethod.invoke(this, findArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Returns the stored PluginState. A null value first triggers a static failure call with
   * argument 1.
   */
  @Override
  public @NotNull PluginState getSessionState(char keyHigh, short keyMid, int keyLow) {
    try {
      // Same three-part reassembly as in getSession.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        PluginState state = (PluginState) ArgPacker.resolveField(-8110557458487388507L, key).get(this);
        // The static method resolved here receives 1. state is returned only if that call returns
        // normally.
        if (state == null) {
          Object[] failArgs = ArgPacker.pack(1);
          Method failMethod = ArgPacker.resolveMethod(-8110758534938447502L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return state;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  @Override
  public ClientSession findSession(long key) {return null;}

  /**
   * Takes the values of the lookup object read from this proxy and passes them to a static
   * one-argument method, returning whatever Collection that method builds.
   */
  @Override
  public Collection getSessionEntries(char keyHigh, short keyMid, int keyLow) {
    try {
      // Same three-part reassembly as in getSession; the key only selects the field and the two
      // methods.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object channelMap = ArgPacker.resolveField(-8797541087003452315L, key).get(this);
      Object[] valuesArgs = ArgPacker.pack();
      // A no-argument call on the lookup object; its result is passed on untouched as the single
      // argument of the next call.
      Method valuesMethod = ArgPacker.resolveMethod(-8820550494225555236L, key);
      Object values;
      try {
        values = valuesMethod.invoke(channelMap, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The values object is the only argument of this static call. Its result is cast to
      // Collection, and any other type throws ClassCastException.
      Object[] copyArgs = ArgPacker.pack(values);
      Method copyMethod = ArgPacker.resolveMethod(-8820337643502783497L, key);
      try {
        return (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Builds a SessionLink for a session that has an entry, and returns null when the lookup finds
   * none.
   */
  @Override
  public SessionLink openChannel(long key, ClientSession session) {
    try {
      // Derives four keys. key1 and key2 are split into char, short and int parts for entry
      // methods that take the key in three pieces; key3 goes whole to the state check, and key4
      // goes to the SessionLink constructor.
      long key1 = key ^ 0x48d21d23f874L;
      // The split mirrors the reassembly in getSession: high is bits 48-63, mid is bits 32-47 and
      // low is bits 0-31. The (char) and (short) casts below each keep only 16 bits.
      int key1High = (int) (key1 >>> 48);
      int key1Mid = (int) (key1 << 16 >>> 48);
      int key1Low = (int) (key1 << 32 >>> 32);
      long key2 = key ^ 0x89fc945a5c4L;
      int key2High = (int) (key2 >>> 48);
      int key2Mid = (int) (key2 << 16 >>> 48);
      int key2Low = (int) (key2 << 32 >>> 32);
      long key3 = key ^ 0x457eec7003e1L;
      long key4 = key ^ 0x4593ce603ed3L;
      // Looks the session up in the object held by a field of this proxy. A missing session yields
      // null, and the method then returns null without any further calls.
      Object channelMap = ArgPacker.resolveField(-6077090669611290076L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(session);
      Method lookupMethod = ArgPacker.resolveMethod(-6117810399570016908L, key);
      Object found;
      try {
        found = lookupMethod.invoke(channelMap, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionEntry entry = (SessionEntry) found;
      try {
        if (entry != null) {
          // Asks the entry for its ChannelConnection, passing the split key1.
          Object[] connectionArgs = ArgPacker.pack((char) key1High, (short) key1Mid, key1Low);
          Method connectionMethod = ArgPacker.resolveMethod(-6063879940967239650L, key);
          ChannelConnection connection;
          try {
            connection = (ChannelConnection) connectionMethod.invoke(entry, connectionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Asks the same entry for a state object, then calls a boolean method on it with key3.
          // That boolean becomes the fourth SessionLink argument.
          Object[] stateArgs = ArgPacker.pack((char) key2High, (short) key2Mid, key2Low);
          Method stateMethod = ArgPacker.resolveMethod(-6066087336457049687L, key);
          Object state;
          try {
            state = stateMethod.invoke(entry, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] checkArgs = ArgPacker.pack(key3);
          Method checkMethod = ArgPacker.resolveMethod(-6066246541957584688L, key);
          boolean checked;
          try {
            checked = (Boolean) checkMethod.invoke(state, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The third constructor argument is always true on this path; key4 is passed whole as
          // the last argument.
          return new SessionLink(session, connection, true, checked, key4);
        }
        return null;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Reports whether the session's entry answers true to a boolean call made with key1.
   */
  @Override
  public boolean isActive(long key, ClientSession session) {
    try {
      long key1 = key ^ 0x57e51942cd5cL;
      boolean flag = RuntimeFlags.isSet();
      // Same lookup as in openChannel: a field of this proxy, queried with the session.
      Object channelMap = ArgPacker.resolveField(-1434122162097146475L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(session);
      Method lookupMethod = ArgPacker.resolveMethod(-1393859012983455035L, key);
      Object found;
      try {
        found = lookupMethod.invoke(channelMap, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionEntry entry = (SessionEntry) found;
      // guard holds the flag sampled above. The labeled blocks below only choose between returning
      // false, calling the entry and rethrowing.
      boolean guard = flag;
      InvocationTargetException e;
      IllegalArgumentException e1;
      l1:
      {
        Object value;
        boolean result;
        l2:
        {
          try {
            value = entry;
            if (key <= 0L) break l2;
            // With the flag false, a session that has no entry reports false without any
            // reflective call.
            if (!guard) {
              if (value == null) {
                result = false;
                return result;
              }
              value = entry;
            }
          } catch (IllegalArgumentException e2) {
            throw passThrough(e2);
          }
          try {
            // Calls the entry with key1. The returned object replaces value and must be a Boolean
            // at the cast below.
            Object[] activeArgs = ArgPacker.pack(key1);
            Method activeMethod = ArgPacker.resolveMethod(-1413682610167519240L, key);
            Object target = value;
            try {
              value = activeMethod.invoke(target, activeArgs);
            } catch (InvocationTargetException e2) {
              // The invoked method's own exception is stored and rethrown after the labeled block
              // through getTargetException.
              e = e2;
              break l1;
            }
          } catch (IllegalArgumentException e2) {
            e1 = e2;
            throw passThrough(e1);
          }
        }
        try {
          try {
            if (false) {
              throw (InvocationTargetException) null;
            }
            // Unboxes the call's result; a null result throws NullPointerException at this point.
            result = (Boolean) value;
          } catch (InvocationTargetException e2) {
            e = e2;
            break l1;
          }
          // With the flag false, the two branches below return the same value that result already
          // holds.
          if (guard) return result;
          if (!result) {
            result = false;
            return result;
          }
          return true;
        } catch (IllegalArgumentException e2) {
          e1 = e2;
          throw passThrough(e1);
        }
      }
      // Rethrows the target exception of a failed entry call. An IllegalArgumentException is
      // caught and rethrown unchanged through passThrough; anything else goes straight to the
      // outer catch.
      try {
        throw e.getTargetException();
      } catch (IllegalArgumentException e2) {
        e1 = e2;
      }
      throw passThrough(e1);
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Returns the collection for a session. When a group object exists, it comes from a call on that
   * object with key1; otherwise it comes from a static no-argument method.
   */
  @Override
  public @NotNull Collection collectGroups(ClientSession session, long key) {
    try {
      long key1 = key ^ 0x737585738b11L;
      boolean flag = RuntimeFlags.isSet();
      // The lookup object comes from a field of this proxy. The value found for the session must
      // be a ReflectiveProxy2 or null, or the cast throws.
      Object connectionMap = ArgPacker.resolveField(2975976543192150209L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(session);
      Method lookupMethod = ArgPacker.resolveMethod(3025353553953081233L, key);
      Object found;
      try {
        found = lookupMethod.invoke(connectionMap, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectiveProxy2 group = (ReflectiveProxy2) found;
      boolean guard = flag;
      Collection list;
      l1:
      {
        Object value;
        InvocationTargetException e;
        l2:
        {
          l3:
          {
            try {
              value = group;
              if (key < 0L) break l2;
              // With the flag false, a null group takes the static no-argument path and a non-null
              // group jumps to the call on the group. With the flag set, the call on the group is
              // made directly.
              if (!guard) {
                if (value != null) {
                  value = group;
                  break l3;
                }
              } else break l3;
            } catch (IllegalArgumentException e1) {
              throw passThrough(e1);
            }
            // Static no-argument call. Its result must be a List, and it becomes the return value
            // without the call on the group.
            Object[] emptyArgs = ArgPacker.pack();
            Method emptyMethod = ArgPacker.resolveMethod(2971500443697340957L, key);
            try {
              list = (List) emptyMethod.invoke(null, emptyArgs);
              break l1;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
          // Calls the group with key1. The result must be a Collection at the cast below.
          Object[] listArgs = ArgPacker.pack(key1);
          Method listMethod = ArgPacker.resolveMethod(2959367250035447653L, key);
          Object target = value;
          try {
            value = listMethod.invoke(target, listArgs);
          } catch (InvocationTargetException e1) {
            e = e1;
            throw e.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          list = (Collection) value;
          break l1;
        } catch (InvocationTargetException e1) {
          e = e1;
        }
        throw e.getTargetException();
      }
      try {
        // Only for positive keys, a null collection triggers a static failure call with argument 2
        // before returning; a key of zero skips this check.
        if (key > 0L && list == null) {
          Object[] failArgs = ArgPacker.pack(2);
          Method failMethod = ArgPacker.resolveMethod(2975683381701842761L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return list;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Returns text for a session. The text comes from the session's entry when available, and
   * otherwise from the session itself.
   */
  @Override
  public String describe(ClientSession session) {
    try {
      // Fixed key. Every derived key and every resolve call in this method uses it, not a
      // caller-supplied value.
      long key = 68999578793402L;
      long key1 = key ^ 0x65cacf0e3a04L;
      int key1High = (int) (key1 >>> 48);
      int key1Mid = (int) (key1 << 16 >>> 48);
      int key1Low = (int) (key1 << 32 >>> 32);
      long key2 = key ^ 0x41ee36e486c0L;
      long key3 = key ^ 0x4b9a70e18b9L;
      int key3High = (int) (key3 >>> 48);
      int key3Mid = (int) (key3 << 16 >>> 48);
      int key3Low = (int) (key3 << 32 >>> 32);
      boolean flag = RuntimeFlags.isSet();
      String name = null;
      boolean guard = flag;
      Object channelMap = ArgPacker.resolveField(3776755847400648164L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(session);
      Method lookupMethod = ArgPacker.resolveMethod(3808152543876078260L, key);
      Object found;
      try {
        found = lookupMethod.invoke(channelMap, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionEntry entry = (SessionEntry) found;
      l1:
      {
        SessionEntry current;
        try {
          current = entry;
          // With the flag false, a session without an entry skips straight to the fallback, with
          // name still null.
          if (!guard) {
            if (current == null) break l1;
            current = entry;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        // Two steps: the entry is asked for a details object using the split key1, then that
        // object is asked for a String using key2.
        Object[] detailsArgs = ArgPacker.pack((char) key1High, (short) key1Mid, key1Low);
        Method detailsMethod = ArgPacker.resolveMethod(3751640197678298729L, key);
        SessionEntry target = current;
        Object details;
        try {
          details = detailsMethod.invoke(target, detailsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nameArgs = ArgPacker.pack(key2);
        Method nameMethod = ArgPacker.resolveMethod(3752022072237973309L, key);
        try {
          name = (String) nameMethod.invoke(details, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String result;
      try {
        result = name;
        // With the flag set, the entry's text is returned even when it is null. Otherwise only a
        // non-null text is returned here.
        if (guard) return result;
        if (result != null) return name;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // Fallback: a String-returning method on the session itself, given the split key3.
      Object[] fallbackArgs = ArgPacker.pack((char) key3High, (short) key3Mid, key3Low);
      Method fallbackMethod = ArgPacker.resolveMethod(3764466250016504279L, key);
      try {
        result = (String) fallbackMethod.invoke(session, fallbackArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Attaches a connection to the session's entry when a registry check allows it. In every case it
   * then returns a SessionLink built by a method of this proxy from key6 and the session.
   */
  @Override
  public SessionLink attachChannel(char keyHigh, short keyMid, int keyLow, ClientSession session, ChannelConnection connection) {
    try {
      // Reassembled as in getSession. keyLow also steers the path below, because its sign is
      // tested directly.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long key1 = key ^ 0x361013a4298cL;
      long key2 = key ^ 0x539eff6dc7b8L;
      int key2High = (int) (key2 >>> 48);
      int key2Mid = (int) (key2 << 16 >>> 48);
      int key2Low = (int) (key2 << 32 >>> 32);
      long key3 = key ^ 0x24d9ad193493L;
      long key4 = key ^ 0x19bba8ca2243L;
      int key4High = (int) (key4 >>> 48);
      int key4Mid = (int) (key4 << 16 >>> 48);
      int key4Low = (int) (key4 << 32 >>> 32);
      long key5 = key ^ 0x18fd494dbfdcL;
      long key6 = key ^ 0x76fedba98581L;
      boolean flag = RuntimeFlags.isSet();
      // Same lookup as in openChannel; entry is null when the session is unknown.
      Object channelMap = ArgPacker.resolveField(3326085092821170085L, key).get(this);
      Object[] lookupArgs = ArgPacker.pack(session);
      Method lookupMethod = ArgPacker.resolveMethod(3357535932241264885L, key);
      Object found;
      try {
        found = lookupMethod.invoke(channelMap, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionEntry entry = (SessionEntry) found;
      boolean guard = flag;
      Object value;
      InvocationTargetException e;
      l1:
      {
        l2:
        {
          l3:
          {
            try {
              // No entry: the attach steps are skipped and the method goes straight to building
              // the link.
              if (entry == null) break l3;
              value = this;
              if (keyLow > 0) break l1;
              // Reached only when keyLow is zero or negative. With the flag set, the attach steps
              // are skipped here as well.
              if (guard) break l2;
            } catch (IllegalArgumentException e1) {
              throw passThrough(e1);
            }
            // The registry is read from a field of this proxy. The four-argument call passes key1,
            // the entry, the connection and null, in that order, and its result must be a
            // CheckResult.
            Object registry = ArgPacker.resolveField(3326127819213502413L, key).get(value);
            Object[] acceptArgs = ArgPacker.pack(key1, entry, connection, null);
            Method acceptMethod = ArgPacker.resolveMethod(3337245980054343351L, key);
            CheckResult options;
            try {
              options = (CheckResult) acceptMethod.invoke(registry, acceptArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            try {
              // A boolean from the CheckResult, given the split key2, decides whether the three
              // calls below run. When it is false, the method builds the link without attaching
              // anything.
              Object[] enabledArgs = ArgPacker.pack((char) key2High, (short) key2Mid, key2Low);
              Method enabledMethod = ArgPacker.resolveMethod(3346626303930064339L, key);
              boolean enabled;
              try {
                enabled = (Boolean) enabledMethod.invoke(options, enabledArgs);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              if (enabled) {
                // Attaches the connection to the entry, passing key3 and true.
                Object[] attachArgs = ArgPacker.pack(key3, connection, true);
                Method attachMethod = ArgPacker.resolveMethod(3330657067765718058L, key);
                try {
                  attachMethod.invoke(entry, attachArgs);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
                // The registry field is read again before each call. The update call interleaves
                // the split key4 parts with true and null, and the resolved method must accept
                // exactly that argument order.
                Object updateTarget = ArgPacker.resolveField(3326127819213502413L, key).get(this);
                Object[] updateArgs = ArgPacker.pack((char) key4High, true, (short) key4Mid, null, key4Low);
                Method updateMethod = ArgPacker.resolveMethod(3342020146809893454L, key);
                try {
                  updateMethod.invoke(updateTarget, updateArgs);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
                Object refreshTarget = ArgPacker.resolveField(3326127819213502413L, key).get(this);
                // Finishes with a single-argument call on the registry using key5.
                Object[] refreshArgs = ArgPacker.pack(key5);
                Method refreshMethod = ArgPacker.resolveMethod(3338235227878407895L, key);
                try {
                  refreshMethod.invoke(refreshTarget, refreshArgs);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
              }
            } catch (IllegalArgumentException e1) {
              throw passThrough(e1);
            }
          }
          // Each path that has not already left the block goes on to build the link from this
          // proxy.
          value = this;
        }
        // The link call receives key6 and the session, and its result must be a SessionLink.
        Object[] linkArgs = ArgPacker.pack(key6, session);
        Method linkMethod = ArgPacker.resolveMethod(3328153244403867864L, key);
        Object target = value;
        try {
          value = linkMethod.invoke(target, linkArgs);
        } catch (InvocationTargetException e1) {
          e = e1;
          throw e.getTargetException();
        }
      }
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        return (SessionLink) value;
      } catch (InvocationTargetException e1) {
        e = e1;
      }
      throw e.getTargetException();
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Works through a session's connections in two passes over the list returned for it. It then
   * makes a release call with key6 on a tracker field, both on normal completion and, through the
   * catch near the end, when a pass throws.
   */
  @Override
  public void closeSession(char keyHigh, ClientSession session, short keyMid, int keyLow) {
    try {
      // Reassembled as in getSession. keyMid and keyLow are also tested by sign to choose the
      // path.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long key1 = key ^ 0x4119cab7c0f2L;
      long key2 = key ^ 0x758fcf20e924L;
      long key3 = key ^ 0x24e6530b6fcfL;
      long key4 = key ^ 0x45922fb5a4d7L;
      long key5 = key ^ 0x2b3ac438c796L;
      int key5High = (int) (key5 >>> 48);
      int key5Mid = (int) (key5 << 16 >>> 48);
      int key5Low = (int) (key5 << 32 >>> 32);
      long key6 = key ^ 0x33c78d75784aL;
      boolean flag = RuntimeFlags.isSet();
      // The connection list comes from a method of this proxy given the session and key1. It is
      // iterated twice, each time through a fresh iterator.
      Object[] listArgs = ArgPacker.pack(session, key1);
      Method listMethod = ArgPacker.resolveMethod(-1605232763085215141L, key);
      Collection list;
      boolean guard = flag;
      try {
        list = (Collection) listMethod.invoke(this, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      l1:
      {
        try {
          Object[] iteratorArgs = ArgPacker.pack();
          Method iteratorMethod = ArgPacker.resolveMethod(-1643076285708306819L, key);
          Object iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // First pass: each element is cast to ChannelConnection and sent a call with key2.
          while (true) {
            Object current = iterator;
            Object[] hasNextArgs = ArgPacker.pack();
            Method hasNextMethod = ArgPacker.resolveMethod(-1641338717262982210L, key);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(current, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object element = null;
            int state;
            if (hasNext) {
              Object source = iterator;
              Object[] nextArgs = ArgPacker.pack();
              Method nextMethod = ArgPacker.resolveMethod(-1640671538200480316L, key);
              try {
                element = nextMethod.invoke(source, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              state = 0;
            } else {
              state = 1;
            }
            while (true) {
              boolean more = false;
              int step;
              l3:
              {
                if (state == 0) {
                  ChannelConnection connection = (ChannelConnection) element;
                  l4:
                  {
                    // Any Throwable from that call is swallowed, so one failing connection does
                    // not stop the first pass.
                    try {
                      Object[] prepareArgs = ArgPacker.pack(key2);
                      Method prepareMethod = ArgPacker.resolveMethod(-1601993328490030546L, key);
                      try {
                        prepareMethod.invoke(connection, prepareArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    catch (Throwable e) {
                      break l4;
                    }
                    // With the flag false, more is false here. A positive keyMid then moves on to
                    // the next element; a keyMid of zero or below jumps into the second loop with
                    // nothing pending, which ends the walk after one element.
                    more = guard;
                    if (keyMid <= 0) {
                      step = 1;
                      break l3;
                    }
                    if (more) {
                      step = 0;
                      break l3;
                    }
                  }
                  // Reached after a swallowed failure, or when neither jump applied. With the flag
                  // false, control goes back to the outer iterator for the next element.
                  if (guard) {
                    state = 1;
                    continue;
                  }
                  break;
                }
                // Second pass: once the first iterator is exhausted (state 1), a new iterator is
                // taken from the same list.
                Object[] restartArgs = ArgPacker.pack();
                Method restartMethod = ArgPacker.resolveMethod(-1643076285708306819L, key);
                try {
                  element = (Iterator) restartMethod.invoke(list, restartArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (keyMid < 0) {
                  state = 0;
                  continue;
                }
                iterator = element;
                // step 0 means ask hasNext first; step 1 means act on the answer stored in more.
                step = 0;
              }
              while (true) {
                if (step != 0) {
                  // For each remaining element, a call with key3 is made, then a CellContent is
                  // read from the connection.
                  if (more) {
                    Object source = iterator;
                    Object[] nextArgs = ArgPacker.pack();
                    Method nextMethod = ArgPacker.resolveMethod(-1640671538200480316L, key);
                    Object next;
                    try {
                      next = nextMethod.invoke(source, nextArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    ChannelConnection connection = (ChannelConnection) next;
                    Object[] openArgs = ArgPacker.pack(key3);
                    Method openMethod = ArgPacker.resolveMethod(-1593171431585951606L, key);
                    try {
                      openMethod.invoke(connection, openArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] itemArgs = ArgPacker.pack();
                    Method itemMethod = ArgPacker.resolveMethod(-1593855262163750082L, key);
                    CellContent item;
                    try {
                      item = (CellContent) itemMethod.invoke(connection, itemArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Throwable failure;
                    l6:
                    {
                      l7:
                      {
                        Throwable error;
                        l8:
                        {
                          InvocationTargetException invocationError;
                          l9:
                          {
                            Object checked;
                            l10:
                            {
                              l11:
                              {
                                l12:
                                {
                                  Throwable thrown;
                                  try {
                                    if (guard) return;
                                    try {
                                      // With keyLow zero or above and the flag false, a null item
                                      // skips to the next connection, and a non-null item is
                                      // checked.
                                      checked = item;
                                      if (keyLow >= 0) {
                                        if (!guard) {
                                          if (checked != null) break l12;
                                          break l7;
                                        }
                                        break l11;
                                      }
                                      break l10;
                                    } catch (Throwable caught) {
                                      thrown = caught;
                                    }
                                  } catch (Throwable caught) {
                                    try {
                                      throw passThrough(caught);
                                    } catch (Throwable rethrown) {
                                      thrown = rethrown;
                                    }
                                  }
                                  throw passThrough(thrown);
                                }
                                checked = item;
                              }
                              try {
                                // The item is asked a boolean question with key4. An answer of
                                // true means this connection needs nothing more.
                                Object[] checkArgs = ArgPacker.pack(key4);
                                Method checkMethod = ArgPacker.resolveMethod(-1651083412373132708L, key);
                                Object target = checked;
                                try {
                                  checked = checkMethod.invoke(target, checkArgs);
                                } catch (InvocationTargetException caught) {
                                  invocationError = caught;
                                  break l9;
                                }
                              } catch (Throwable caught) {
                                error = caught;
                                break l8;
                              }
                            }
                            try {
                              boolean accepted;
                              try {
                                if (false) {
                                  throw (InvocationTargetException) null;
                                }
                                accepted = (Boolean) checked;
                              } catch (InvocationTargetException caught) {
                                invocationError = caught;
                                break l9;
                              }
                              // A false answer triggers a method of this proxy with the split
                              // key5, the session and the connection. With the flag false, the
                              // second pass then stops, so at most one connection is handled this
                              // way per call.
                              if (!accepted) {
                                try {
                                  Object[] connectArgs = ArgPacker.pack((char) key5High, (short) key5Mid, key5Low, session, connection);
                                  Method connectMethod = ArgPacker.resolveMethod(-1605142387616165892L, key);
                                  try {
                                    connectMethod.invoke(this, connectArgs);
                                  } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                  }
                                  if (!guard) break;
                                } catch (Throwable caught) {
                                  failure = caught;
                                  break l6;
                                }
                              }
                              // An accepted item reaches the step reset below, and the loop asks
                              // hasNext again.
                              break l7;
                            } catch (Throwable caught) {
                              error = caught;
                              break l8;
                            }
                          }
                          try {
                            throw invocationError.getTargetException();
                          } catch (Throwable caught) {
                            error = caught;
                          }
                        }
                        try {
                          throw passThrough(error);
                        } catch (Throwable caught) {
                          failure = caught;
                          break l6;
                        }
                      }
                      // step 0 sends the loop back to hasNext on the second iterator.
                      try {
                        if (guard) break;
                        step = 0;
                        continue;
                      } catch (Throwable caught) {
                        failure = caught;
                      }
                    }
                    // Failures from the item check or the connect call are rethrown here and then
                    // pass through the catch that performs the release.
                    throw passThrough(failure);
                  }
                  // No elements left: the loop ends and control falls through to the normal
                  // release.
                  break;
                }
                Object pending = iterator;
                Object[] moreArgs = ArgPacker.pack();
                Method moreMethod = ArgPacker.resolveMethod(-1641338717262982210L, key);
                try {
                  more = (Boolean) moreMethod.invoke(pending, moreArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                step = 1;
              }
              break l1;
            }
          }
        }
        catch (Throwable thrownError) {
          // Error path: makes the same release as the normal path, then rethrows the original
          // failure. An exception thrown by the release itself would replace that failure.
          Object tracker = ArgPacker.resolveField(-1603584263578767269L, key).get(this);
          Object[] releaseArgs = ArgPacker.pack(key6);
          Method releaseMethod = ArgPacker.resolveMethod(-1601627277830129343L, key);
          try {
            releaseMethod.invoke(tracker, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw thrownError;
        }
      }
      // Normal-path release with key6 on the tracker field.
      Object tracker = ArgPacker.resolveField(-1603584263578767269L, key).get(this);
      Object[] releaseArgs = ArgPacker.pack(key6);
      Method releaseMethod = ArgPacker.resolveMethod(-1601627277830129343L, key);
      try {
        releaseMethod.invoke(tracker, releaseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Submits finishSession(force) to the application's shared executor through a method resolved
   * with key, and returns without waiting. key only selects that method; the task uses
   * finishSession's own fixed key.
   */
  @Override
  public void scheduleStartup(boolean force, long key) {
    try {
      ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
      // The lambda captures this proxy and force, so finishSession later runs on an executor
      // thread with the force value given at submission.
      Object[] submitArgs = ArgPacker.pack((Runnable) () -> this.finishSession(force));
      Method submitMethod = ArgPacker.resolveMethod(-583109157016158607L, key);
      try {
        submitMethod.invoke(executorService, submitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Marks a state object of the owner, then branches on the isActive flag. With the flag set,
   * force leads to a stop call and a return. Without force, items are filtered through
   * isMarkedItem and handed to the owner for processing, and a false outcome triggers a reset.
   * With the flag false, only the reset runs, and only when force is false. Non-returning paths
   * end in a release call with key7; that release also runs before a failure in the collect,
   * process or reset stage is rethrown.
   */
  private void finishSession(boolean force) {
    try {
      long key = 7455633562649L;
      long key1 = key ^ 0x1bfa77117054L;
      long key2 = key ^ 0x7e91356d2d45L;
      int key2High = (int) (key2 >>> 48);
      int key2Mid = (int) (key2 << 16 >>> 48);
      int key2Low = (int) (key2 << 32 >>> 32);
      long key3 = key ^ 0x303df664794dL;
      long key4 = key ^ 0x3a16a429d1a1L;
      int key4High = (int) (key4 >>> 48);
      int key4Mid = (int) (key4 << 16 >>> 48);
      int key4Low = (int) (key4 << 32 >>> 32);
      long key5 = key ^ 0x5cb5e8c5c028L;
      long key6 = key ^ 0x76bc11eed3d1L;
      long key7 = key ^ 0x326e952641d9L;
      boolean flag = RuntimeFlags.isActive();
      // The owner is read through the same field id each time. It is later cast to RuntimeFlags,
      // so it must be one.
      Object owner = ArgPacker.resolveField(-2464907105688091601L, key).get(this);
      Object[] stateArgs = ArgPacker.pack(key1);
      Method stateMethod = ArgPacker.resolveMethod(-2471331492002445274L, key);
      Object state;
      try {
        state = stateMethod.invoke(owner, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A second call on the state object with the split key2. It runs before any branch, so it
      // happens whether or not force is set.
      Object[] markArgs = ArgPacker.pack((char) key2High, (short) key2Mid, key2Low);
      Method markMethod = ArgPacker.resolveMethod(-2471214492774831523L, key);
      boolean guard = flag;
      try {
        markMethod.invoke(state, markArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionProxy proxy;
      RuntimeFlags runtimeFlags;
      l1:
      {
        Throwable failure;
        l2:
        {
          boolean done;
          l3:
          {
            l4:
            {
              IllegalArgumentException error;
              try {
                done = force;
                // With the flag false, done is simply force, and both the stop call and the
                // collect stage are skipped.
                if (!guard) break l3;
                try {
                  // force with the flag set: a stop call on the owner with key3, then a return.
                  if (done) {
                    Object target = ArgPacker.resolveField(-2464907105688091601L, key).get(this);
                    Object[] stopArgs = ArgPacker.pack(key3);
                    Method stopMethod = ArgPacker.resolveMethod(-2492763627442021642L, key);
                    try {
                      stopMethod.invoke(target, stopArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (guard) return;
                  }
                  break l4;
                }
                catch (IllegalArgumentException e) {
                  error = e;
                }
              }
              catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                  error = e1;
                }
              }
              throw passThrough(error);
            }
            try {
              try {
                // The owner and this proxy are saved for the release call that follows the normal
                // path.
                runtimeFlags = (RuntimeFlags) ArgPacker.resolveField(-2464907105688091601L, key).get(this);
                proxy = this;
                if (!guard) break l1;
                Object target = ArgPacker.resolveField(-2464907105688091601L, key).get(proxy);
                // Collects from the owner using the split key4 interleaved with false and the
                // isMarkedItem predicate; the resolved method must accept exactly this argument
                // order.
                Object[] collectArgs = ArgPacker.pack((char) key4High, false, (short) key4Mid, (Predicate<CellContent>) SessionProxy::isMarkedItem, key4Low);
                Method collectMethod = ArgPacker.resolveMethod(-2485109373875093076L, key);
                Object collected;
                try {
                  collected = collectMethod.invoke(target, collectArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The collected result and key5 go to a method on the owner. A boolean read from
                // its return value becomes done.
                Object[] processArgs = ArgPacker.pack(collected, key5);
                Method processMethod = ArgPacker.resolveMethod(-2470219809873450893L, key);
                RuntimeFlags processTarget = runtimeFlags;
                Object processed;
                try {
                  processed = processMethod.invoke(processTarget, processArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] resultArgs = ArgPacker.pack();
                Method resultMethod = ArgPacker.resolveMethod(-2492918869074890747L, key);
                try {
                  done = (Boolean) resultMethod.invoke(processed, resultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
            } catch (Throwable e) {
              failure = e;
              break l2;
            }
          }
          try {
            try {
              // Resets with key6 only when done is false: on the flag-false path that means force
              // is false, and on the other path it means a false processing outcome.
              if (!done) {
                Object target = ArgPacker.resolveField(-2464907105688091601L, key).get(this);
                Object[] resetArgs = ArgPacker.pack(key6);
                Method resetMethod = ArgPacker.resolveMethod(-2471109580146553133L, key);
                try {
                  resetMethod.invoke(target, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (IllegalArgumentException e) {
              throw passThrough(e);
            }
          }
          catch (Throwable e) {
            failure = e;
            break l2;
          }
          runtimeFlags = (RuntimeFlags) ArgPacker.resolveField(-2464907105688091601L, key).get(this);
          proxy = this;
          break l1;
        }
        // Failure path: releases using the value of another field of this proxy and key7, then
        // rethrows the failure.
        Object target = ArgPacker.resolveField(-2464907105688091601L, key).get(this);
        Object[] releaseArgs = ArgPacker.pack(ArgPacker.resolveField(-2464567675270899112L, key).get(this), key7);
        Method releaseMethod = ArgPacker.resolveMethod(-2462914687098016543L, key);
        try {
          releaseMethod.invoke(target, releaseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw failure;
      }
      // Normal path: the same release, on the owner and the field value saved above.
      Object[] releaseArgs = ArgPacker.pack(ArgPacker.resolveField(-2464567675270899112L, key).get(proxy), key7);
      Method releaseMethod = ArgPacker.resolveMethod(-2462914687098016543L, key);
      RuntimeFlags releaseTarget = runtimeFlags;
      try {
        releaseMethod.invoke(releaseTarget, releaseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Predicate for the collect step in finishSession. With the flag false, any item that is not a
   * Ticket passes, and a Ticket passes only when a boolean call on it with key1 returns true. With
   * the flag set, non-Ticket items fail instead.
   */
  private static boolean isMarkedItem(CellContent item) {
    try {
      long key = 473435333812L;
      long key1 = key ^ 0x331b25b583cL;
      boolean flag = RuntimeFlags.isSet();
      IllegalArgumentException error;
      IllegalArgumentException rethrown;
      l1:
      {
        boolean result;
        try {
          // instanceof is false for null, so a null item is treated as a non-Ticket.
          result = item instanceof Ticket;
          if (flag) return result;
          if (!result) {
            result = true;
            return result;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          } catch (IllegalArgumentException e1) {
            error = e1;
            break l1;
          }
        }
        try {
          try {
            Ticket ticket = (Ticket) item;
            Object[] markedArgs = ArgPacker.pack(key1);
            Method markedMethod = ArgPacker.resolveMethod(-1936510895788539870L, key);
            try {
              // The Ticket's boolean answer to key1 decides the result for that item.
              result = (Boolean) markedMethod.invoke(ticket, markedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag) return result;
          } catch (IllegalArgumentException e) {
            error = e;
            break l1;
          }
          if (result) {
            result = true;
            return result;
          }
          return false;
        } catch (IllegalArgumentException e) {
          rethrown = e;
          throw passThrough(rethrown);
        }
      }
      try {
        throw passThrough(error);
      } catch (IllegalArgumentException e) {
        rethrown = e;
      }
      throw passThrough(rethrown);
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Identity helper that returns its argument unchanged, so throw passThrough(e) throws e itself.
   */
  private static Throwable passThrough(Throwable throwable) {
    return throwable;
  }

  /**
   * Builds a message from table entries and always ends in a throw. With the flag false, index 1
   * or 2 gives a two-argument message in an IllegalStateException, and any other index gives a
   * three-argument message in an IllegalArgumentException.
   */
  private static void failWithMessage(int index) {
    try {
      // Fixed key. Only its low 32 bits reach decodeString, through the int cast.
      long key = 90645949931476L;
      boolean flag = RuntimeFlags.isSet();
      String pattern;
      l1:
      {
        try {
          // Chooses the format pattern: one table entry for indexes 1 and 2, and another for every
          // other index.
          switch (index) {
            case 1: case 2:
              break;
            default:
              pattern = SessionProxy.decodeString((665180250 - (char) -10334), (-665180250 - -(char) -17112), (int) key);
              break l1;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        pattern = SessionProxy.decodeString((665180250 - (char) -10335), (665180250 - (char) -12741), (int) key);
      }
      int argCount;
      l3:
      {
        IllegalArgumentException error;
        try {
          argCount = index;
          if (flag) break l3;
          // Sets the argument count from the index: 2 for indexes 1 and 2, and 3 otherwise.
          switch (argCount) {
            case 1: case 2:
              argCount = 2;
              break l3;
            default:
              break;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          } catch (IllegalArgumentException e1) {
            error = e1;
            throw passThrough(error);
          }
        }
        try {
          argCount = 3;
          break l3;
        } catch (IllegalArgumentException e) {
          error = e;
        }
        throw passThrough(error);
      }
      Object[] formatArgs;
      l5:
      {
        IllegalArgumentException error;
        l6:
        {
          IllegalArgumentException rethrown;
          l7:
          {
            try {
              // The array is sized by argCount, so the writes below must stay inside it; indexes 1
              // and 2 never write slot 2.
              formatArgs = new Object[argCount];
              if (flag) break l5;
              switch (index) {
                case 1: case 2:
                  break l6;
                default:
                  break;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException e1) {
                rethrown = e1;
                break l7;
              }
            }
            try {
              try {
                formatArgs[0] = SessionProxy.decodeString((665180250 - (char) -10336), (-665180250 - -(char) -13212), (int) key);
                if (flag) break l6;
                break l5;
              } catch (IllegalArgumentException e) {
                rethrown = e;
              }
            }
            catch (IllegalArgumentException e) {
              error = e;
              throw passThrough(error);
            }
          }
          try {
            throw passThrough(rethrown);
          } catch (IllegalArgumentException e) {
            error = e;
            throw passThrough(error);
          }
        }
        try {
          formatArgs[0] = SessionProxy.decodeString((665180250 - (char) -10337), (665180250 - (char) -23509), (int) key);
          break l5;
        } catch (IllegalArgumentException e) {
          error = e;
        }
        throw passThrough(error);
      }
      l9:
      {
        IllegalArgumentException error;
        l10:
        {
          IllegalArgumentException rethrown;
          l11:
          {
            try {
              // Second argument: indexes 1 and 2 each use their own entry, and every other index
              // uses a third one.
              switch (index) {
                case 1:
                  break;
                case 2:
                  break l10;
                default:
                  formatArgs[1] = SessionProxy.decodeString((665180250 - (char) -10338), (665180250 - (char) -22528), (int) key);
                  if (flag) break;
                  break l9;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException e1) {
                rethrown = e1;
                break l11;
              }
            }
            try {
              try {
                formatArgs[1] = SessionProxy.decodeString((665180250 - (char) -10339), (-665180250 - -(char) -12603), (int) key);
                if (flag) break l10;
                break l9;
              } catch (IllegalArgumentException e) {
                rethrown = e;
              }
            }
            catch (IllegalArgumentException e) {
              error = e;
              throw passThrough(error);
            }
          }
          try {
            throw passThrough(rethrown);
          } catch (IllegalArgumentException e) {
            error = e;
            throw passThrough(error);
          }
        }
        try {
          formatArgs[1] = SessionProxy.decodeString((665180250 - (char) -10340), (-665180250 - -28282), (int) key);
          break l9;
        } catch (IllegalArgumentException e) {
          error = e;
        }
        throw passThrough(error);
      }
      try {
        // Third argument, written only for indexes other than 1 and 2, which matches the size-3
        // array.
        switch (index) {
          case 1: case 2:
            break;
          default:
            formatArgs[2] = SessionProxy.decodeString((665180250 - (char) -10341), (-665180250 - -28745), (int) key);
        }
      } catch (IllegalArgumentException e) {
        try {
          throw passThrough(e);
        } catch (IllegalArgumentException e1) {
          throw passThrough(e1);
        }
      }
      RuntimeException runtimeException;
      l14:
      {
        String message;
        try {
          // String.format throws IllegalFormatException, which is an IllegalArgumentException,
          // when the pattern and arguments disagree; that exception is caught just below and
          // rethrown unchanged.
          message = String.format(pattern, formatArgs);
          switch (index) {
            case 1: case 2:
              break;
            default:
              runtimeException = new IllegalArgumentException(message);
              break l14;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        runtimeException = new IllegalStateException(message);
      }
      throw runtimeException;
    } catch (Throwable $ex) {
      throw rethrow($ex);
    }
  }

  /**
   * Throws any Throwable without declaring it: the cast to T is unchecked and erased, so checked
   * exceptions escape as well. The RuntimeException return value is never produced; it exists so
   * that each catch can end in a throw statement.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decodeString(int seed, int magic, int key) {
    // The slot comes from seed, key and a constant, kept to 16 bits. It must land in 0..7, or the
    // array access throws ArrayIndexOutOfBoundsException.
    int cacheIdx = (seed ^ key ^ 0x5f6c) & 0xFFFF;
    // Each slot is decoded once; later calls return the cached string.
    if (SessionProxy.decodedStrings[cacheIdx] == null) {
      char[] src = SessionProxy.encodedStrings[cacheIdx].toCharArray();
      int xor;
      // The first character's low byte selects a starting value from this fixed 256-way table.
      // Only that byte matters, so characters that differ only above bit 7 pick the same value.
      switch (src[0] & 0xFF) {
        case 0: xor = 103; break;
        case 1: xor = 202; break;
        case 2: xor = 250; break;
        case 3: xor = 136; break;
        case 4: xor = 148; break;
        case 5: xor = 218; break;
        case 6: xor = 79; break;
        case 7: xor = 201; break;
        case 8: xor = 67; break;
        case 9: xor = 39; break;
        case 10: xor = 43; break;
        case 11: xor = 34; break;
        case 12: xor = 190; break;
        case 13: xor = 28; break;
        case 14: xor = 27; break;
        case 15: xor = 196; break;
        case 16: xor = 20; break;
        case 17: xor = 33; break;
        case 18: xor = 236; break;
        case 19: xor = 72; break;
        case 20: xor = 70; break;
        case 21: xor = 10; break;
        case 22: xor = 223; break;
        case 23: xor = 109; break;
        case 24: xor = 17; break;
        case 25: xor = 232; break;
        case 26: xor = 42; break;
        case 27: xor = 174; break;
        case 28: xor = 25; break;
        case 29: xor = 164; break;
        case 30: xor = 211; break;
        case 31: xor = 61; break;
        case 32: xor = 195; break;
        case 33: xor = 139; break;
        case 34: xor = 189; break;
        case 35: xor = 237; break;
        case 36: xor = 128; break;
        case 37: xor = 144; break;
        case 38: xor = 88; break;
        case 39: xor = 247; break;
        case 40: xor = 131; break;
        case 41: xor = 50; break;
        case 42: xor = 114; break;
        case 43: xor = 225; break;
        case 44: xor = 152; break;
        case 45: xor = 158; break;
        case 46: xor = 74; break;
        case 47: xor = 203; break;
        case 48: xor = 168; break;
        case 49: xor = 89; break;
        case 50: xor = 84; break;
        case 51: xor = 30; break;
        case 52: xor = 16; break;
        case 53: xor = 0; break;
        case 54: xor = 193; break;
        case 55: xor = 248; break;
        case 56: xor = 147; break;
        case 57: xor = 4; break;
        case 58: xor = 107; break;
        case 59: xor = 26; break;
        case 60: xor = 182; break;
        case 61: xor = 200; break;
        case 62: xor = 132; break;
        case 63: xor = 101; break;
        case 64: xor = 41; break;
        case 65: xor = 29; break;
        case 66: xor = 116; break;
        case 67: xor = 251; break;
        case 68: xor = 179; break;
        case 69: xor = 105; break;
        case 70: xor = 60; break;
        case 71: xor = 87; break;
        case 72: xor = 212; break;
        case 73: xor = 175; break;
        case 74: xor = 5; break;
        case 75: xor = 40; break;
        case 76: xor = 75; break;
        case 77: xor = 3; break;
        case 78: xor = 59; break;
        case 79: xor = 44; break;
        case 80: xor = 110; break;
        case 81: xor = 170; break;
        case 82: xor = 15; break;
        case 83: xor = 208; break;
        case 84: xor = 191; break;
        case 85: xor = 80; break;
        case 86: xor = 54; break;
        case 87: xor = 91; break;
        case 88: xor = 180; break;
        case 89: xor = 149; break;
        case 90: xor = 142; break;
        case 91: xor = 137; break;
        case 92: xor = 210; break;
        case 93: xor = 181; break;
        case 94: xor = 71; break;
        case 95: xor = 97; break;
        case 96: xor = 81; break;
        case 97: xor = 150; break;
        case 98: xor = 48; break;
        case 99: xor = 68; break;
        case 100: xor = 6; break;
        case 101: xor = 194; break;
        case 102: xor = 192; break;
        case 103: xor = 188; break;
        case 104: xor = 122; break;
        case 105: xor = 199; break;
        case 106: xor = 242; break;
        case 107: xor = 249; break;
        case 108: xor = 38; break;
        case 109: xor = 102; break;
        case 110: xor = 19; break;
        case 111: xor = 207; break;
        case 112: xor = 58; break;
        case 113: xor = 99; break;
        case 114: xor = 161; break;
        case 115: xor = 8; break;
        case 116: xor = 224; break;
        case 117: xor = 143; break;
        case 118: xor = 172; break;
        case 119: xor = 62; break;
        case 120: xor = 9; break;
        case 121: xor = 226; break;
        case 122: xor = 186; break;
        case 123: xor = 123; break;
        case 124: xor = 241; break;
        case 125: xor = 140; break;
        case 126: xor = 135; break;
        case 127: xor = 124; break;
        case 128: xor = 113; break;
        case 129: xor = 205; break;
        case 130: xor = 235; break;
        case 131: xor = 184; break;
        case 132: xor = 90; break;
        case 133: xor = 233; break;
        case 134: xor = 49; break;
        case 135: xor = 24; break;
        case 136: xor = 104; break;
        case 137: xor = 187; break;
        case 138: xor = 238; break;
        case 139: xor = 254; break;
        case 140: xor = 166; break;
        case 141: xor = 154; break;
        case 142: xor = 11; break;
        case 143: xor = 206; break;
        case 144: xor = 73; break;
        case 145: xor = 214; break;
        case 146: xor = 18; break;
        case 147: xor = 229; break;
        case 148: xor = 243; break;
        case 149: xor = 56; break;
        case 150: xor = 120; break;
        case 151: xor = 216; break;
        case 152: xor = 85; break;
        case 153: xor = 77; break;
        case 154: xor = 141; break;
        case 155: xor = 197; break;
        case 156: xor = 239; break;
        case 157: xor = 55; break;
        case 158: xor = 153; break;
        case 159: xor = 171; break;
        case 160: xor = 118; break;
        case 161: xor = 78; break;
        case 162: xor = 23; break;
        case 163: xor = 53; break;
        case 164: xor = 163; break;
        case 165: xor = 13; break;
        case 166: xor = 76; break;
        case 167: xor = 227; break;
        case 168: xor = 159; break;
        case 169: xor = 7; break;
        case 170: xor = 94; break;
        case 171: xor = 127; break;
        case 172: xor = 57; break;
        case 173: xor = 245; break;
        case 174: xor = 253; break;
        case 175: xor = 204; break;
        case 176: xor = 115; break;
        case 177: xor = 240; break;
        case 178: xor = 246; break;
        case 179: xor = 215; break;
        case 180: xor = 157; break;
        case 181: xor = 64; break;
        case 182: xor = 244; break;
        case 183: xor = 95; break;
        case 184: xor = 155; break;
        case 185: xor = 183; break;
        case 186: xor = 108; break;
        case 187: xor = 213; break;
        case 188: xor = 36; break;
        case 189: xor = 52; break;
        case 190: xor = 112; break;
        case 191: xor = 86; break;
        case 192: xor = 209; break;
        case 193: xor = 185; break;
        case 194: xor = 31; break;
        case 195: xor = 65; break;
        case 196: xor = 47; break;
        case 197: xor = 106; break;
        case 198: xor = 83; break;
        case 199: xor = 133; break;
        case 200: xor = 46; break;
        case 201: xor = 255; break;
        case 202: xor = 219; break;
        case 203: xor = 35; break;
        case 204: xor = 92; break;
        case 205: xor = 126; break;
        case 206: xor = 69; break;
        case 207: xor = 228; break;
        case 208: xor = 96; break;
        case 209: xor = 93; break;
        case 210: xor = 22; break;
        case 211: xor = 222; break;
        case 212: xor = 234; break;
        case 213: xor = 63; break;
        case 214: xor = 178; break;
        case 215: xor = 121; break;
        case 216: xor = 138; break;
        case 217: xor = 45; break;
        case 218: xor = 156; break;
        case 219: xor = 82; break;
        case 220: xor = 21; break;
        case 221: xor = 32; break;
        case 222: xor = 51; break;
        case 223: xor = 231; break;
        case 224: xor = 221; break;
        case 225: xor = 151; break;
        case 226: xor = 117; break;
        case 227: xor = 167; break;
        case 228: xor = 198; break;
        case 229: xor = 177; break;
        case 230: xor = 160; break;
        case 231: xor = 134; break;
        case 232: xor = 217; break;
        case 233: xor = 125; break;
        case 234: xor = 220; break;
        case 235: xor = 145; break;
        case 236: xor = 129; break;
        case 237: xor = 111; break;
        case 238: xor = 1; break;
        case 239: xor = 14; break;
        case 240: xor = 169; break;
        case 241: xor = 130; break;
        case 242: xor = 119; break;
        case 243: xor = 12; break;
        case 244: xor = 173; break;
        case 245: xor = 98; break;
        case 246: xor = 176; break;
        case 247: xor = 165; break;
        case 248: xor = 2; break;
        case 249: xor = 162; break;
        case 250: xor = 66; break;
        case 251: xor = 37; break;
        case 252: xor = 146; break;
        case 253: xor = 230; break;
        case 254: xor = 252; break;
        default: xor = 100;
      }
      int keyA = xor;
      // Two running keys, one for even positions and one for odd, come from the low and high bytes
      // of magic ^ key minus the table value, wrapped into 0..255. For example, a low byte of 10
      // with a table value of 103 gives -93, which wraps to 163.
      int keyB = ((magic ^ key) & 0xFF) - keyA;
      if (keyB < 0) {
        keyB += 256;
      }
      int keyC = (((magic ^ key) & 0xFFFF) >>> 8) - keyA;
      if (keyC < 0) {
        keyC += 256;
      }
      for (int pos = 0; pos < src.length; pos++) {
        if (pos % 2 == 0) {
          src[pos] = (char) (src[pos] ^ keyB);
          // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each character
          // depends on every earlier character of the same parity. For example, 163 rotates to 116
          // before the XOR, and the mask keeps the result to one byte.
          keyB = ((keyB >>> 3) | (keyB << 5)) ^ src[pos];
          keyB &= 0xFF;
        } else {
          src[pos] = (char) (src[pos] ^ keyC);
          keyC = ((keyC >>> 3) | (keyC << 5)) ^ src[pos];
          keyC &= 0xFF;
        }
      }
      // Interned and cached; every later call for this slot returns this string.
      SessionProxy.decodedStrings[cacheIdx] = new String(src).intern();
    }
    return SessionProxy.decodedStrings[cacheIdx];
  }

}
