/*
 * Gives an ApplicationHost view of a ProjectContext and its client sessions. The constructor
 * stores the parent, the host session and two stores, then copies each SessionEntry the parent can
 * reach into a field of this, keyed by that entry's session. Session queries then split two ways:
 * the host session is answered from the parent's own objects, and any other session from that
 * stored lookup. attachChannel, closeSession and scheduleStartup (through its task doStart) run
 * the longer flows over channels, connections and startup state. Almost every call goes through a
 * Method or Field that ArgPacker resolves from a constant and a long key.
 */
package com.intellij.ide.remote;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

import com.intellij.entries.content.CellContent;
import com.intellij.ide.session.Callback;
import com.intellij.ide.session.ChannelConnection;
import com.intellij.ide.session.ChannelHandle;
import com.intellij.ide.session.ClientSession;
import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ide.dialogs.PluginState;
import com.intellij.ide.dialogs.SessionConfig;
import com.jetbrains.codeWithMe.model.ArgPacker;

/**
 * Extends BridgeBase, which receives the parent context and the client uid, and implements
 * ApplicationHost. Each public method here wraps its whole body in a catch of Throwable that hands
 * the failure to rethrow. That lets checked exceptions from reflective calls leave the method
 * without being declared or wrapped.
 */
public class RemoteSessionBridge extends BridgeBase implements ApplicationHost {
  /**
   * Keys are ClientSession and values are SessionEntry. A plain HashMap is not synchronized, so
   * concurrent writers would need outside coordination, and it permits a null key.
   */
  private final Map<ClientSession, SessionEntry> sessionCache = new HashMap<>();
  
  /**
   * Comes from the constructor's desc argument. NlsSafe marks it as text that may be shown as is,
   * without passing through localization.
   */
  @NlsSafe
  private final String name;
  
  /**
   * The session passed to the constructor. It is kept apart from rootSession, which the
   * constructor looks up through the parent instead.
   */
  private final ClientSession host;
  
  /**
   * Resolved in the constructor in two reflective steps: a getter on the parent gives an owner
   * object, and a getter on that owner gives this ClientSession.
   */
  private final ClientSession rootSession;
  
  /**
   * Taken from sessionDescriptor without a null check, unlike stateStore and configStore, so it
   * may be null.
   */
  private final Callback descriptor;
  
  /**
   * Never null after construction: a null stateStore argument makes the constructor call
   * throwError(0), which always throws, and it does so before the super call runs.
   */
  @NotNull
  private final PluginState stateStore;
  
  /**
   * Never null after construction: a null pluginDetails argument leads to throwError(1) and an
   * IllegalArgumentException before the super call.
   */
  @NotNull
  private final SessionConfig configStore;
  
  /**
   * Package-visible parent context. It is assigned ahead of the super call, so the field is
   * already set while BridgeBase's constructor runs.
   */
  final ProjectContext projectContext;

  /**
   * Filled exactly once by the static block with the converted chunks, in the order they appear.
   * decrypt then reads it by slot.
   */
  private static final String[] encode;

  /**
   * Lazily filled cache parallel to encode. decrypt stores each computed string here under its
   * slot, so a repeated call for the same slot skips the computation. It is created with the same
   * ten slots as the table.
   */
  private static final String[] decode;

  static {
    // The table has ten slots, and count advances once per finished chunk. More chunks than that
    // across both passes would overflow the array.
    String[] table = new String[10];
    int count = 0;
    String source = "";
    int total = ""
        .length();
    // Each chunk is laid out as a length char followed by that many chars. span holds the length
    // of the chunk about to be read; this first length is given directly, and later ones are read
    // from the source.
    char span = '>';
    // Starts one before the first chunk because each round increments cursor before taking
    // substring(cursor, cursor + span).
    int cursor = -1;
    // Two passes share this loop. The first uses salt 4 and stage -1; the second, over a second
    // source, uses salt 18 and stage 0. When a chunk is finished, the switch on mode tells the two
    // passes apart.
    outer: while (true) {
      // Reset on every continue outer, so each chunk of the first pass is converted with salt 4.
      int salt = 4;
      cursor++;
      String chunk = source.substring(cursor, cursor + span);
      int stage = -1;
      while (true) {
        int mode = stage;
        int modeCopy = stage;
        // The chunk's chars are changed in place through buffer and then turned back into a new
        // String, so chunk itself stays unchanged.
        char[] chars = chunk.toCharArray();
        int size = chars.length;
        int pos = 0;
        int limit = size;
        char[] buffer = chars;
        int seed = salt;
        int ready;
        // ready only chooses which branch runs first. For a chunk of at least one char, each char
        // is converted exactly once before the end-of-chunk check succeeds.
        if (size <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = seed;
            limit = limitCopy;
            // The chunk is finished once pos reaches its length. The converted text is interned
            // and stored, and mode decides how the next chunk is set up.
            if (limitCopy <= pos) {
              String decoded = new String(buffer).intern();
              int limitAfter = limit;
              // Mode 0 belongs to the second pass. After storing, it either reads the next length
              // char, or at the end of that source publishes table as encode, creates decode, and
              // leaves the whole loop.
              switch (mode) {
                case 0:
                  table[count++] = decoded;
                  // Moves cursor past the chunk just read onto the next length char. If that
                  // position is still inside the source, the char there becomes the next span.
                  if ((cursor += span) < total) {
                    span = source.charAt(cursor);
                    break;
                  }
                  encode = table;
                  decode = new String[10];
                  break outer;
                default:
                  // First-pass end of chunk. If source remains, continue outer restarts with salt
                  // 4 and stage -1. At the end of the source, the second source takes its place,
                  // with its own first length and cursor reset to -1.
                  table[count++] = decoded;
                  if ((cursor += span) < total) {
                    span = source.charAt(cursor);
                    continue outer;
                  }
                  source = "";
                  total = ""
                      .length();
                  // The length of the second source's first chunk is set directly here, just as
                  // the first pass's first length was. Only later lengths are read from the
                  // source.
                  span = '\u001a';
                  cursor = -1;
                  break;
              }
              // Shared setup for every second-pass chunk, including the switch into that pass:
              // salt 18, cursor past the length char, and stage 0 so the finished chunk takes case
              // 0.
              salt = 18;
              cursor++;
              chunk = source.substring(cursor, cursor + span);
              stage = 0;
              // Leaves only the innermost loop. The enclosing loop then copies the new stage into
              // mode and starts on the new chunk.
              break;
            }
            ready = 0;
            continue;
          }
          int key = seed;
          char[] view = buffer;
          int index = pos;
          while (true) {
            char[] target = view;
            int at = index;
            int xorKey = key;
            char ch = view[index];
            int mask;
            // The mask cycles through seven values by position, so chars 0 and 7 of a chunk share
            // one. It is combined with the pass's salt before the xor.
            switch (pos % 7) {
              case 0:
                mask = 119;
                break;
              case 1:
                mask = 92;
                break;
              case 2:
                mask = 101;
                break;
              case 3:
                mask = 14;
                break;
              case 4:
                mask = 76;
                break;
              case 5:
                mask = 91;
                break;
              default:
                mask = 52;
                break;
            }
            // Worked case: salt 4 at position 3 gives mask 14 and a key of 4 ^ 14 = 10, so that
            // char is xored with 10. Because xor is its own inverse, applying the same key twice
            // restores the char.
            target[at] = (char) (ch ^ (xorKey ^ mask));
            pos++;
            // seed holds the salt, which is 4 or 18 and never zero. So this exit is taken after
            // every single char, and the outer loop checks for the end of the chunk before
            // converting the next one.
            if (seed != 0) {
              ready = 1;
              break;
            }
            key = seed;
            view = buffer;
            index = seed;
          }
        }
      }
    }
  }
  
  /**
   * Builds the bridge from its parent, description, host session, stores and uid. codeWithMeHost
   * is the key for every reflective lookup in the body, and three more keys come from it by xor
   * with fixed constants.
   */
  RemoteSessionBridge(ProjectContext parent, String desc, @NotNull ClientSession session, @NotNull PluginState stateStore, long codeWithMeHost,
      @NlsContexts.DetailedDescription SessionConfig pluginDetails,
      @NlsContexts.DetailedDescription Callback sessionDescriptor, String clientUid) {
    // Each derived key is split into its top 16 bits, the next 16 bits and the low 32 bits. That
    // is the same char, short, int shape the keyed methods below rebuild into one long. Example:
    // 0x0001000200000003 splits into high 1, mid 2 and low 3.
    long ownerKey = codeWithMeHost ^ 0x2a78a1121687L;
    int ownerHigh = (int) (ownerKey >>> 48);
    int ownerMid = (int) (ownerKey << 16 >>> 48);
    int ownerLow = (int) (ownerKey << 32 >>> 32);
    long rootKey = codeWithMeHost ^ 0x578f1c39849L;
    int rootHigh = (int) (rootKey >>> 48);
    int rootMid = (int) (rootKey << 16 >>> 48);
    int rootLow = (int) (rootKey << 32 >>> 32);
    long entryKey = codeWithMeHost ^ 0x5ed1a93259c5L;
    // Read once. When it reports disabled, the copying loop below stops after its first element
    // instead of running until the iterator is empty.
    boolean disabled = FeatureFlags.isDisabled();
    // Both null checks run before the super call, so a missing store fails with throwError's
    // IllegalArgumentException before BridgeBase sees any argument.
    if (stateStore == null) {
      throwError(0);
    }
    if (pluginDetails == null) {
      throwError(1);
    }
    // Allowed before super because the statement only stores into a field declared by this class
    // and reads no instance state.
    this.projectContext = parent;
    super(parent, clientUid);
    // Everything after super runs in one try whose catch passes any Throwable, including those
    // unwrapped from InvocationTargetException, to rethrow unchanged.
    try {
      this.name = desc;
      this.host = session;
      this.stateStore = stateStore;
      this.configStore = pluginDetails;
      this.descriptor = sessionDescriptor;
      // The first step invokes a getter on parent with the owner key parts. Its result is the
      // receiver for the second step, whose ClientSession becomes rootSession.
      Object[] ownerArgs = ArgPacker.pack((char) ownerHigh, (short) ownerMid, ownerLow);
      Method ownerGetter = ArgPacker.resolveMethod(-11774349121238150L, codeWithMeHost);
      Object owner;
      try {
        owner = ownerGetter.invoke(parent, ownerArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException lets the caller see the exception the invoked
        // method itself threw rather than the reflection wrapper. Every reflective call in this
        // class repeats this pattern.
        throw e.getTargetException();
      }
      Object[] rootArgs = ArgPacker.pack((char) rootHigh, (short) rootMid, rootLow);
      Method rootGetter = ArgPacker.resolveMethod(-67872985286072261L, codeWithMeHost);
      ClientSession root;
      try {
        root = (ClientSession) rootGetter.invoke(owner, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.rootSession = root;
      // Reads a field of parent reflectively and asks it for an Iterator through a zero-argument
      // call. The do-while below walks that iterator.
      Object entries = ArgPacker.resolveField(-5329277071390243L, codeWithMeHost).get(parent);
      Object[] iteratorArgs = ArgPacker.pack();
      Method iteratorGetter = ArgPacker.resolveMethod(-62278616811501040L, codeWithMeHost);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorGetter.invoke(entries, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each round first makes a Boolean-returning call on the iterator and returns from the
      // constructor when it answers false. An empty source therefore copies nothing, and
      // construction still completes.
      do {
        Object[] hasNextArgs = ArgPacker.pack();
        Method hasNext = ArgPacker.resolveMethod(-62536396081216089L, codeWithMeHost);
        boolean available;
        try {
          available = (Boolean) hasNext.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!available) {
          return;
        }
        Object[] nextArgs = ArgPacker.pack();
        Method nextGetter = ArgPacker.resolveMethod(-62432790917061667L, codeWithMeHost);
        Object item;
        try {
          item = nextGetter.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Every element must be a SessionEntry; anything else makes this cast throw
        // ClassCastException, which reaches the caller through rethrow.
        SessionEntry sessionEntry = (SessionEntry) item;
        // Adds the element to a field of this. The first argument is the session the entry reports
        // for entryKey and the second is the entry itself.
        Object cache = ArgPacker.resolveField(-9954191418922076L, codeWithMeHost).get(this);
        Object[] entryArgs = ArgPacker.pack(entryKey);
        Method entrySessionGetter = ArgPacker.resolveMethod(-8851934473785257L, codeWithMeHost);
        Object entrySession;
        try {
          entrySession = entrySessionGetter.invoke(sessionEntry, entryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] putArgs = ArgPacker.pack(entrySession, sessionEntry);
        Method put = ArgPacker.resolveMethod(-62207778656601801L, codeWithMeHost);
        try {
          put.invoke(cache, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (!disabled);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Rebuilds l from its three parts and returns a ClientSession field of this, read reflectively.
   * When the enabled flag is on and that field is null, it instead returns what a resolving call
   * on this gives for a second key derived from l.
   */
  @Override
  public ClientSession getSession(char keyHigh, short keyMid, int keyLow) {
    try {
      // Example: keyHigh 1, keyMid 2, keyLow 3 give 0x0001000200000003. Shifting keyMid up 48 and
      // back down 16 drops its sign extension, and keyLow << 32 >>> 32 keeps only the low 32 bits,
      // so negative parts never spill into the other fields.
      long l = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long resolveKey = l ^ 0xbdc8c8f3a16L;
      boolean enabled = FeatureFlags.isEnabled();
      ClientSession cached = (ClientSession) ArgPacker.resolveField(-3616850230680220484L,
          l).get(this);
      boolean checked = enabled;
      ClientSession result;
      try {
        result = cached;
        // With the flag off, the field value is returned as it is, even when null. Only with the
        // flag on does a null value lead to the resolving call.
        if (!checked) {
          return result;
        }
        if (result != null) {
          return cached;
        }
      } catch (IllegalArgumentException e) {
        // propagate returns its argument unchanged, so this throws the very
        // IllegalArgumentException that was caught. The same catch-and-propagate pattern recurs
        // throughout the class.
        throw propagate(e);
      }
      Object[] resolveArgs = ArgPacker.pack(resolveKey);
      Method resolve = ArgPacker.resolveMethod(-3617958336046765631L, l);
      try {
        result = (ClientSession) resolve.invoke(this, resolveArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Returns a PluginState field of this, read under key l. A null value makes it invoke a static
   * method with the packed index 2, and the value is returned only if that call comes back
   * normally.
   */
  @Override
  @NotNull
  public PluginState getSessionState(char keyHigh, short keyMid, int keyLow) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        PluginState state = (PluginState) ArgPacker.resolveField(-8139463281075752057L,
            l).get(this);
        // The index 2 passed here matches the case throwError formats as an IllegalStateException.
        // Index 3 in getSessionConfig and 4 in collectGroups follow the same scheme.
        if (state == null) {
          Object[] errorArgs = ArgPacker.pack(2);
          Method reportNull = ArgPacker.resolveMethod(-8138198291369558826L, l);
          try {
            reportNull.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return state;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Mirrors getSessionState for the SessionConfig field: a null value leads to the static call
   * with index 3 before the return.
   */
  @Override
  @NotNull
  public SessionConfig getSessionConfig(char keyHigh, short keyMid, int keyLow) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        SessionConfig config = (SessionConfig) ArgPacker.resolveField(7933047429175407678L,
            l).get(this);
        if (config == null) {
          Object[] errorArgs = ArgPacker.pack(3);
          Method reportNull = ArgPacker.resolveMethod(7931455552331455947L, l);
          try {
            reportNull.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return config;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Uses the caller's l directly as the lookup key, without the three-part rebuild, and returns
   * the ClientSession field it names. No null check is made here.
   */
  @Override
  public ClientSession findSession(long l) {
    try {
      return (ClientSession) ArgPacker.resolveField(-587432380395374362L, l).get(this);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Reads a field of this, takes a value from it through a zero-argument call, and passes that
   * value to a static call. The static call's result is returned as a raw Collection.
   */
  @Override
  public Collection getSessionEntries(char keyHigh, short keyMid, int keyLow) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object cache = ArgPacker.resolveField(-8821447835755834901L, l).get(this);
      Object[] valuesArgs = ArgPacker.pack();
      Method values = ArgPacker.resolveMethod(-8820550494225555236L, l);
      Object entries;
      try {
        entries = values.invoke(cache, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ArgPacker.pack(entries);
      Method wrap = ArgPacker.resolveMethod(-8820337643502783497L, l);
      try {
        return (Collection) wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Returns a ChannelHandle for a session. If the session equals the one a getter on this reports
   * for hostKey, it returns what a getter on an owner field gives. Otherwise it looks the session
   * up in a field of this and builds a new handle from the entry found, or returns null when there
   * is none.
   */
  @Override
  public ChannelHandle openChannel(long l, ClientSession session) {
    try {
      // Five keys come from l. The three that are split into char, short and int parts feed
      // callees with that parameter shape, and the other two are passed whole.
      long hostKey = l ^ 0x5496e77d5c0cL;
      long handleKey = l ^ 0x6fe419f94289L;
      int handleHigh = (int) (handleKey >>> 48);
      int handleMid = (int) (handleKey << 16 >>> 48);
      int handleLow = (int) (handleKey << 32 >>> 32);
      long connectionKey = l ^ 0x48d21d23f874L;
      int connectionHigh = (int) (connectionKey >>> 48);
      int connectionMid = (int) (connectionKey << 16 >>> 48);
      int connectionLow = (int) (connectionKey << 32 >>> 32);
      long contentKey = l ^ 0x89fc945a5c4L;
      int contentHigh = (int) (contentKey >>> 48);
      int contentMid = (int) (contentKey << 16 >>> 48);
      int contentLow = (int) (contentKey << 32 >>> 32);
      long stateKey = l ^ 0x457eec7003e1L;
      long channelKey = l ^ 0x4593ce603ed3L;
      boolean disabled = FeatureFlags.isDisabled();
      Object found;
      resolved: {
        lookup: {
          IllegalArgumentException failure;
          try {
            found = session;
            if (disabled) {
              break resolved;
            }
            Object[] hostArgs = ArgPacker.pack(hostKey);
            Method hostGetter = ArgPacker.resolveMethod(-6066294523293167653L, l);
            ClientSession hostSession;
            try {
              hostSession = (ClientSession) hostGetter.invoke(this, hostArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // equals is called on the session argument itself, so a null session fails here with
            // NullPointerException.
            if (!found.equals(hostSession)) {
              break lookup;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw propagate(e);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              throw propagate(failure);
            }
          }
          try {
            // Host branch: the handle comes from a getter on an owner object held in a field of
            // this, so the host session never needs an entry in the session lookup.
            Object owner = ArgPacker.resolveField(-6065374293513520543L, l).get(this);
            Object[] ownerArgs = ArgPacker.pack((char) handleHigh, (short) handleMid, handleLow);
            Method handleGetter = ArgPacker.resolveMethod(-6063975032587968652L, l);
            try {
              return (ChannelHandle) handleGetter.invoke(owner, ownerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw propagate(failure);
        }
        // Non-host branch: the session is passed to a lookup call on a field of this, and the
        // result is read as a SessionEntry, or null for an unknown session.
        Object cache = ArgPacker.resolveField(-6065531573886140502L, l).get(this);
        Object[] getArgs = ArgPacker.pack(session);
        Method get = ArgPacker.resolveMethod(-6117810399570016908L, l);
        try {
          found = get.invoke(cache, getArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SessionEntry entry = (SessionEntry) found;
      try {
        // A session with no entry yields null rather than an exception, so callers must check the
        // returned handle.
        if (entry != null) {
          Object[] connectionArgs = ArgPacker.pack((char) connectionHigh, (short) connectionMid, connectionLow);
          Method connectionGetter = ArgPacker.resolveMethod(-6063879940967239650L, l);
          ChannelConnection connection;
          try {
            connection = (ChannelConnection) connectionGetter.invoke(entry, connectionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] contentArgs = ArgPacker.pack((char) contentHigh, (short) contentMid, contentLow);
          Method contentGetter = ArgPacker.resolveMethod(-6066087336457049687L, l);
          Object content;
          try {
            content = contentGetter.invoke(entry, contentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stateArgs = ArgPacker.pack(stateKey);
          Method stateCheck = ArgPacker.resolveMethod(-6066246541957584688L, l);
          boolean active;
          try {
            active = (Boolean) stateCheck.invoke(content, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The new handle pairs the session with the entry's connection, a true flag and the
          // active state read from the entry's content, and carries channelKey.
          return new ChannelHandle(session, connection, true, active, channelKey);
        }
        return null;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Answers whether a session's entry is active. It looks the session up in a field of this and
   * returns the Boolean that a check on the entry gives for activeKey.
   */
  @Override
  public boolean isActive(long l, ClientSession session) {
    try {
      long activeKey = l ^ 0x57e51942cd5cL;
      boolean enabled = FeatureFlags.isEnabled();
      // The same session lookup as in openChannel, but without a host branch, so the host session
      // is answered only if it has an entry of its own.
      Object cache = ArgPacker.resolveField(-1413065484386109413L, l).get(this);
      Object[] getArgs = ArgPacker.pack(session);
      Method get = ArgPacker.resolveMethod(-1393859012983455035L, l);
      Object found;
      try {
        found = get.invoke(cache, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionEntry entry = (SessionEntry) found;
      boolean checked = enabled;
      InvocationTargetException invocationFailure;
      IllegalArgumentException failure;
      failed: {
        Object value;
        boolean active;
        evaluated: {
          try {
            value = entry;
            if (l < 0L) {
              break evaluated;
            }
            // With the flag on, a session without an entry answers false directly, without calling
            // the active check.
            if (checked) {
              if (value == null) {
                active = false;
                return active;
              }
              value = entry;
            }
          } catch (IllegalArgumentException e) {
            throw propagate(e);
          }
          try {
            Object[] activeArgs = ArgPacker.pack(activeKey);
            Method activeCheck = ArgPacker.resolveMethod(-1413682610167519240L, l);
            Object target = value;
            try {
              value = activeCheck.invoke(target, activeArgs);
            } catch (InvocationTargetException e) {
              invocationFailure = e;
              break failed;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw propagate(failure);
          }
        }
        try {
          try {
            if (false) {
              throw (InvocationTargetException) null;
            }
            active = (Boolean) value;
          } catch (InvocationTargetException e) {
            invocationFailure = e;
            break failed;
          }
          // With the flag off, the Boolean is returned as is. With it on, the same value comes
          // back through separate true and false branches, so both settings give the same answer.
          if (!checked) {
            return active;
          }
          if (!active) {
            active = false;
            return active;
          }
          return true;
        } catch (IllegalArgumentException e) {
          failure = e;
          throw propagate(failure);
        }
      }
      // Reached only when the active check's invocation failed. Its target exception is rethrown,
      // and an IllegalArgumentException goes out unchanged through propagate.
      try {
        throw invocationFailure.getTargetException();
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw propagate(failure);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Returns a collection for a session's group. The host session's group is a field of the owner
   * object, and any other session's group comes from the lookup in a field of this. A missing
   * group yields an empty List from a static call; otherwise a getter on the group with
   * connectionsKey supplies the collection.
   */
  @Override
  @NotNull
  public Collection collectGroups(ClientSession session, long l) {
    try {
      long hostKey = l ^ 0x484b325bdee9L;
      long connectionsKey = l ^ 0x737585738b11L;
      boolean disabled = FeatureFlags.isDisabled();
      ReflectiveProxy2 group;
      located: {
        Object found;
        cached: {
          hosted: {
            IllegalArgumentException failure;
            try {
              // The host test is the same equals against the getter result that openChannel uses,
              // so a null session fails here too.
              found = session;
              if (disabled) {
                break cached;
              }
              Object[] hostArgs = ArgPacker.pack(hostKey);
              Method hostGetter = ArgPacker.resolveMethod(2969329661673213246L, l);
              ClientSession hostSession;
              try {
                hostSession = (ClientSession) hostGetter.invoke(this, hostArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!found.equals(hostSession)) {
                break hosted;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw propagate(e);
              } catch (IllegalArgumentException inner) {
                failure = inner;
                throw propagate(failure);
              }
            }
            // For the host, the group is read in two field steps, owner first and then the group
            // field on that owner, with no method call.
            try {
              Object owner = ArgPacker.resolveField(2969678561452079236L, l).get(this);
              group = (ReflectiveProxy2) ArgPacker.resolveField(2960725493773032031L, l).get(owner);
              break located;
            } catch (IllegalArgumentException e) {
              failure = e;
            }
            throw propagate(failure);
          }
          Object cache = ArgPacker.resolveField(2970119514760363343L, l).get(this);
          Object[] getArgs = ArgPacker.pack(session);
          Method get = ArgPacker.resolveMethod(3025353553953081233L, l);
          try {
            found = get.invoke(cache, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        group = (ReflectiveProxy2) found;
      }
      ReflectiveProxy2 current = group;
      Collection connections;
      collected: {
        Object value;
        InvocationTargetException invocationFailure;
        converted: {
          fetched: {
            try {
              value = current;
              if (l < 0L) {
                break converted;
              }
              if (disabled) {
                break fetched;
              }
              // A non-null group goes on to its getter. A null group, which is the case for an
              // unknown session, falls through to the empty-list call.
              if (value != null) {
                value = current;
                break fetched;
              }
            } catch (IllegalArgumentException e) {
              throw propagate(e);
            }
            // The static call takes no arguments, so every session without a group gets the same
            // kind of empty List back rather than null.
            Object[] emptyArgs = ArgPacker.pack();
            Method emptyList = ArgPacker.resolveMethod(2971500443697340957L, l);
            try {
              connections = (List) emptyList.invoke(null, emptyArgs);
              break collected;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The getter's result is cast to Collection as it is, so the caller receives whatever
          // collection the group hands out.
          Object[] connectionsArgs = ArgPacker.pack(connectionsKey);
          Method connectionsGetter = ArgPacker.resolveMethod(2959367250035447653L, l);
          Object target = value;
          try {
            value = connectionsGetter.invoke(target, connectionsArgs);
          } catch (InvocationTargetException e) {
            invocationFailure = e;
            throw invocationFailure.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          connections = (Collection) value;
          break collected;
        } catch (InvocationTargetException e) {
          invocationFailure = e;
        }
        throw invocationFailure.getTargetException();
      }
      try {
        // A null collection from the group's getter is reported through the static call with index
        // 4 before the return. This is the same pattern getSessionState and getSessionConfig use
        // with 2 and 3.
        if (l >= 0L && connections == null) {
          Object[] errorArgs = ArgPacker.pack(4);
          Method reportNull = ArgPacker.resolveMethod(2969072363643099885L, l);
          try {
            reportNull.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return connections;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Attaches a connection to a session's group and always ends by returning the session's handle
   * from a getter on this. With no group, it only returns that handle. A DirectConnection, with
   * the flag on, passes owner checks and triggers a refresh but creates no channel. Any other
   * connection gets an entry-level or group-level channel, and a successful result leads to
   * history, marking, notify and refresh steps.
   */
  @Override
  public ChannelHandle attachChannel(char keyHigh, short keyMid, int keyLow, ClientSession session, ChannelConnection connection) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Many keys come from one l; only those split into char, short and int parts feed callees
      // with that parameter shape.
      long hostKey = l ^ 0x22683cd4d98dL;
      long readyKey = l ^ 0x7a7803fb9cdbL;
      int readyHigh = (int) (readyKey >>> 48);
      int readyMid = (int) (readyKey << 16 >>> 48);
      int readyLow = (int) (readyKey << 32 >>> 32);
      long idKey = l ^ 0x996db77df5aL;
      long buildKey = l ^ 0x791e6650992dL;
      long refreshKey = l ^ 0x18fd494dbfdcL;
      long entryChannelKey = l ^ 0x361013a4298cL;
      long groupIdKey = l ^ 0x31ae7e23034dL;
      long groupChannelKey = l ^ 0x340ca25de1cL;
      long successKey = l ^ 0x539eff6dc7b8L;
      int successHigh = (int) (successKey >>> 48);
      int successMid = (int) (successKey << 16 >>> 48);
      int successLow = (int) (successKey << 32 >>> 32);
      long recordKey = l ^ 0x3ffa723793b5L;
      long markKey = l ^ 0x24d9ad193493L;
      long notifyKey = l ^ 0x19bba8ca2243L;
      int notifyHigh = (int) (notifyKey >>> 48);
      int notifyMid = (int) (notifyKey << 16 >>> 48);
      int notifyLow = (int) (notifyKey << 32 >>> 32);
      long handleKey = l ^ 0x76fedba98581L;
      boolean enabled = FeatureFlags.isEnabled();
      Object[] hostArgs = ArgPacker.pack(hostKey);
      Method hostGetter = ArgPacker.resolveMethod(3337527668812745306L, l);
      ClientSession hostSession;
      try {
        hostSession = (ClientSession) hostGetter.invoke(this, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // session.equals is called directly, so a null session fails here before any group lookup.
      boolean isHost = session.equals(hostSession);
      boolean checked = enabled;
      // The group is found as in collectGroups: the host session's group is a field of the owner,
      // and any other session's group comes from the session lookup in a field of this.
      ReflectiveProxy2 group;
      located: {
        try {
          if (isHost) {
            Object owner = ArgPacker.resolveField(3337731140998840288L, l).get(this);
            group = (ReflectiveProxy2) ArgPacker.resolveField(3347007976224841019L, l).get(owner);
            break located;
          }
        } catch (IllegalArgumentException e) {
          throw propagate(e);
        }
        Object cache = ArgPacker.resolveField(3338172094288509483L, l).get(this);
        Object[] getArgs = ArgPacker.pack(session);
        Method get = ArgPacker.resolveMethod(3357535932241264885L, l);
        Object found;
        try {
          found = get.invoke(cache, getArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        group = (ReflectiveProxy2) found;
      }
      ReflectiveProxy2 current = group;
      Object target;
      InvocationTargetException invocationFailure;
      skipped: {
        resolve: {
          done: {
            boolean direct;
            chosen: {
              IllegalArgumentException buildError;
              IllegalArgumentException finalError;
              buildFailed: {
                IllegalArgumentException idError;
                idFailed: {
                  IllegalArgumentException thisError;
                  thisFailed: {
                    IllegalArgumentException hostError;
                    hostFailed: {
                      IllegalArgumentException hostFlagError;
                      hostFlagFailed: {
                        IllegalArgumentException readyError;
                        readyFailed: {
                          IllegalArgumentException directError;
                          directFailed: {
                            IllegalArgumentException typeError;
                            typeFailed: {
                              try {
                                // A missing group skips all attaching and goes straight to
                                // returning the session's handle from this.
                                if (keyHigh >= '\0' && current == null) {
                                  break done;
                                }
                                // Only the connection's type decides which of the two paths below
                                // runs: DirectConnection takes the checks branch, and anything
                                // else is routed by the group's type.
                                direct = connection instanceof DirectConnection;
                                // With the flag off, the checks are skipped, and direct keeps its
                                // DirectConnection meaning when the channel is chosen.
                                if (keyMid <= 0 || !checked || keyMid < 0) {
                                  break chosen;
                                }
                              } catch (IllegalArgumentException e) {
                                try {
                                  throw propagate(e);
                                } catch (IllegalArgumentException inner) {
                                  typeError = inner;
                                  break typeFailed;
                                }
                              }
                              IllegalArgumentException instanceError;
                              indirect: {
                                try {
                                  try {
                                    // A connection that is not a DirectConnection skips the owner
                                    // checks and goes to the group-type test below.
                                    if (!direct) {
                                      break indirect;
                                    }
                                  } catch (IllegalArgumentException e) {
                                    typeError = e;
                                    break typeFailed;
                                  }
                                  // target stays this, so every exit through done or resolve
                                  // fetches the handle with this as receiver.
                                  target = this;
                                  if (!checked) {
                                    break resolve;
                                  }
                                } catch (IllegalArgumentException e) {
                                  directError = e;
                                  break directFailed;
                                }
                                boolean allowed;
                                evaluated: {
                                  try {
                                    try {
                                      Object owner = ArgPacker.resolveField(3337731140998840288L,
                                          l).get(target);
                                      Object[] readyArgs = ArgPacker.pack((char) readyHigh,
                                          (short) readyMid, readyLow);
                                      Method readyCheck = ArgPacker.resolveMethod(3346929282739503527L,
                                          l);
                                      boolean ready;
                                      try {
                                        ready = (Boolean) readyCheck.invoke(owner, readyArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      // A DirectConnection is turned away when the owner's
                                      // readiness check answers false: control jumps to returning
                                      // the handle, and nothing is attached or refreshed.
                                      if (!ready) {
                                        break done;
                                      }
                                    } catch (IllegalArgumentException e) {
                                      readyError = e;
                                      break readyFailed;
                                    }
                                    // allowed starts as the host test. The host session passes
                                    // straight to the build check, while any other session must
                                    // first be known to the owner.
                                    allowed = isHost;
                                    if (keyHigh < '\0' || !checked) {
                                      break evaluated;
                                    }
                                  } catch (IllegalArgumentException e) {
                                    hostFlagError = e;
                                    break hostFlagFailed;
                                  }
                                  hostChecked: {
                                    try {
                                      try {
                                        // Only a non-host session gets the known-session check.
                                        // For the host, this block is skipped.
                                        if (allowed) {
                                          break hostChecked;
                                        }
                                      } catch (IllegalArgumentException e) {
                                        hostError = e;
                                        break hostFailed;
                                      }
                                      target = this;
                                      if (!checked) {
                                        break resolve;
                                      }
                                    } catch (IllegalArgumentException e) {
                                      thisError = e;
                                      break thisFailed;
                                    }
                                    try {
                                      try {
                                        Object owner = ArgPacker.resolveField(3337731140998840288L,
                                            l).get(target);
                                        // The session's id is asked from the session itself and
                                        // then checked on the owner. An unknown id ends the attach
                                        // with only the handle returned.
                                        Object[] idArgs = ArgPacker.pack(idKey);
                                        Method idGetter = ArgPacker.resolveMethod(3355057364877477301L,
                                            l);
                                        Object sessionId;
                                        try {
                                          sessionId = idGetter.invoke(session, idArgs);
                                        } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                        }
                                        Object[] knownArgs = ArgPacker.pack(sessionId);
                                        Method knownCheck = ArgPacker.resolveMethod(3346274520496017940L,
                                            l);
                                        boolean known;
                                        try {
                                          known = (Boolean) knownCheck.invoke(owner, knownArgs);
                                        } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                        }
                                        if (!known) {
                                          break done;
                                        }
                                      } catch (IllegalArgumentException e) {
                                        idError = e;
                                        break idFailed;
                                      }
                                    } catch (IllegalArgumentException e) {
                                      buildError = e;
                                      break buildFailed;
                                    }
                                  }
                                  try {
                                    try {
                                      target = this;
                                      if (keyHigh < '\0') {
                                        break skipped;
                                      }
                                      if (!checked) {
                                        break resolve;
                                      }
                                    } catch (IllegalArgumentException e) {
                                      buildError = e;
                                      break buildFailed;
                                    }
                                    Object owner = ArgPacker.resolveField(3337731140998840288L,
                                        l).get(target);
                                    // The build check receives the group, buildKey and a Date made
                                    // from the running application's build time, as
                                    // ApplicationInfoImpl's shadow instance reports it. Its
                                    // Boolean becomes allowed.
                                    Object[] buildArgs = ArgPacker.pack(current,
                                        buildKey,
                                        new Date(ApplicationInfoImpl.getShadowInstance()
                                        .getBuildTime().toInstant()
                                        .toEpochMilli()));
                                    Method buildCheck = ArgPacker.resolveMethod(3344102574732041543L,
                                        l);
                                    try {
                                      allowed = (Boolean) buildCheck.invoke(owner, buildArgs);
                                    } catch (InvocationTargetException e) {
                                      throw e.getTargetException();
                                    }
                                  } catch (IllegalArgumentException e) {
                                    finalError = e;
                                    throw propagate(finalError);
                                  }
                                }
                                try {
                                  // A failed build check ends the attach without a refresh. A
                                  // passing one refreshes the owner with refreshKey.
                                  if (!allowed) {
                                    break done;
                                  }
                                  Object owner = ArgPacker.resolveField(3337731140998840288L,
                                      l).get(this);
                                  Object[] refreshArgs = ArgPacker.pack(refreshKey);
                                  Method refresh = ArgPacker.resolveMethod(3338235227878407895L,
                                      l);
                                  try {
                                    refresh.invoke(owner, refreshArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  // With the flag on, a DirectConnection stops after the refresh.
                                  // The method returns the session's handle, and no channel is
                                  // created on this path.
                                  if (checked) {
                                    break done;
                                  }
                                } catch (IllegalArgumentException e) {
                                  try {
                                    throw propagate(e);
                                  } catch (IllegalArgumentException inner) {
                                    instanceError = inner;
                                    throw propagate(instanceError);
                                  }
                                }
                              }
                              try {
                                // Non-direct connections reuse direct for the group's type: a
                                // SessionEntry group gets an entry-level channel, and any other
                                // group a channel keyed by the group's id.
                                direct = current instanceof SessionEntry;
                                break chosen;
                              } catch (IllegalArgumentException e) {
                                instanceError = e;
                              }
                              throw propagate(instanceError);
                            }
                            // This ladder passes a caught IllegalArgumentException from label to
                            // label through propagate, which returns it unchanged. Whichever step
                            // failed, that same exception is the one thrown at the end.
                            try {
                              throw propagate(typeError);
                            } catch (IllegalArgumentException e) {
                              directError = e;
                            }
                          }
                          try {
                            throw propagate(directError);
                          } catch (IllegalArgumentException e) {
                            readyError = e;
                          }
                        }
                        try {
                          throw propagate(readyError);
                        } catch (IllegalArgumentException e) {
                          hostFlagError = e;
                        }
                      }
                      try {
                        throw propagate(hostFlagError);
                      } catch (IllegalArgumentException e) {
                        hostError = e;
                      }
                    }
                    try {
                      throw propagate(hostError);
                    } catch (IllegalArgumentException e) {
                      thisError = e;
                    }
                  }
                  try {
                    throw propagate(thisError);
                  } catch (IllegalArgumentException e) {
                    idError = e;
                  }
                }
                try {
                  throw propagate(idError);
                } catch (IllegalArgumentException e) {
                  buildError = e;
                }
              }
              try {
                throw propagate(buildError);
              } catch (IllegalArgumentException e) {
                finalError = e;
              }
              throw propagate(finalError);
            }
            CheckResult outcome;
            created: {
              try {
                // The entry-level call gets the group as a SessionEntry, the connection and a null
                // last argument. The group-level call instead gets the id read from the group and
                // the connection.
                if (direct) {
                  Object owner = ArgPacker.resolveField(3337731140998840288L, l).get(this);
                  Object[] channelArgs = ArgPacker.pack(entryChannelKey, (SessionEntry) current, connection, null);
                  Method entryChannel = ArgPacker.resolveMethod(3337245980054343351L, l);
                  try {
                    outcome = (CheckResult) entryChannel.invoke(owner, channelArgs);
                    break created;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (IllegalArgumentException e) {
                throw propagate(e);
              }
              // Both channel calls are made on the owner object and return a CheckResult, which
              // the success check below examines.
              Object owner = ArgPacker.resolveField(3337731140998840288L, l).get(this);
              Object[] groupIdArgs = ArgPacker.pack(groupIdKey);
              Method groupIdGetter = ArgPacker.resolveMethod(3341369352843266043L, l);
              Object groupId;
              try {
                groupId = groupIdGetter.invoke(current, groupIdArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] channelArgs = ArgPacker.pack(groupChannelKey, groupId, connection);
              Method groupChannel = ArgPacker.resolveMethod(3347364757222492405L, l);
              try {
                outcome = (CheckResult) groupChannel.invoke(owner, channelArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            CheckResult result = outcome;
            Object[] successArgs = ArgPacker.pack((char) successHigh, (short) successMid, successLow);
            Method successCheck = ArgPacker.resolveMethod(3346626303930064339L, l);
            boolean succeeded;
            try {
              // A failed result skips history, marking, notify and refresh alike, but the
              // session's handle is still returned afterwards.
              succeeded = (Boolean) successCheck.invoke(result, successArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The connection's CellContent is fetched once here and used by the history record
            // below.
            if (succeeded) {
              Object[] contentArgs = ArgPacker.pack();
              Method contentGetter = ArgPacker.resolveMethod(3348239610780021928L, l);
              CellContent content;
              try {
                content = (CellContent) contentGetter.invoke(connection, contentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              notify: {
                mark: {
                  record: {
                    IllegalArgumentException recordError;
                    IllegalArgumentException finalError;
                    recordFailed: {
                      IllegalArgumentException checkError;
                      checkFailed: {
                        try {
                          boolean proceed = checked;
                          // The sign of keyLow decides whether the host test matters. With a
                          // positive keyLow and the flag on, the flow goes on to the result
                          // checks; with a non-positive keyLow, only the host session continues.
                          if (keyLow <= 0) {
                            if (!proceed) {
                              break notify;
                            }
                            proceed = isHost;
                          }
                          if (!proceed) {
                            break record;
                          }
                        } catch (IllegalArgumentException e) {
                          try {
                            throw propagate(e);
                          } catch (IllegalArgumentException inner) {
                            checkError = inner;
                            break checkFailed;
                          }
                        }
                        try {
                          try {
                            if (keyMid <= 0) {
                              break mark;
                            }
                            // History is written only when the result is the same instance as a
                            // static CheckResult field and the connection has content. The
                            // comparison uses identity, not equals.
                            if (result != (CheckResult) ArgPacker.resolveField(3343763988779394435L,
                                l).get(null)) {
                              break record;
                            }
                          } catch (IllegalArgumentException e) {
                            checkError = e;
                            break checkFailed;
                          }
                          if (keyHigh < '\0') {
                            break mark;
                          }
                          // A connection without content skips the history record but is still
                          // marked on the group.
                          if (content == null) {
                            break record;
                          }
                        } catch (IllegalArgumentException e) {
                          recordError = e;
                          break recordFailed;
                        }
                        try {
                          Object owner = ArgPacker.resolveField(3337731140998840288L,
                              l).get(this);
                          Object history = ArgPacker.resolveField(3342022981012594308L,
                              l).get(owner);
                          Object[] idArgs = ArgPacker.pack(idKey);
                          Method idGetter = ArgPacker.resolveMethod(3355057364877477301L,
                              l);
                          Object sessionId;
                          try {
                            sessionId = idGetter.invoke(session, idArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          // The history record pairs the session's id and the connection's content
                          // with the current time from new Date(). The time is taken when the
                          // record is written.
                          Object[] recordArgs = ArgPacker.pack(sessionId, recordKey, content,
                              new Date());
                          Method recordCall = ArgPacker.resolveMethod(3351825446406451183L,
                              l);
                          try {
                            recordCall.invoke(history, recordArgs);
                            break record;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (IllegalArgumentException e) {
                          finalError = e;
                          throw propagate(finalError);
                        }
                      }
                      try {
                        throw propagate(checkError);
                      } catch (IllegalArgumentException e) {
                        recordError = e;
                      }
                    }
                    try {
                      throw propagate(recordError);
                    } catch (IllegalArgumentException e) {
                      finalError = e;
                    }
                    throw propagate(finalError);
                  }
                  // Marks the connection on the group with true. This step runs whether or not
                  // history was written.
                  Object[] markArgs = ArgPacker.pack(markKey, connection, true);
                  Method markCall = ArgPacker.resolveMethod(3347387384142171336L, l);
                  try {
                    markCall.invoke(current, markArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                Object owner = ArgPacker.resolveField(3337731140998840288L, l).get(this);
                // The notify call on the owner takes a true flag and a null argument between the
                // split key parts, matching its char, boolean, short, object, int parameter order.
                Object[] notifyArgs = ArgPacker.pack((char) notifyHigh, true, (short) notifyMid, null, notifyLow);
                Method notifyCall = ArgPacker.resolveMethod(3342020146809893454L, l);
                try {
                  notifyCall.invoke(owner, notifyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // Every successful attach ends with the same owner refresh, after notify, before the
              // handle is returned.
              Object owner = ArgPacker.resolveField(3337731140998840288L, l).get(this);
              Object[] refreshArgs = ArgPacker.pack(refreshKey);
              Method refresh = ArgPacker.resolveMethod(3338235227878407895L, l);
              try {
                refresh.invoke(owner, refreshArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          target = this;
        }
        // The handle is fetched by a call on this with handleKey and the session, so the handle
        // comes back even when attaching was skipped.
        Object[] handleArgs = ArgPacker.pack(handleKey, session);
        Method handleGetter = ArgPacker.resolveMethod(3337332724093774087L, l);
        Object receiver = target;
        try {
          target = handleGetter.invoke(receiver, handleArgs);
        } catch (InvocationTargetException e) {
          invocationFailure = e;
          throw invocationFailure.getTargetException();
        }
      }
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        return (ChannelHandle) target;
      } catch (InvocationTargetException e) {
        invocationFailure = e;
      }
      throw invocationFailure.getTargetException();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Returns display text for a session. The host session's text is a String field of this. Another
   * session's text comes from a name call on the content of its entry. With the flag on, a missing
   * entry or null text falls back to a call on the session itself.
   */
  @Override
  public String describe(ClientSession session) {
    try {
      // Uses a fixed key instead of one from the caller, since this method's signature carries
      // only the session.
      long l = 68999578793402L;
      long hostKey = l ^ 0x39c3e136c3ccL;
      long contentKey = l ^ 0x65cacf0e3a04L;
      int contentHigh = (int) (contentKey >>> 48);
      int contentMid = (int) (contentKey << 16 >>> 48);
      int contentLow = (int) (contentKey << 32 >>> 32);
      long nameKey = l ^ 0x41ee36e486c0L;
      long fallbackKey = l ^ 0x4b9a70e18b9L;
      int fallbackHigh = (int) (fallbackKey >>> 48);
      int fallbackMid = (int) (fallbackKey << 16 >>> 48);
      int fallbackLow = (int) (fallbackKey << 32 >>> 32);
      boolean enabled = FeatureFlags.isEnabled();
      String result = null;
      boolean checked = enabled;
      resolved: {
        Object found;
        lookedUp: {
          other: {
            try {
              found = session;
              if (!checked) {
                break lookedUp;
              }
              Object[] hostArgs = ArgPacker.pack(hostKey);
              Method hostGetter = ArgPacker.resolveMethod(3751599715712307227L, l);
              ClientSession hostSession;
              try {
                hostSession = (ClientSession) hostGetter.invoke(this, hostArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Host test as elsewhere: equals on the argument against the session a getter on
              // this reports for hostKey.
              if (!found.equals(hostSession)) {
                break other;
              }
            } catch (IllegalArgumentException e) {
              throw propagate(e);
            }
            // The host text is read from a String field of this, and no entry lookup is done for
            // the host session.
            result = (String) ArgPacker.resolveField(3753207773069123413L, l).get(this);
            break resolved;
          }
          Object cache = ArgPacker.resolveField(3752213715652583530L, l).get(this);
          Object[] getArgs = ArgPacker.pack(session);
          Method get = ArgPacker.resolveMethod(3808152543876078260L, l);
          try {
            found = get.invoke(cache, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        SessionEntry entry = (SessionEntry) found;
        SessionEntry current;
        try {
          current = entry;
          // With the flag on, a session without an entry leaves result null, which sends the
          // method to the fallback below.
          if (checked) {
            if (current == null) {
              break resolved;
            }
            current = entry;
          }
        } catch (IllegalArgumentException e) {
          throw propagate(e);
        }
        Object[] contentArgs = ArgPacker.pack((char) contentHigh, (short) contentMid, contentLow);
        Method contentGetter = ArgPacker.resolveMethod(3751640197678298729L, l);
        SessionEntry target = current;
        Object content;
        try {
          content = contentGetter.invoke(target, contentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nameArgs = ArgPacker.pack(nameKey);
        Method nameGetter = ArgPacker.resolveMethod(3752022072237973309L, l);
        try {
          result = (String) nameGetter.invoke(content, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text;
      try {
        text = result;
        if (!checked) {
          return text;
        }
        // Non-null text is returned as found. Only null text reaches the call on the session.
        if (text != null) {
          return result;
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      // The fallback is a call on the session with split key parts, so any session, even one
      // unknown to this bridge, still gets some text.
      Object[] fallbackArgs = ArgPacker.pack((char) fallbackHigh, (short) fallbackMid, fallbackLow);
      Method fallback = ArgPacker.resolveMethod(3764466250016504279L, l);
      try {
        text = (String) fallback.invoke(session, fallbackArgs);
        return text;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Closes a session's connections in two passes over one collection and then releases a store.
   * The first pass calls close on each connection and ignores failures. The second pass, over a
   * fresh iterator, disposes each connection and may re-attach a connection whose content fails
   * its check. The release call runs on both the normal and the exceptional exit.
   */
  @Override
  public void closeSession(char keyHigh, ClientSession session, short keyMid, int keyLow) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long connectionsKey = l ^ 0x4119cab7c0f2L;
      long closeKey = l ^ 0x758fcf20e924L;
      long disposeKey = l ^ 0x24e6530b6fcfL;
      long contentKey = l ^ 0x45922fb5a4d7L;
      long attachKey = l ^ 0x2b3ac438c796L;
      int attachHigh = (int) (attachKey >>> 48);
      int attachMid = (int) (attachKey << 16 >>> 48);
      int attachLow = (int) (attachKey << 32 >>> 32);
      long releaseKey = l ^ 0x33c78d75784aL;
      boolean enabled = FeatureFlags.isEnabled();
      released: {
        try {
          // The collection comes from a call on this with the session and connectionsKey, a
          // (session, long) shape like collectGroups'.
          Object[] connectionsArgs = ArgPacker.pack(session, connectionsKey);
          Method connectionsGetter = ArgPacker.resolveMethod(-1602071966271691686L, l);
          Collection connections;
          try {
            connections = (Collection) connectionsGetter.invoke(this, connectionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Both passes iterate this same collection, so its contents at the time of each iterator
          // call decide what gets closed and disposed.
          Collection snapshot = connections;
          Object[] iteratorArgs = ArgPacker.pack();
          Method iteratorGetter = ArgPacker.resolveMethod(-1643076285708306819L, l);
          Object iterator;
          try {
            iterator = (Iterator) iteratorGetter.invoke(snapshot, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // First pass: each round takes the next connection if there is one and closes it. Once
          // the iterator is exhausted, the code below starts the second pass.
          while (true) {
            Object cursor = iterator;
            Object[] hasNextArgs = ArgPacker.pack();
            Method hasNext = ArgPacker.resolveMethod(-1641338717262982210L, l);
            boolean available;
            try {
              available = (Boolean) hasNext.invoke(cursor, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object next = null;
            int exhausted;
            if (available) {
              Object source = iterator;
              Object[] nextArgs = ArgPacker.pack();
              Method nextGetter = ArgPacker.resolveMethod(-1640671538200480316L, l);
              try {
                next = nextGetter.invoke(source, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              exhausted = 0;
            } else {
              exhausted = 1;
            }
            while (true) {
              boolean more = false;
              int phase;
              stepped: {
                if (exhausted == 0) {
                  ChannelConnection connection = (ChannelConnection) next;
                  closeFailed: {
                    try {
                      Object[] closeArgs = ArgPacker.pack(closeKey);
                      Method close = ArgPacker.resolveMethod(-1601993328490030546L,
                          l);
                      try {
                        close.invoke(connection, closeArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable e) {
                      // A failure in close is swallowed, so one failing connection does not stop
                      // the others from being closed or disposed.
                      break closeFailed;
                    }
                    // With a positive keyLow and the flag on, the loop simply moves to the next
                    // connection. A non-positive keyLow switches to the dispose phase directly.
                    more = enabled;
                    if (keyLow <= 0) {
                      phase = 1;
                      break stepped;
                    }
                    if (!more) {
                      phase = 0;
                      break stepped;
                    }
                  }
                  if (!enabled) {
                    exhausted = 1;
                    continue;
                  }
                  break;
                }
                // The second pass takes a new iterator from the same collection, so every
                // connection closed above is visited again.
                Object[] restartArgs = ArgPacker.pack();
                Method restart = ArgPacker.resolveMethod(-1643076285708306819L, l);
                try {
                  next = (Iterator) restart.invoke(snapshot, restartArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (keyMid <= 0) {
                  exhausted = 0;
                  continue;
                }
                iterator = next;
                phase = 0;
              }
              // Phase 0 asks the iterator whether more remains, and phase 1 handles one
              // connection. An empty collection therefore goes straight to the release.
              while (true) {
                if (phase != 0) {
                  if (more) {
                    Object source = iterator;
                    Object[] nextArgs = ArgPacker.pack();
                    Method nextGetter = ArgPacker.resolveMethod(-1640671538200480316L, l);
                    Object item;
                    try {
                      item = nextGetter.invoke(source, nextArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    ChannelConnection connection = (ChannelConnection) item;
                    // Dispose runs before the content is read, so the content check below sees
                    // each connection after it has been disposed.
                    Object[] disposeArgs = ArgPacker.pack(disposeKey);
                    Method dispose = ArgPacker.resolveMethod(-1593171431585951606L, l);
                    try {
                      dispose.invoke(connection, disposeArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] contentArgs = ArgPacker.pack();
                    Method contentGetter = ArgPacker.resolveMethod(-1593855262163750082L, l);
                    CellContent content;
                    try {
                      content = (CellContent) contentGetter.invoke(connection, contentArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Throwable failure;
                    rethrowing: {
                      proceed: {
                        Throwable wrapped;
                        wrapFailed: {
                          InvocationTargetException invocationFailure;
                          invokeFailed: {
                            Object value;
                            evaluated: {
                              checking: {
                                present: {
                                  Throwable caught;
                                  try {
                                    // With the flag off, the method returns right after the first
                                    // dispose, and the release call after the loop is skipped.
                                    if (!enabled) {
                                      return;
                                    }
                                    try {
                                      value = content;
                                      // With a non-negative keyHigh and the flag on, a connection
                                      // without content is skipped, and one with content goes to
                                      // the support check.
                                      if (keyHigh >= '\0') {
                                        if (enabled) {
                                          if (value != null) {
                                            break present;
                                          }
                                          break proceed;
                                        }
                                        break checking;
                                      }
                                      break evaluated;
                                    } catch (Throwable e) {
                                      caught = e;
                                    }
                                  } catch (Throwable e) {
                                    try {
                                      throw propagate(e);
                                    } catch (Throwable inner) {
                                      caught = inner;
                                    }
                                  }
                                  throw propagate(caught);
                                }
                                value = content;
                              }
                              try {
                                Object[] supportArgs = ArgPacker.pack(contentKey);
                                Method supportCheck = ArgPacker.resolveMethod(-1651083412373132708L,
                                    l);
                                Object target = value;
                                try {
                                  // The support check is called on the content with contentKey,
                                  // and its result is cast to Boolean.
                                  value = supportCheck.invoke(target, supportArgs);
                                } catch (InvocationTargetException e) {
                                  invocationFailure = e;
                                  break invokeFailed;
                                }
                              } catch (Throwable e) {
                                wrapped = e;
                                break wrapFailed;
                              }
                            }
                            try {
                              boolean supported;
                              try {
                                if (false) {
                                  throw (InvocationTargetException) null;
                                }
                                supported = (Boolean) value;
                              } catch (InvocationTargetException e) {
                                invocationFailure = e;
                                break invokeFailed;
                              }
                              // Only unsupported content leads to the re-attach, which is a call
                              // on this with split key parts, the session and the connection, the
                              // same parameter shape as attachChannel.
                              if (!supported) {
                                try {
                                  Object[] attachArgs = ArgPacker.pack((char) attachHigh,
                                      (short) attachMid, attachLow, session, connection);
                                  Method attach = ArgPacker.resolveMethod(-1601885159874894440L,
                                      l);
                                  try {
                                    attach.invoke(this, attachArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  // This unlabeled break leaves the phase loop. With the flag on,
                                  // the second pass therefore ends after the first re-attach, and
                                  // the release follows.
                                  if (enabled) {
                                    break;
                                  }
                                } catch (Throwable e) {
                                  failure = e;
                                  break rethrowing;
                                }
                              }
                              break proceed;
                            } catch (Throwable e) {
                              wrapped = e;
                              break wrapFailed;
                            }
                          }
                          try {
                            throw invocationFailure.getTargetException();
                          } catch (Throwable e) {
                            wrapped = e;
                          }
                        }
                        try {
                          throw propagate(wrapped);
                        } catch (Throwable e) {
                          failure = e;
                          break rethrowing;
                        }
                      }
                      // Supported content, or no content at all, returns to phase 0 to look for
                      // the next connection.
                      try {
                        if (!enabled) {
                          break;
                        }
                        phase = 0;
                        continue;
                      } catch (Throwable e) {
                        failure = e;
                      }
                    }
                    throw propagate(failure);
                  }
                  break;
                }
                // Phase 0: the Boolean from the iterator becomes more, and phase 1 then either
                // handles the next connection or ends the pass.
                Object source = iterator;
                Object[] hasNextArgs2 = ArgPacker.pack();
                Method hasNextAgain = ArgPacker.resolveMethod(-1641338717262982210L, l);
                try {
                  more = (Boolean) hasNextAgain.invoke(source, hasNextArgs2);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                phase = 1;
              }
              break released;
            }
          }
        } catch (Throwable e) {
          // Failure path: the same release runs as on normal exit, and then the original Throwable
          // is rethrown, much like a finally block.
          Object store = ArgPacker.resolveField(-1602107244176574346L, l).get(this);
          Object[] releaseArgs = ArgPacker.pack(releaseKey);
          Method release = ArgPacker.resolveMethod(-1601627277830129343L, l);
          try {
            release.invoke(store, releaseArgs);
          } catch (InvocationTargetException inner) {
            throw inner.getTargetException();
          }
          throw e;
        }
      }
      // Normal exit: releases the store field of this with releaseKey.
      Object store = ArgPacker.resolveField(-1602107244176574346L, l).get(this);
      Object[] releaseArgs = ArgPacker.pack(releaseKey);
      Method release = ArgPacker.resolveMethod(-1601627277830129343L, l);
      try {
        release.invoke(store, releaseArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Prepares startup and hands doStart to the application executor. When the initial setup failed,
   * StartupUtil.isInitialStart is completed with false if it exists and is not yet complete.
   * doStart then receives initialSetupFailed. With the flag off and a positive installId, it
   * returns without scheduling anything.
   */
  @Override
  public void scheduleStartup(boolean initialSetupFailed, long installId) {
    try {
      boolean enabled = FeatureFlags.isEnabled();
      // Read once at entry. Every later check works on this local copy of the static reference.
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      boolean checked = enabled;
      started: {
        IllegalArgumentException failure;
        IllegalArgumentException finalError;
        failed: {
          try {
            boolean proceed = checked;
            // For a positive installId, initialSetupFailed decides whether the deferred is
            // touched. For other ids with the flag on, the deferred step always runs.
            if (installId > 0L) {
              if (!proceed) {
                return;
              }
              proceed = initialSetupFailed;
            }
            if (!proceed) {
              break started;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw propagate(e);
            } catch (IllegalArgumentException inner) {
              failure = inner;
              break failed;
            }
          }
          CompletableDeferred deferred;
          resolved: {
            try {
              try {
                deferred = isInitialStart;
                if (installId < 0L || !checked) {
                  break resolved;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                break failed;
              }
              // A null deferred, meaning startup state was never set up, skips completion and goes
              // straight to scheduling.
              if (deferred == null) {
                break started;
              }
            } catch (IllegalArgumentException e) {
              finalError = e;
              throw propagate(finalError);
            }
            deferred = isInitialStart;
          }
          IllegalArgumentException stepError;
          try {
            // An already completed deferred is left as it is, so a result set elsewhere is never
            // overwritten here.
            boolean completed = deferred.isCompleted();
            if (!checked || completed) {
              break started;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw propagate(e);
            } catch (IllegalArgumentException inner) {
              stepError = inner;
              throw propagate(stepError);
            }
          }
          try {
            // Completing with false happens on the caller's thread, before doStart is submitted.
            isInitialStart.complete(false);
            break started;
          } catch (IllegalArgumentException e) {
            stepError = e;
          }
          throw propagate(stepError);
        }
        try {
          throw propagate(failure);
        } catch (IllegalArgumentException e) {
          finalError = e;
        }
        throw propagate(finalError);
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The Runnable captures initialSetupFailed, which doStart receives as notificationsAllowed.
      // It is handed to the application executor service through the resolved call, so startup
      // work runs after this method returns.
      Object[] submitArgs = ArgPacker.pack((Runnable) () -> doStart(initialSetupFailed));
      Method submit = ArgPacker.resolveMethod(-611805556930755872L, installId);
      try {
        submit.invoke(appExecutorService, submitArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Runs startup on a pool thread. It gets a context from the ProjectContext field and starts it.
   * When notificationsAllowed is true, it notifies the owner and stops. Otherwise it checks the
   * content of a channel handle and either notifies and stops, or schedules channels that pass
   * isSupported, with a fallback call if scheduling reports failure, and then a release.
   */
  private void doStart(boolean notificationsAllowed) {
    try {
      // Uses a fixed key because the executor task carries only the boolean.
      long l = 98022650475143L;
      long contextKey = l ^ 0x441b3c305ecaL;
      long startKey = l ^ 0x21707e4c03dbL;
      int startHigh = (int) (startKey >>> 48);
      int startMid = (int) (startKey << 16 >>> 48);
      int startLow = (int) (startKey << 32 >>> 32);
      long notifyKey = l ^ 0x6fdcbd4557d3L;
      long handleKey = l ^ 0x655685921a74L;
      int handleHigh = (int) (handleKey >>> 48);
      int handleMid = (int) (handleKey << 16 >>> 48);
      int handleLow = (int) (handleKey << 32 >>> 32);
      long contentKey = l ^ 0x178187f4f400L;
      long checkKey = l ^ 0x12e4ac4fbe3dL;
      long sessionKey = l ^ 0x4a56d54394baL;
      int sessionHigh = (int) (sessionKey >>> 48);
      int sessionMid = (int) (sessionKey << 16 >>> 48);
      int sessionLow = (int) (sessionKey << 32 >>> 32);
      long idKey = l ^ 0x75da9cb50226L;
      long recordKey = l ^ 0x6ee64d88070cL;
      long channelsKey = l ^ 0x65f7ef08ff3fL;
      int channelsHigh = (int) (channelsKey >>> 48);
      int channelsMid = (int) (channelsKey << 16 >>> 48);
      int channelsLow = (int) (channelsKey << 32 >>> 32);
      long scheduleKey = l ^ 0x354a3e4eeb6L;
      long fallbackKey = l ^ 0x295d5acffd4fL;
      long releaseKey = l ^ 0x6d8fde076f47L;
      boolean enabled = FeatureFlags.isEnabled();
      // The field read here is the one later cast to ProjectContext; every owner call in this
      // method targets it.
      Object owner = ArgPacker.resolveField(-923663960186789220L, l).get(this);
      Object[] contextArgs = ArgPacker.pack(contextKey);
      Method contextGetter = ArgPacker.resolveMethod(-924839932389464392L, l);
      Object context;
      try {
        context = contextGetter.invoke(owner, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startArgs = ArgPacker.pack((char) startHigh, (short) startMid, startLow);
      Method start = ArgPacker.resolveMethod(-924886769047255869L, l);
      boolean checked;
      try {
        // The start call on the context comes first, so even the early-return paths below leave
        // the context started.
        start.invoke(context, startArgs);
        checked = enabled;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      prepared: {
        notified: {
          IllegalArgumentException failure;
          try {
            if (!checked) {
              break notified;
            }
            try {
              // When the initial setup failed, the owner is notified and, with the flag on, the
              // method returns without touching handles, history or scheduling.
              if (notificationsAllowed) {
                Object current = ArgPacker.resolveField(-923663960186789220L, l).get(this);
                Object[] notifyArgs = ArgPacker.pack(notifyKey);
                Method notifyCall = ArgPacker.resolveMethod(-866464290965752728L, l);
                try {
                  notifyCall.invoke(current, notifyArgs);
                  break notified;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              break prepared;
            } catch (IllegalArgumentException e) {
              failure = e;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw propagate(e);
            } catch (IllegalArgumentException inner) {
              failure = inner;
            }
          }
          throw propagate(failure);
        }
        // Returns here without the release call at the end; only the scheduling paths reach the
        // release.
        if (checked) {
          return;
        }
      }
      // The predicate is passed to the channels call below and is also tested on the handle's
      // content, so both use the same rule.
      Predicate supported = (Predicate<CellContent>) RemoteSessionBridge::isSupported;
      Object handleOwner = ArgPacker.resolveField(-923663960186789220L, l).get(this);
      Object[] handleArgs = ArgPacker.pack((char) handleHigh, (short) handleMid, handleLow);
      Method handleGetter = ArgPacker.resolveMethod(-926223765217818743L, l);
      ChannelHandle found;
      try {
        // The handle comes from a getter on the ProjectContext field, and its content is read with
        // contentKey.
        found = (ChannelHandle) handleGetter.invoke(handleOwner, handleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ChannelHandle handle = found;
      Object[] contentArgs = ArgPacker.pack(contentKey);
      Method contentGetter = ArgPacker.resolveMethod(-865398027133630692L, l);
      CellContent content;
      try {
        // A null content takes the fallback: the owner is notified and, with the flag on, the
        // method returns.
        content = (CellContent) contentGetter.invoke(handle, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ProjectContext parent;
      RemoteSessionBridge self;
      released: {
        Throwable failure;
        failed: {
          boolean ok;
          evaluated: {
            scheduling: {
              skipped: {
                IllegalArgumentException notifyError;
                notifyFailed: {
                  fallback: {
                    verified: {
                      IllegalArgumentException checkError;
                      checkFailed: {
                        IllegalArgumentException contentError;
                        contentFailed: {
                          IllegalArgumentException flagError;
                          try {
                            if (!checked) {
                              break skipped;
                            }
                            try {
                              if (content != null) {
                                try {
                                  Object[] testArgs = ArgPacker.pack(content);
                                  Method test = ArgPacker.resolveMethod(-924456106792545371L,
                                      l);
                                  try {
                                    // Content that isSupported rejects also leads to the
                                    // notify-and-return fallback.
                                    ok = (Boolean) test.invoke(supported,
                                        testArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  if (checked) {
                                    try {
                                      // For supported content, a further check on the content with
                                      // checkKey decides the next step. A false answer here skips
                                      // the history check and goes straight to scheduling.
                                      if (ok) {
                                        Object[] checkArgs = ArgPacker.pack(checkKey);
                                        Method check = ArgPacker.resolveMethod(-865681698823622474L,
                                            l);
                                        try {
                                          ok = (Boolean) check.invoke(content, checkArgs);
                                          break verified;
                                        } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                        }
                                      }
                                      // Unsupported content goes to the fallback label, which
                                      // notifies the owner.
                                      break fallback;
                                    } catch (IllegalArgumentException e) {
                                      checkError = e;
                                      break checkFailed;
                                    }
                                  }
                                  break verified;
                                } catch (IllegalArgumentException e) {
                                  contentError = e;
                                  break contentFailed;
                                }
                              }
                              break fallback;
                            } catch (IllegalArgumentException e) {
                              flagError = e;
                            }
                          } catch (IllegalArgumentException e) {
                            try {
                              throw propagate(e);
                            } catch (IllegalArgumentException inner) {
                              flagError = inner;
                            }
                          }
                          try {
                            throw propagate(flagError);
                          } catch (IllegalArgumentException e) {
                            contentError = e;
                          }
                        }
                        try {
                          throw propagate(contentError);
                        } catch (IllegalArgumentException e) {
                          checkError = e;
                        }
                      }
                      throw propagate(checkError);
                    }
                    IllegalArgumentException recordError;
                    recordFailed: {
                      IllegalArgumentException recordStepError;
                      try {
                        if (!checked) {
                          break evaluated;
                        }
                        try {
                          // Only content that passed its check is tested against history, which is
                          // a field of the ProjectContext, using the id of the handle's session.
                          if (ok) {
                            try {
                              Object current = ArgPacker.resolveField(-923663960186789220L,
                                  l).get(this);
                              Object history = ArgPacker.resolveField(-928519438424062984L,
                                  l).get(current);
                              Object[] sessionArgs = ArgPacker.pack((char) sessionHigh,
                                  (short) sessionMid, sessionLow);
                              Method sessionGetter = ArgPacker.resolveMethod(-865374135584447288L,
                                  l);
                              Object handleSession;
                              try {
                                handleSession = sessionGetter.invoke(handle, sessionArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              Object[] idArgs = ArgPacker.pack(idKey);
                              Method idGetter = ArgPacker.resolveMethod(-868083493251950391L,
                                  l);
                              Object sessionId;
                              try {
                                sessionId = idGetter.invoke(handleSession, idArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              Object[] recordArgs = ArgPacker.pack(sessionId, recordKey, content);
                              Method recordCheck = ArgPacker.resolveMethod(-924685920883140080L,
                                  l);
                              try {
                                // The history check takes the session id, recordKey and content. A
                                // false answer leads to notify and return, and a true answer to
                                // scheduling.
                                ok = (Boolean) recordCheck.invoke(history, recordArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              if (checked) {
                                try {
                                  if (!ok) {
                                    break fallback;
                                  }
                                  break scheduling;
                                } catch (IllegalArgumentException e) {
                                  notifyError = e;
                                  break notifyFailed;
                                }
                              }
                              break evaluated;
                            } catch (IllegalArgumentException e) {
                              recordError = e;
                              break recordFailed;
                            }
                          }
                          // Reached when the content check answered false, so scheduling proceeds
                          // without consulting history.
                          break scheduling;
                        } catch (IllegalArgumentException e) {
                          recordStepError = e;
                        }
                      } catch (IllegalArgumentException e) {
                        try {
                          throw propagate(e);
                        } catch (IllegalArgumentException inner) {
                          recordStepError = inner;
                        }
                      }
                      try {
                        throw propagate(recordStepError);
                      } catch (IllegalArgumentException e) {
                        recordError = e;
                      }
                    }
                    try {
                      throw propagate(recordError);
                    } catch (IllegalArgumentException e) {
                      notifyError = e;
                      break notifyFailed;
                    }
                  }
                  try {
                    Object current = ArgPacker.resolveField(-923663960186789220L, l)
                        .get(this);
                    Object[] notifyArgs = ArgPacker.pack(notifyKey);
                    Method notifyCall = ArgPacker.resolveMethod(-866464290965752728L, l);
                    try {
                      notifyCall.invoke(current, notifyArgs);
                      break skipped;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException e) {
                    notifyError = e;
                  }
                }
                throw propagate(notifyError);
              }
              if (checked) {
                return;
              }
            }
            try {
              try {
                // parent and self are captured here so the release after this block can use them.
                parent = (ProjectContext) ArgPacker.resolveField(-923663960186789220L, l).get(this);
                self = this;
                if (!checked) {
                  break released;
                }
                Object current = ArgPacker.resolveField(-923663960186789220L, l).get(self);
                // The channels call on the ProjectContext gets a false flag and the isSupported
                // predicate between the split key parts, so only content accepted by that rule is
                // selected.
                Object[] channelsArgs = ArgPacker.pack((char) channelsHigh, false, (short) channelsMid,
                    supported, channelsLow);
                Method channelsGetter = ArgPacker.resolveMethod(-928513579495215310L, l);
                Object channels;
                try {
                  channels = channelsGetter.invoke(current, channelsArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] scheduleArgs = ArgPacker.pack(channels, scheduleKey);
                Method schedule = ArgPacker.resolveMethod(-925951746067593491L, l);
                ProjectContext target = parent;
                Object scheduled;
                try {
                  // The selected channels are scheduled on the parent with scheduleKey, and the
                  // returned object then reports a Boolean outcome.
                  scheduled = schedule.invoke(target, scheduleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] resultArgs = ArgPacker.pack();
                Method resultGetter = ArgPacker.resolveMethod(-866660772912226661L, l);
                try {
                  // A false outcome leads to the fallback call on the ProjectContext below. A true
                  // one goes directly to the release.
                  ok = (Boolean) resultGetter.invoke(scheduled, resultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                throw propagate(e);
              }
            } catch (Throwable e) {
              failure = e;
              break failed;
            }
          }
          try {
            try {
              // The fallback call runs only when scheduling reported false. A failure here still
              // reaches the release on the exception path.
              if (!ok) {
                Object current = ArgPacker.resolveField(-923663960186789220L, l).get(this);
                Object[] fallbackArgs = ArgPacker.pack(fallbackKey);
                Method fallbackCall = ArgPacker.resolveMethod(-924780484176781235L, l);
                try {
                  fallbackCall.invoke(current, fallbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (IllegalArgumentException e) {
              throw propagate(e);
            }
          } catch (Throwable e) {
            failure = e;
            break failed;
          }
          parent = (ProjectContext) ArgPacker.resolveField(-923663960186789220L, l).get(this);
          self = this;
          break released;
        }
        // Exception path: releases a field of this through the ProjectContext and then rethrows
        // the original failure, so the release also happens when scheduling fails.
        Object current = ArgPacker.resolveField(-923663960186789220L, l).get(this);
        Object[] releaseArgs = ArgPacker.pack(ArgPacker.resolveField(-925086300746257597L,
            l).get(this), releaseKey);
        Method release = ArgPacker.resolveMethod(-931234071069125605L, l);
        try {
          release.invoke(current, releaseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw failure;
      }
      // Normal exit after scheduling: the same release call, on the parent captured earlier.
      Object[] releaseArgs = ArgPacker.pack(ArgPacker.resolveField(-925086300746257597L,
          l).get(self), releaseKey);
      Method release = ArgPacker.resolveMethod(-931234071069125605L, l);
      ProjectContext target = parent;
      try {
        release.invoke(target, releaseArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * The rule behind doStart's predicate. With the flag on, content that is not a Ticket is always
   * accepted, and a Ticket is accepted only when its check for checkKey answers true. With the
   * flag off, the instanceof result or the check result is returned as it is.
   */
  private static boolean isSupported(CellContent appInfo) {
    try {
      long l = 121533540956610L;
      long checkKey = l ^ 0x6dd73323c54aL;
      boolean enabled = FeatureFlags.isEnabled();
      IllegalArgumentException failure;
      IllegalArgumentException finalError;
      failed: {
        boolean result;
        try {
          // The instanceof test is also false for null, so with the flag on, null content counts
          // as supported.
          result = appInfo instanceof Ticket;
          if (!enabled) {
            return result;
          }
          // Non-Ticket content is accepted without any call, so only Ticket content pays for the
          // reflective check.
          if (!result) {
            result = true;
            return result;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw propagate(e);
          } catch (IllegalArgumentException inner) {
            failure = inner;
            break failed;
          }
        }
        try {
          try {
            Ticket verifiable = (Ticket) appInfo;
            Object[] checkArgs = ArgPacker.pack(checkKey);
            Method check = ArgPacker.resolveMethod(8671205540260568404L, l);
            try {
              // The cast to Ticket holds here, because the earlier test already returned for
              // anything else.
              result = (Boolean) check.invoke(verifiable, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!enabled) {
              return result;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            break failed;
          }
          if (result) {
            result = true;
            return result;
          }
          return false;
        } catch (IllegalArgumentException e) {
          finalError = e;
          throw propagate(finalError);
        }
      }
      try {
        throw propagate(failure);
      } catch (IllegalArgumentException e) {
        finalError = e;
      }
      throw propagate(finalError);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Always ends by throwing and never returns normally. It builds a message from a format and two
   * or three arguments that decrypt computes, chosen by index. Index 0 or 1 gives an
   * IllegalArgumentException, as the constructor's null checks use; 2, 3 and 4 give an
   * IllegalStateException.
   */
  private static void throwError(int index) {
    try {
      long l = 97802888121456L;
      boolean disabled = FeatureFlags.isDisabled();
      String format;
      formatted: {
        try {
          // Indices 2 to 4 share one format and every other index shares another. Each decrypt
          // call passes a distinct id, so it reads its own slot.
          switch (index) {
            case 2:
            case 3:
            case 4:
              break;
            default:
              format = decrypt(-2107081320 + -(char) -799, -2107081320 + -(char) -28611, (int) l);
              break formatted;
          }
        } catch (IllegalArgumentException e) {
          throw propagate(e);
        }
        format = decrypt(-2107081320 + -(char) -798, 2107081320 + (char) -20641, (int) l);
      }
      // With the disabled flag off, indices 2 to 4 get two arguments and the others get three. The
      // third is filled in only for the other indices.
      int argCount;
      counted: {
        IllegalArgumentException failure;
        try {
          argCount = index;
          if (disabled) {
            break counted;
          }
          switch (argCount) {
            case 2:
            case 3:
            case 4:
              argCount = 2;
              break counted;
            default:
              break;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw propagate(e);
          } catch (IllegalArgumentException inner) {
            failure = inner;
            throw propagate(failure);
          }
        }
        try {
          argCount = 3;
          break counted;
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw propagate(failure);
      }
      Object[] formatArgs;
      argumentSet: {
        IllegalArgumentException failure;
        stateCase: {
          IllegalArgumentException stepError;
          stepFailed: {
            configCase: {
              IllegalArgumentException caseError;
              caseFailed: {
                try {
                  // Sized from argCount before filling, so a case writing slot 2 needs the
                  // three-element array of the non-2-to-4 indices.
                  formatArgs = new Object[argCount];
                  if (disabled) {
                    break argumentSet;
                  }
                  // First argument: index 1 takes one string, indices 2 to 4 another, and every
                  // other index, such as 0, a third.
                  switch (index) {
                    case 1:
                      break configCase;
                    case 2:
                    case 3:
                    case 4:
                      break stateCase;
                    default:
                      break;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw propagate(e);
                  } catch (IllegalArgumentException inner) {
                    caseError = inner;
                    break caseFailed;
                  }
                }
                try {
                  try {
                    formatArgs[0] = decrypt(-2107081320 + -(char) -797, 2107081320 + (char) -26208, (int) l);
                    if (disabled) {
                      break configCase;
                    }
                    break argumentSet;
                  } catch (IllegalArgumentException e) {
                    caseError = e;
                  }
                } catch (IllegalArgumentException e) {
                  stepError = e;
                  break stepFailed;
                }
              }
              try {
                throw propagate(caseError);
              } catch (IllegalArgumentException e) {
                stepError = e;
                break stepFailed;
              }
            }
            try {
              try {
                formatArgs[0] = decrypt(-2107081320 + -(char) -796, -2107081320 + -(char) -30141, (int) l);
                if (disabled) {
                  break stateCase;
                }
                break argumentSet;
              } catch (IllegalArgumentException e) {
                stepError = e;
              }
            } catch (IllegalArgumentException e) {
              failure = e;
              throw propagate(failure);
            }
          }
          try {
            throw propagate(stepError);
          } catch (IllegalArgumentException e) {
            failure = e;
            throw propagate(failure);
          }
        }
        try {
          formatArgs[0] = decrypt(-2107081320 + -(char) -795, 2107081320 + (char) -10438, (int) l);
          break argumentSet;
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw propagate(failure);
      }
      detailSet: {
        IllegalArgumentException failure;
        lateCase: {
          IllegalArgumentException stepError;
          lateFailed: {
            middleCase: {
              IllegalArgumentException caseError;
              middleFailed: {
                try {
                  // Second argument: indices 2, 3 and 4 each take their own string, and every
                  // other index shares one.
                  switch (index) {
                    case 2:
                      break;
                    case 3:
                      break middleCase;
                    case 4:
                      break lateCase;
                    default:
                      formatArgs[1] = decrypt(-2107081320 + -(char) -794, 2107081320 + (char) -13247, (int) l);
                      if (disabled) {
                        break;
                      }
                      break detailSet;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw propagate(e);
                  } catch (IllegalArgumentException inner) {
                    caseError = inner;
                    break middleFailed;
                  }
                }
                try {
                  try {
                    formatArgs[1] = decrypt(-2107081320 + -(char) -793, -2107081320 + -(char) -26996, (int) l);
                    if (disabled) {
                      break middleCase;
                    }
                    break detailSet;
                  } catch (IllegalArgumentException e) {
                    caseError = e;
                  }
                } catch (IllegalArgumentException e) {
                  stepError = e;
                  break lateFailed;
                }
              }
              try {
                throw propagate(caseError);
              } catch (IllegalArgumentException e) {
                stepError = e;
                break lateFailed;
              }
            }
            try {
              try {
                formatArgs[1] = decrypt(-2107081320 + -(char) -792, -2107081320 + -(char) -11946, (int) l);
                if (disabled) {
                  break lateCase;
                }
                break detailSet;
              } catch (IllegalArgumentException e) {
                stepError = e;
              }
            } catch (IllegalArgumentException e) {
              failure = e;
              throw propagate(failure);
            }
          }
          try {
            throw propagate(stepError);
          } catch (IllegalArgumentException e) {
            failure = e;
            throw propagate(failure);
          }
        }
        try {
          formatArgs[1] = decrypt(-2107081320 + -(char) -807, 2107081320 + (char) -21697, (int) l);
          break detailSet;
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw propagate(failure);
      }
      try {
        // Only indices outside 2 to 4 fill the third slot, matching the three-element array sized
        // above.
        switch (index) {
          case 2:
          case 3:
          case 4:
            break;
          default:
            formatArgs[2] = decrypt(-2107081320 + -(char) -806, 2107081320 + (char) -21307, (int) l);
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw propagate(e);
        } catch (IllegalArgumentException inner) {
          throw propagate(inner);
        }
      }
      RuntimeException error;
      built: {
        String message;
        try {
          // String.format inserts the arguments in order. A format whose specifiers do not match
          // the array would itself throw, and that exception goes out in place of the built one.
          message = String.format(format, formatArgs);
          switch (index) {
            case 2:
            case 3:
            case 4:
              break;
            default:
              // Indices other than 2 to 4 give IllegalArgumentException, and the others
              // IllegalStateException. Either one is then thrown, and the catch passes it out
              // through rethrow unchanged.
              error = new IllegalArgumentException(message);
              break built;
          }
        } catch (IllegalArgumentException e) {
          throw propagate(e);
        }
        error = new IllegalStateException(message);
      }
      throw error;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns its argument unchanged. Writing throw propagate(e) rethrows the same exception object.
   */
  private static Throwable propagate(Throwable e) {
    return e;
  }
  
  /**
   * Returns the string for a slot, computing it from encode on first use and caching it in decode
   * afterwards. The slot comes from id and key. The first char of the stored entry selects an
   * offset that adjusts two byte keys taken from seed ^ key, and those keys then alternate over
   * the even and odd positions.
   */
  private static String decrypt(int id, int seed, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0xcc7. It must land inside the ten-entry tables,
    // or the array access throws ArrayIndexOutOfBoundsException.
    int slot = (id ^ key ^ 0xcc7) & 0xffff;
    // A non-null entry is returned directly, so a slot is computed at most once unless two threads
    // race. Both would then compute and store an equal interned string.
    if (decode[slot] == null) {
      char[] chars = RemoteSessionBridge.encode[slot].toCharArray();
      // Only the low byte of the first char is used, so the lookup runs over 0 to 255, and byte
      // 255 takes the default.
      int offset = switch (chars[0] & 0xFF) {
        case 0 -> 26;
        case 1 -> 125;
        case 2 -> 72;
        case 3 -> 180;
        case 4 -> 15;
        case 5 -> 43;
        case 6 -> 81;
        case 7 -> 86;
        case 8 -> 167;
        case 9 -> 31;
        case 10 -> 115;
        case 11 -> 173;
        case 12 -> 53;
        case 13 -> 218;
        case 14 -> 202;
        case 15 -> 240;
        case 16 -> 247;
        case 17 -> 147;
        case 18 -> 67;
        case 19 -> 69;
        case 20 -> 13;
        case 21 -> 57;
        case 22 -> 71;
        case 23 -> 109;
        case 24 -> 248;
        case 25 -> 160;
        case 26 -> 54;
        case 27 -> 183;
        case 28 -> 4;
        case 29 -> 87;
        case 30 -> 219;
        case 31 -> 124;
        case 32 -> 56;
        case 33 -> 20;
        case 34 -> 5;
        case 35 -> 99;
        case 36 -> 157;
        case 37 -> 199;
        case 38 -> 23;
        case 39 -> 94;
        case 40 -> 76;
        case 41 -> 155;
        case 42 -> 70;
        case 43 -> 211;
        case 44 -> 241;
        case 45 -> 103;
        case 46 -> 196;
        case 47 -> 3;
        case 48 -> 52;
        case 49 -> 143;
        case 50 -> 207;
        case 51 -> 237;
        case 52 -> 231;
        case 53 -> 120;
        case 54 -> 154;
        case 55 -> 242;
        case 56 -> 89;
        case 57 -> 165;
        case 58 -> 175;
        case 59 -> 34;
        case 60 -> 249;
        case 61 -> 252;
        case 62 -> 96;
        case 63 -> 73;
        case 64 -> 156;
        case 65 -> 161;
        case 66 -> 106;
        case 67 -> 191;
        case 68 -> 136;
        case 69 -> 186;
        case 70 -> 30;
        case 71 -> 181;
        case 72 -> 168;
        case 73 -> 251;
        case 74 -> 32;
        case 75 -> 74;
        case 76 -> 226;
        case 77 -> 18;
        case 78 -> 6;
        case 79 -> 169;
        case 80 -> 1;
        case 81 -> 151;
        case 82 -> 41;
        case 83 -> 91;
        case 84 -> 209;
        case 85 -> 174;
        case 86 -> 93;
        case 87 -> 221;
        case 88 -> 223;
        case 89 -> 159;
        case 90 -> 200;
        case 91 -> 133;
        case 92 -> 158;
        case 93 -> 171;
        case 94 -> 29;
        case 95 -> 210;
        case 96 -> 46;
        case 97 -> 182;
        case 98 -> 227;
        case 99 -> 130;
        case 100 -> 119;
        case 101 -> 234;
        case 102 -> 140;
        case 103 -> 55;
        case 104 -> 139;
        case 105 -> 24;
        case 106 -> 134;
        case 107 -> 95;
        case 108 -> 63;
        case 109 -> 35;
        case 110 -> 37;
        case 111 -> 112;
        case 112 -> 129;
        case 113 -> 58;
        case 114 -> 14;
        case 115 -> 33;
        case 116 -> 40;
        case 117 -> 150;
        case 118 -> 198;
        case 119 -> 197;
        case 120 -> 80;
        case 121 -> 100;
        case 122 -> 60;
        case 123 -> 78;
        case 124 -> 217;
        case 125 -> 117;
        case 126 -> 126;
        case 127 -> 66;
        case 128 -> 82;
        case 129 -> 0;
        case 130 -> 51;
        case 131 -> 38;
        case 132 -> 195;
        case 133 -> 232;
        case 134 -> 19;
        case 135 -> 113;
        case 136 -> 229;
        case 137 -> 152;
        case 138 -> 62;
        case 139 -> 105;
        case 140 -> 222;
        case 141 -> 184;
        case 142 -> 21;
        case 143 -> 28;
        case 144 -> 243;
        case 145 -> 61;
        case 146 -> 253;
        case 147 -> 50;
        case 148 -> 83;
        case 149 -> 153;
        case 150 -> 233;
        case 151 -> 12;
        case 152 -> 193;
        case 153 -> 190;
        case 154 -> 213;
        case 155 -> 101;
        case 156 -> 203;
        case 157 -> 189;
        case 158 -> 214;
        case 159 -> 42;
        case 160 -> 22;
        case 161 -> 16;
        case 162 -> 44;
        case 163 -> 235;
        case 164 -> 59;
        case 165 -> 194;
        case 166 -> 244;
        case 167 -> 216;
        case 168 -> 132;
        case 169 -> 162;
        case 170 -> 11;
        case 171 -> 250;
        case 172 -> 10;
        case 173 -> 228;
        case 174 -> 85;
        case 175 -> 27;
        case 176 -> 238;
        case 177 -> 104;
        case 178 -> 98;
        case 179 -> 215;
        case 180 -> 77;
        case 181 -> 127;
        case 182 -> 84;
        case 183 -> 131;
        case 184 -> 90;
        case 185 -> 97;
        case 186 -> 39;
        case 187 -> 205;
        case 188 -> 187;
        case 189 -> 121;
        case 190 -> 166;
        case 191 -> 164;
        case 192 -> 230;
        case 193 -> 2;
        case 194 -> 149;
        case 195 -> 118;
        case 196 -> 246;
        case 197 -> 36;
        case 198 -> 128;
        case 199 -> 225;
        case 200 -> 208;
        case 201 -> 138;
        case 202 -> 45;
        case 203 -> 255;
        case 204 -> 178;
        case 205 -> 224;
        case 206 -> 137;
        case 207 -> 170;
        case 208 -> 254;
        case 209 -> 79;
        case 210 -> 8;
        case 211 -> 47;
        case 212 -> 188;
        case 213 -> 116;
        case 214 -> 179;
        case 215 -> 92;
        case 216 -> 245;
        case 217 -> 206;
        case 218 -> 176;
        case 219 -> 65;
        case 220 -> 68;
        case 221 -> 201;
        case 222 -> 88;
        case 223 -> 114;
        case 224 -> 135;
        case 225 -> 49;
        case 226 -> 239;
        case 227 -> 146;
        case 228 -> 141;
        case 229 -> 212;
        case 230 -> 177;
        case 231 -> 192;
        case 232 -> 107;
        case 233 -> 220;
        case 234 -> 64;
        case 235 -> 145;
        case 236 -> 236;
        case 237 -> 17;
        case 238 -> 122;
        case 239 -> 148;
        case 240 -> 75;
        case 241 -> 48;
        case 242 -> 102;
        case 243 -> 7;
        case 244 -> 185;
        case 245 -> 163;
        case 246 -> 142;
        case 247 -> 108;
        case 248 -> 204;
        case 249 -> 123;
        case 250 -> 172;
        case 251 -> 111;
        case 252 -> 110;
        case 253 -> 144;
        case 254 -> 9;
        default -> 25;
      };
      int shift = offset;
      int mixed;
      // Even positions start from the low byte of seed ^ key minus the offset, wrapped into 0 to
      // 255. Example: low byte 10 and offset 26 give 10 - 26 = -16, then -16 + 256 = 240.
      int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Odd positions use the second byte of seed ^ key in the same way, so the two interleaved
      // sequences start from independent keys.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Chars are rewritten in place one by one, and each new char feeds the next key of its own
      // parity, so the order of positions matters.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          // The key is rotated right by three within eight bits and mixed with the char just
          // produced. Example: key 240 rotates to 30, and the new char is then xored in, keeping
          // only the low eight bits.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning makes repeated calls and equal strings share one instance, and the cache keeps
      // that instance for the slot.
      decode[slot] = new String(chars).intern();
    } 
    return decode[slot];
  }

  /**
   * Because the generic cast is erased, the original Throwable is thrown as it is, checked or not,
   * without wrapping. The RuntimeException return type lets callers write throw rethrow(e) to
   * satisfy the compiler.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
