/*
 * Wraps another Peer and implements Peer by forwarding each lifecycle call (reset, whenReady,
 * stop, pause, resume, handleEvent, activate, updateWindow) to it. Every forwarding method first
 * obtains a receiver from a static lookup keyed by a long and calls it, then reads a Peer-typed
 * field of this proxy and invokes the matching method on it. Fields and methods are reached only
 * through ArgPacker, and long keys are split into char, short and int parts before being passed
 * on. The constructor registers a callback on the ActionFactory and two Consumer listeners, one
 * for PeerEvent and one that stores each new PluginItem and reports the old and new values to a
 * static method. String constants are unpacked in the static initializer and turned into text
 * lazily by decodeString, which only reportNull uses.
 */
package com.intellij.ide.remote.dispatch;

import com.intellij.ide.remote.ApplicationContext;
import com.intellij.ide.consent2.ActionFactory;
import com.intellij.ide.statistics.eventlog.OwnerResult;
import com.intellij.ide.frontend.ui.ConsentState;
import com.intellij.ide.frontend.ui.FrameMarker;
import com.intellij.ide.frontend.ui.ParticipantModel;
import com.intellij.ide.frontend.ui.Peer;
import com.intellij.ide.remote.frontend.ui.PeerEvent;
import com.intellij.ide.frontend.ui.PluginItem;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are resolved at runtime through ArgPacker by numeric key;
// reflective calls rethrow the target's own exception.
class WindowProxy extends ProxyBase<Peer> implements Peer {
  /**
   * May be null. The code shown here never reads or writes this field by name; it reaches instance
   * state only through fields that ArgPacker resolves from numeric keys.
   */
  @Nullable
  private PluginItem window;
  /**
   * Filled once by the static initializer with three interned strings that have passed the
   * per-position XOR step; decodeString treats them as still encoded and picks one by index.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings with the same length of three; a slot stays null until
   * decodeString fills it, and later lookups of that index return the cached string.
   */
  private static final String[] decodedStrings;

  static {
    // Holds exactly three entries, one per chunk of the packed text; count advances by one per
    // finished chunk.
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; later lengths are read from the packed text itself, one char in
    // front of each chunk.
    char chunkLength = '*';
    int offset = -1;
    // Each pass of the outer loop handles one chunk: copy it, transform it char by char, store it,
    // then step past it and read the next length char.
    outer:
    while (true) {
      offset++;
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int chunkSize = chunk.length;
      int pos = 0;
      int limit = chunkSize;
      char[] buffer = chunk;
      // Nonzero, so the inner transform loop exits after one character; control then goes back
      // through the state machine for the next position.
      int seed = 80;
      int state;
      // State 0 transforms the character at pos, and state 1 checks whether the chunk is finished.
      // Both paths alternate, so every character of the chunk is transformed once before it is
      // stored.
      if (chunkSize <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          int mask = seed;
          char[] target = buffer;
          int at = pos;
          while (true) {
            char current = target[at];
            int shift;
            // The XOR value repeats every seven characters, chosen by pos modulo 7, so the same
            // character gives different output at different positions within a chunk.
            switch (pos % 7) {
              case 0:
                shift = 67;
                break;
              case 1:
                shift = 93;
                break;
              case 2:
                shift = 35;
                break;
              case 3:
                shift = 55;
                break;
              case 4:
                shift = 102;
                break;
              case 5:
                shift = 3;
                break;
              default:
                shift = 21;
                break;
            }
            // The XOR is applied in place on the chunk copy, so buffer holds the finished text
            // once pos reaches limit.
            target[at] = (char) (current ^ (mask ^ shift));
            pos++;
            // This exit always runs because seed is fixed at a nonzero value; the reassignments
            // below it are not reached.
            if (seed != 0) {
              break;
            }
            mask = seed;
            target = buffer;
            at = seed;
          }
          state = 1;
          continue;
        }
        // pos equals limit once every character of the current chunk has been transformed, and the
        // chunk can then be stored.
        if (limit <= pos) {
          decoded[count++] = new String(buffer).intern();
          // offset moves past the chunk. If text remains, the char found there is the next chunk's
          // length, and the outer loop's offset++ then steps over that length char.
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            break;
          }
          // Publishes both static arrays only after the last chunk, so the final fields are
          // assigned exactly once, as Java requires.
          encodedStrings = decoded;
          decodedStrings = new String[3];
          break outer;
        }
        state = 0;
      }
    }
  }

  /**
   * Builds the proxy around subject. It clears a resolved field, passes a new WindowCallback to a
   * method on factory, and then registers two listeners on the Peer held in a resolved field.
   * Every reflective or target failure is rethrown unchanged through rethrow, so checked
   * exceptions can leave the constructor undeclared.
   */
  WindowProxy(Peer subject, long dispatch, ActionFactory factory) {
    super(subject);
    // The dispatch value drives every lookup in the constructor; the XOR gives a second long that
    // is split into three parts for the callback call.
    long packedKey = dispatch ^ 0xaaec7a02b74L;
    // The split takes bits 63 to 48, then 47 to 32, then the low 32 bits. For example, packedKey
    // 0x0001000200000003 gives keyHigh 1, keyMid 2 and keyLow 3. handleEvent and resolveOwner show
    // the inverse shifts that rebuild the long.
    int keyHigh = (int) (packedKey >>> 48);
    int keyMid = (int) (packedKey << 16 >>> 48);
    int keyLow = (int) (packedKey << 32 >>> 32);
    long listenerKey = dispatch ^ 0x55f7bcbeea89L;
    // The shared active flag is read before any call, so the value written back at the end depends
    // on the state at entry, not on anything the calls below change.
    boolean active = RemoteProxy.isActive();
    try {
      // A static call, because the receiver is null for resolveField's target object in get/set of
      // an instance field only when it is static; here this is passed, so an instance field of the
      // proxy is reset to null first.
      ArgPacker.resolveField(6230731739860792522L, dispatch).set(this, null);
      // The callback gets this proxy and the same factory, and the key parts go first, in the same
      // char, short, int order that later calls use.
      Object[] callbackArgs = ArgPacker.pack((char) keyHigh, (short) keyMid, keyLow, new WindowCallback(this, factory));
      Method callbackMethod = ArgPacker.resolveMethod(5832501719169177165L, dispatch);
      boolean wasActive;
      try {
        callbackMethod.invoke(factory, callbackArgs);
        // Assigned only after the factory call returns normally, so a failing callback
        // registration leaves the active flag untouched.
        wasActive = active;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The Peer field is read right after the callback call, so the listener is attached to
      // whatever that field holds at this moment.
      Peer eventPeer = (Peer) ArgPacker.resolveField(6231926930748361263L, dispatch).get(this);
      // The first packed argument is a static field value resolved by key; listenerKey is the same
      // for both registrations below.
      Object[] eventArgs = ArgPacker.pack(ArgPacker.resolveField(5807734454737992161L,
          dispatch).get(null), listenerKey, (Consumer<PeerEvent>) from -> {
        try {
          // The keys inside this listener are fixed constants, not derived from dispatch, because
          // the lambda runs later and does not capture the constructor's dispatch.
          long eventKey = 50369134039656L;
          long eventLookupKey = eventKey ^ 0x1dde8e004172L;
          long eventPackedKey = eventKey ^ 0x7ab6acabbff0L;
          int eventKeyHigh = (int) (eventPackedKey >>> 48);
          int eventKeyMid = (int) (eventPackedKey << 16 >>> 48);
          int eventKeyLow = (int) (eventPackedKey << 32 >>> 32);
          // The event value is only tested for null; when it is non-null, the same static lookup
          // and call run regardless of its content.
          if (from != null) {
            Object[] eventLookupArgs = ArgPacker.pack(eventLookupKey);
            Method eventLookupMethod = ArgPacker.resolveMethod(-7796043125563901225L, eventKey);
            Object eventReceiver;
            try {
              eventReceiver = eventLookupMethod.invoke(null, eventLookupArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The call gets a static field value plus the three parts of eventPackedKey, split
            // exactly as in the constructor's own key split.
            Object[] eventCallArgs = ArgPacker.pack(ArgPacker.resolveField(-7929276775587063372L,
                eventKey).get(null), (char) eventKeyHigh, (short) eventKeyMid, eventKeyLow);
            Method eventCallMethod = ArgPacker.resolveMethod(-7941512296556875211L, eventKey);
            try {
              eventCallMethod.invoke(eventReceiver, eventCallArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method eventMethod = ArgPacker.resolveMethod(5800784097011982289L, dispatch);
      try {
        eventMethod.invoke(eventPeer, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The same Peer field is read again, so if the first registration replaced it, the second
      // listener goes to the new value.
      Peer windowPeer = (Peer) ArgPacker.resolveField(6231926930748361263L, dispatch).get(this);
      Object[] windowArgs = ArgPacker.pack(ArgPacker.resolveField(5793743255530872044L,
          dispatch).get(null), listenerKey, (Consumer<PluginItem>) newWindow -> {
        try {
          // Like the event listener, this one uses a fixed key so it does not depend on state
          // captured from the constructor.
          long windowKey = 113956424415294L;
          long notifyKey = windowKey ^ 0x14b3dee85666L;
          // The old value must be read before the set below; otherwise the notification would
          // receive the new item twice.
          PluginItem previous = (PluginItem) ArgPacker.resolveField(8980232736941956626L,
              windowKey).get(this);
          ArgPacker.resolveField(8980232736941956626L, windowKey).set(this, newWindow);
          // The static notification receives notifyKey, then the previous item, then the new one;
          // both items may be null.
          Object[] notifyArgs = ArgPacker.pack(notifyKey, previous, newWindow);
          Method notifyMethod = ArgPacker.resolveMethod(8980556498061324775L, windowKey);
          try {
            notifyMethod.invoke(null, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method windowMethod = ArgPacker.resolveMethod(5800784097011982289L, dispatch);
      try {
        windowMethod.invoke(windowPeer, windowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When an ApplicationContext instance exists, the constructor returns here and leaves the
      // active flag as it found it.
      if (ApplicationContext.getInstance() != null) {
        return;
      }
      // Without an application context, the flag is set to the opposite of the value read at
      // entry, so constructing a second proxy in that state flips it back.
      RemoteProxy.setActive(!wasActive);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Forwards a reset. It first calls a receiver obtained from a static lookup with callKey, a
   * static constant and a value computed on this proxy, and then passes dispatch on to the wrapped
   * Peer. The order matters: the receiver call completes before the Peer sees the reset.
   */
  @Override
  public void reset(long dispatch) {
    try {
      long lookupKey = dispatch ^ 0x7efda302052eL;
      long packedKey = dispatch ^ 0x19e95d39915L;
      int keyHigh = (int) (packedKey >>> 48);
      int keyMid = (int) (packedKey << 16 >>> 48);
      int keyLow = (int) (packedKey << 32 >>> 32);
      long callKey = dispatch ^ 0x4ae547f514d2L;
      // XOR with zero leaves the value unchanged, so the wrapped Peer receives the caller's
      // dispatch as is.
      long peerKey = dispatch ^ 0L;
      Object[] lookupArgs = ArgPacker.pack(lookupKey);
      Method lookupMethod = ArgPacker.resolveMethod(-2913117342116249973L, dispatch);
      Object receiver;
      try {
        receiver = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object constant = ArgPacker.resolveField(-3050174359964925378L, dispatch).get(null);
      Object[] valueArgs = ArgPacker.pack((char) keyHigh, (short) keyMid, keyLow);
      Method valueMethod = ArgPacker.resolveMethod(-3059179712926031095L, dispatch);
      Object value;
      try {
        // The value comes from a method invoked on this proxy with the three key parts, so it can
        // reflect proxy state at the time of the reset.
        value = valueMethod.invoke(this, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ArgPacker.pack(callKey, constant, value);
      Method callMethod = ArgPacker.resolveMethod(-3056699546764902244L, dispatch);
      try {
        callMethod.invoke(receiver, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The Peer is read after the receiver call, so a field change made during that call is seen
      // here.
      Peer peer = (Peer) ArgPacker.resolveField(-3265573347824447747L, dispatch).get(this);
      Object[] peerArgs = ArgPacker.pack(peerKey);
      Method peerMethod = ArgPacker.resolveMethod(-3055213087881636486L, dispatch);
      try {
        peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs the same lookup-then-call step as stop and activate with its own fixed key, then returns
   * the CompletionStage produced by the wrapped Peer's method.
   */
  @Override
  public CompletionStage<Void> whenReady() {
    try {
      long key = 128631572803413L;
      long lookupKey = key ^ 0x44ecab63fc4fL;
      long callKey = key ^ 0x49f74a53876aL;
      Object[] lookupArgs = ArgPacker.pack(lookupKey);
      Method lookupMethod = ArgPacker.resolveMethod(3383255721264056298L, key);
      Object receiver;
      try {
        receiver = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ArgPacker.pack(callKey);
      Method callMethod = ArgPacker.resolveMethod(3239434641399947066L, key);
      try {
        callMethod.invoke(receiver, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Peer peer = (Peer) ArgPacker.resolveField(3156847719965865884L, key).get(this);
      Object[] peerArgs = ArgPacker.pack();
      Method peerMethod = ArgPacker.resolveMethod(3156586226774172876L, key);
      try {
        // A raw cast: whatever stage the Peer returns is handed back unchanged, including null if
        // the Peer returns null.
        return (CompletionStage) peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Notifies a looked-up receiver with callKey, then invokes a no-argument method on the wrapped
   * Peer. A failure in the first call stops the second one from running.
   */
  @Override
  public void stop() {
    try {
      long key = 123161738431559L;
      long lookupKey = key ^ 0x401227fc9f5dL;
      long callKey = key ^ 0x7444483a22f8L;
      Object[] lookupArgs = ArgPacker.pack(lookupKey);
      Method lookupMethod = ArgPacker.resolveMethod(5611970955407516920L, key);
      Object receiver;
      try {
        receiver = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ArgPacker.pack(callKey);
      Method callMethod = ArgPacker.resolveMethod(5250105367375981721L, key);
      try {
        callMethod.invoke(receiver, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Peer peer = (Peer) ArgPacker.resolveField(5250463482055120014L, key).get(this);
      Object[] peerArgs = ArgPacker.pack();
      Method peerMethod = ArgPacker.resolveMethod(5250284192896838262L, key);
      try {
        peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Like stop, but the receiver call gets the three split parts of a fixed key instead of a single
   * long.
   */
  @Override
  public void pause() {
    try {
      long key = 47058054581326L;
      long lookupKey = key ^ 0x1add7af75f54L;
      long packedKey = key ^ 0x2a4ed5ee6b3aL;
      int keyHigh = (int) (packedKey >>> 48);
      int keyMid = (int) (packedKey << 16 >>> 48);
      int keyLow = (int) (packedKey << 32 >>> 32);
      Object[] lookupArgs = ArgPacker.pack(lookupKey);
      Method lookupMethod = ArgPacker.resolveMethod(-8221071432179505935L, key);
      Object receiver;
      try {
        receiver = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The parts are derived from packedKey as in the constructor, so the receiver can rebuild
      // the long with the inverse shifts shown in handleEvent.
      Object[] callArgs = ArgPacker.pack((char) keyHigh, (short) keyMid, keyLow);
      Method callMethod = ArgPacker.resolveMethod(-8586722277451112937L, key);
      try {
        callMethod.invoke(receiver, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Peer peer = (Peer) ArgPacker.resolveField(-8587169907072461689L, key).get(this);
      Object[] peerArgs = ArgPacker.pack();
      Method peerMethod = ArgPacker.resolveMethod(-8587746171198704138L, key);
      try {
        peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Mirrors pause with its own fixed keys: receiver call with split key parts, then a no-argument
   * call on the wrapped Peer.
   */
  @Override
  public void resume() {
    try {
      long key = 90765660559054L;
      long lookupKey = key ^ 0x629cf2a345d4L;
      long packedKey = key ^ 0x5255cda71876L;
      int keyHigh = (int) (packedKey >>> 48);
      int keyMid = (int) (packedKey << 16 >>> 48);
      int keyLow = (int) (packedKey << 32 >>> 32);
      Object[] lookupArgs = ArgPacker.pack(lookupKey);
      Method lookupMethod = ArgPacker.resolveMethod(-7536603176770716047L, key);
      Object receiver;
      try {
        receiver = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ArgPacker.pack((char) keyHigh, (short) keyMid, keyLow);
      Method callMethod = ArgPacker.resolveMethod(-7903199602447084755L, key);
      try {
        callMethod.invoke(receiver, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Peer peer = (Peer) ArgPacker.resolveField(-7902614244773753337L, key).get(this);
      Object[] peerArgs = ArgPacker.pack();
      Method peerMethod = ArgPacker.resolveMethod(-7903025556830075167L, key);
      try {
        peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The three parameters are the split parts of one long key. Only the wrapped Peer is called
   * here, with no receiver lookup first.
   */
  @Override
  public void handleEvent(char ignore, short ignore1, int ignore2) {
    try {
      // The shifts undo the split and drop sign extension. For example, ignore 1, ignore1 -1 and
      // ignore2 3 give 0x0001000000000000, 0x0000FFFF00000000 and 3, which OR together to
      // 0x0001FFFF00000003.
      long key = (long) ignore << 48 | (long) ignore1 << 48 >>> 16 | (long) ignore2 << 32 >>> 32;
      // XOR with zero, so splitting packedKey yields the same three values that were received; the
      // Peer gets the parameters unchanged.
      long packedKey = key ^ 0L;
      int keyHigh = (int) (packedKey >>> 48);
      int keyMid = (int) (packedKey << 16 >>> 48);
      int keyLow = (int) (packedKey << 32 >>> 32);
      Peer peer = (Peer) ArgPacker.resolveField(370252480209623408L, key).get(this);
      Object[] peerArgs = ArgPacker.pack((char) keyHigh, (short) keyMid, keyLow);
      Method peerMethod = ArgPacker.resolveMethod(167844876747765872L, key);
      try {
        peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same pattern as stop with different keys: receiver lookup and call with callKey, then a
   * no-argument call on the wrapped Peer.
   */
  @Override
  public void activate() {
    try {
      long key = 124492835288326L;
      long lookupKey = key ^ 0x41284b6ea61cL;
      long callKey = key ^ 0x651f60a7fe96L;
      Object[] lookupArgs = ArgPacker.pack(lookupKey);
      Method lookupMethod = ArgPacker.resolveMethod(8403920193432968633L, key);
      Object receiver;
      try {
        receiver = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ArgPacker.pack(callKey);
      Method callMethod = ArgPacker.resolveMethod(8186064423061040206L, key);
      try {
        callMethod.invoke(receiver, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Peer peer = (Peer) ArgPacker.resolveField(8186529833528618447L, key).get(this);
      Object[] peerArgs = ArgPacker.pack();
      Method peerMethod = ArgPacker.resolveMethod(8186234116782175542L, key);
      try {
        peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Matches reset, except that the receiver call gets only callKey and the value computed on this
   * proxy, with no static constant; the wrapped Peer then receives dispatch unchanged.
   */
  @Override
  public void updateWindow(long dispatch) {
    try {
      long lookupKey = dispatch ^ 0x112e3d1fbba6L;
      long packedKey = dispatch ^ 0x6e4d0bce279dL;
      int keyHigh = (int) (packedKey >>> 48);
      int keyMid = (int) (packedKey << 16 >>> 48);
      int keyLow = (int) (packedKey << 32 >>> 32);
      long callKey = dispatch ^ 0x6bd19ec6e116L;
      long peerKey = dispatch ^ 0L;
      Object[] lookupArgs = ArgPacker.pack(lookupKey);
      Method lookupMethod = ArgPacker.resolveMethod(7573621796511727619L, dispatch);
      Object receiver;
      try {
        receiver = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArgs = ArgPacker.pack((char) keyHigh, (short) keyMid, keyLow);
      Method valueMethod = ArgPacker.resolveMethod(7711274795327544705L, dispatch);
      Object value;
      try {
        value = valueMethod.invoke(this, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The value from this proxy is the second argument, after callKey, so the receiver sees it
      // exactly as the proxy produced it.
      Object[] callArgs = ArgPacker.pack(callKey, value);
      Method callMethod = ArgPacker.resolveMethod(7791625732396032118L, dispatch);
      try {
        callMethod.invoke(receiver, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Peer peer = (Peer) ArgPacker.resolveField(7792975046681391221L, dispatch).get(this);
      Object[] peerArgs = ArgPacker.pack(peerKey);
      Method peerMethod = ArgPacker.resolveMethod(7646543945256320259L, dispatch);
      try {
        peerMethod.invoke(peer, peerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reports a change between two PluginItems. A static check on both items decides whether
   * anything happens; only when it returns true is a receiver looked up and called with a value
   * derived from listeners.
   */
  private static void notifyChanged(@Nullable long dispatch, @Nullable PluginItem listeners, @Nullable PluginItem subject) {
    try {
      long checkKey = dispatch ^ 0x3929dfb0936bL;
      long lookupKey = dispatch ^ 0x4306a68dfd42L;
      long packedKey = dispatch ^ 0x1fc7f85cd03fL;
      int keyHigh = (int) (packedKey >>> 48);
      int keyMid = (int) (packedKey << 16 >>> 48);
      int keyLow = (int) (packedKey << 32 >>> 32);
      long callKey = dispatch ^ 0xac44b0e4f74L;
      // The items go first and the key last, the same order as the parameters of
      // notEligibleForNotify.
      Object[] checkArgs = ArgPacker.pack(listeners, subject, checkKey);
      Method checkMethod = ArgPacker.resolveMethod(3082105135821468902L, dispatch);
      boolean matches;
      try {
        matches = (Boolean) checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the check returns false, the method ends without the lookup or the call, and nothing
      // is reported.
      if (matches) {
        Object[] lookupArgs = ArgPacker.pack(lookupKey);
        Method lookupMethod = ArgPacker.resolveMethod(3458406954432366311L, dispatch);
        Object receiver;
        try {
          receiver = lookupMethod.invoke(null, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only listeners, not subject, feeds the reported value; the key parts are interleaved in
        // char, short, item, int order.
        Object[] valueArgs = ArgPacker.pack((char) keyHigh, (short) keyMid, listeners, keyLow);
        Method valueMethod = ArgPacker.resolveMethod(3082060691298529966L, dispatch);
        Object value;
        try {
          value = valueMethod.invoke(null, valueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = ArgPacker.pack(callKey, value);
        Method callMethod = ArgPacker.resolveMethod(3082262536726958871L, dispatch);
        try {
          callMethod.invoke(receiver, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a verdict from the types of the two items and the shared active flag. With the flag
   * off, the result is listeners instanceof FrameMarker. With the flag on and dispatch above zero,
   * null listeners give false, and otherwise subject's type is tested. For example, flag on,
   * dispatch 5, subject a FrameMarker: the result is listeners instanceof ConsentState.
   */
  private static boolean notEligibleForNotify(@Nullable PluginItem listeners, @Nullable PluginItem subject, long dispatch) {
    boolean active = RemoteProxy.isActive();
    PluginItem checked = listeners;
    // Only in this branch is the item under test switched to subject; with dispatch at zero or
    // below, listeners is tested even when the flag is on.
    if (dispatch > 0L && active) {
      if (checked == null) {
        return false;
      }
      checked = subject;
    }
    // instanceof is false for null, so a null item under test counts as not a FrameMarker.
    boolean flag = checked instanceof FrameMarker;
    // In this branch checked is always listeners, because the switch to subject above requires the
    // flag to be on.
    if (!active) {
      return flag;
    }
    // When the tested item is a FrameMarker, the answer depends on listeners being a ConsentState;
    // otherwise it depends on subject being a ParticipantModel.
    if (flag) {
      return listeners instanceof ConsentState;
    }
    return subject instanceof ParticipantModel;
  }

  /**
   * Finds an OwnerResult for invalidation. The first three parameters are the split parts of one
   * long key and are rebuilt with the inverse shifts. A null lookup result is replaced by a static
   * default unless the fallback is skipped.
   */
  @NotNull
  private static OwnerResult resolveOwner(@Nullable char modPart, short metrics, @Nullable PluginItem invalidation, int dispatch) {
    try {
      // Same rebuild as in handleEvent: modPart gives bits 63 to 48, metrics bits 47 to 32 without
      // sign extension, and dispatch the low 32 bits.
      long key = (long) modPart << 48 | (long) metrics << 48 >>> 16 | (long) dispatch << 32 >>> 32;
      long lookupKey = key ^ 0x7a50843985e9L;
      // Read once before the lookup, so a change to this setting during the lookup does not affect
      // this call.
      boolean fallbackSkipped = RemoteProxy.isFallbackSkipped();
      Object[] lookupArgs = ArgPacker.pack(lookupKey, invalidation);
      Method lookupMethod = ArgPacker.resolveMethod(-362039042344623457L, key);
      OwnerResult ownerResult;
      try {
        ownerResult = (OwnerResult) lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the lookup returns null and the fallback is not skipped, the value stored in a
      // resolved static field is used instead.
      if (!fallbackSkipped) {
        ownerResult = ownerResult != null ? ownerResult
            : (OwnerResult) ArgPacker.resolveField(-146141968832627143L, key).get(null);
      }
      // modPart is a char, which is unsigned, so this comparison holds for every value; only the
      // null test decides whether the report method runs with argument 0.
      if (modPart >= '\0' && ownerResult == null) {
        Object[] reportArgs = ArgPacker.pack(0);
        Method reportMethod = ArgPacker.resolveMethod(-362049649611228838L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Returns the lookup result or the static default, whichever was chosen above.
      return ownerResult;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws an IllegalStateException whose message is built from decoded constants.
  private static void reportNull(int index) {
    // Only the low 32 bits of this key reach decodeString, through the int cast in each call.
    long key = 20510523865622L;
    // The first decoded string serves as the format pattern and the other two as its arguments, so
    // all three must decode before the exception is built.
    String message = String.format(decodeString(2055046530 - 23638, -2055046530 - -14475, (int) key),
        decodeString(2055046530 - 23637, -2055046530 - -21992, (int) key),
        decodeString(2055046530 - 23636, -2055046530 - -9047, (int) key));
    throw new IllegalStateException(message);
  }

  // Decodes one of the packed string constants and caches the result.
  private static String decodeString(int indexKey, int seedKey, int key) {
    // The mask keeps the index in the range 0 to 65535; it must still fall within the three-entry
    // arrays, or the array access throws.
    int index = (indexKey ^ key ^ 0x133a) & 0xffff;
    // A slot is decoded only on first use, and later calls return the cached interned string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first character picks the base value from a fixed 256-entry table. The
      // first character is also decoded like the rest, so it stays part of the result.
      switch (chars[0] & 0xff) {
        case 0: shift = 252; break;
        case 1: shift = 64; break;
        case 2: shift = 216; break;
        case 3: shift = 147; break;
        case 4: shift = 92; break;
        case 5: shift = 54; break;
        case 6: shift = 144; break;
        case 7: shift = 23; break;
        case 8: shift = 86; break;
        case 9: shift = 176; break;
        case 10: shift = 161; break;
        case 11: shift = 1; break;
        case 12: shift = 69; break;
        case 13: shift = 225; break;
        case 14: shift = 229; break;
        case 15: shift = 26; break;
        case 16: shift = 118; break;
        case 17: shift = 154; break;
        case 18: shift = 62; break;
        case 19: shift = 71; break;
        case 20: shift = 107; break;
        case 21: shift = 168; break;
        case 22: shift = 150; break;
        case 23: shift = 7; break;
        case 24: shift = 206; break;
        case 25: shift = 72; break;
        case 26: shift = 187; break;
        case 27: shift = 113; break;
        case 28: shift = 20; break;
        case 29: shift = 234; break;
        case 30: shift = 27; break;
        case 31: shift = 177; break;
        case 32: shift = 127; break;
        case 33: shift = 135; break;
        case 34: shift = 2; break;
        case 35: shift = 28; break;
        case 36: shift = 91; break;
        case 37: shift = 251; break;
        case 38: shift = 139; break;
        case 39: shift = 219; break;
        case 40: shift = 193; break;
        case 41: shift = 182; break;
        case 42: shift = 48; break;
        case 43: shift = 242; break;
        case 44: shift = 164; break;
        case 45: shift = 5; break;
        case 46: shift = 214; break;
        case 47: shift = 167; break;
        case 48: shift = 230; break;
        case 49: shift = 123; break;
        case 50: shift = 159; break;
        case 51: shift = 142; break;
        case 52: shift = 192; break;
        case 53: shift = 158; break;
        case 54: shift = 78; break;
        case 55: shift = 81; break;
        case 56: shift = 156; break;
        case 57: shift = 146; break;
        case 58: shift = 254; break;
        case 59: shift = 120; break;
        case 60: shift = 100; break;
        case 61: shift = 0; break;
        case 62: shift = 163; break;
        case 63: shift = 45; break;
        case 64: shift = 32; break;
        case 65: shift = 13; break;
        case 66: shift = 89; break;
        case 67: shift = 93; break;
        case 68: shift = 202; break;
        case 69: shift = 124; break;
        case 70: shift = 183; break;
        case 71: shift = 67; break;
        case 72: shift = 239; break;
        case 73: shift = 169; break;
        case 74: shift = 94; break;
        case 75: shift = 247; break;
        case 76: shift = 40; break;
        case 77: shift = 31; break;
        case 78: shift = 50; break;
        case 79: shift = 109; break;
        case 80: shift = 213; break;
        case 81: shift = 165; break;
        case 82: shift = 60; break;
        case 83: shift = 115; break;
        case 84: shift = 148; break;
        case 85: shift = 186; break;
        case 86: shift = 18; break;
        case 87: shift = 25; break;
        case 88: shift = 10; break;
        case 89: shift = 128; break;
        case 90: shift = 79; break;
        case 91: shift = 112; break;
        case 92: shift = 217; break;
        case 93: shift = 236; break;
        case 94: shift = 133; break;
        case 95: shift = 178; break;
        case 96: shift = 238; break;
        case 97: shift = 16; break;
        case 98: shift = 101; break;
        case 99: shift = 151; break;
        case 100: shift = 224; break;
        case 101: shift = 29; break;
        case 102: shift = 46; break;
        case 103: shift = 22; break;
        case 104: shift = 255; break;
        case 105: shift = 126; break;
        case 106: shift = 38; break;
        case 107: shift = 226; break;
        case 108: shift = 87; break;
        case 109: shift = 53; break;
        case 110: shift = 195; break;
        case 111: shift = 76; break;
        case 112: shift = 17; break;
        case 113: shift = 130; break;
        case 114: shift = 132; break;
        case 115: shift = 189; break;
        case 116: shift = 243; break;
        case 117: shift = 6; break;
        case 118: shift = 155; break;
        case 119: shift = 74; break;
        case 120: shift = 98; break;
        case 121: shift = 201; break;
        case 122: shift = 21; break;
        case 123: shift = 194; break;
        case 124: shift = 105; break;
        case 125: shift = 231; break;
        case 126: shift = 145; break;
        case 127: shift = 233; break;
        case 128: shift = 208; break;
        case 129: shift = 97; break;
        case 130: shift = 110; break;
        case 131: shift = 30; break;
        case 132: shift = 75; break;
        case 133: shift = 235; break;
        case 134: shift = 153; break;
        case 135: shift = 173; break;
        case 136: shift = 14; break;
        case 137: shift = 174; break;
        case 138: shift = 246; break;
        case 139: shift = 35; break;
        case 140: shift = 9; break;
        case 141: shift = 12; break;
        case 142: shift = 119; break;
        case 143: shift = 85; break;
        case 144: shift = 42; break;
        case 145: shift = 131; break;
        case 146: shift = 56; break;
        case 147: shift = 80; break;
        case 148: shift = 190; break;
        case 149: shift = 200; break;
        case 150: shift = 47; break;
        case 151: shift = 88; break;
        case 152: shift = 196; break;
        case 153: shift = 52; break;
        case 154: shift = 211; break;
        case 155: shift = 204; break;
        case 156: shift = 140; break;
        case 157: shift = 24; break;
        case 158: shift = 104; break;
        case 159: shift = 198; break;
        case 160: shift = 19; break;
        case 161: shift = 96; break;
        case 162: shift = 162; break;
        case 163: shift = 180; break;
        case 164: shift = 245; break;
        case 165: shift = 84; break;
        case 166: shift = 122; break;
        case 167: shift = 4; break;
        case 168: shift = 228; break;
        case 169: shift = 215; break;
        case 170: shift = 188; break;
        case 171: shift = 166; break;
        case 172: shift = 221; break;
        case 173: shift = 157; break;
        case 174: shift = 49; break;
        case 175: shift = 77; break;
        case 176: shift = 82; break;
        case 177: shift = 83; break;
        case 178: shift = 220; break;
        case 179: shift = 160; break;
        case 180: shift = 90; break;
        case 181: shift = 57; break;
        case 182: shift = 136; break;
        case 183: shift = 175; break;
        case 184: shift = 55; break;
        case 185: shift = 253; break;
        case 186: shift = 3; break;
        case 187: shift = 149; break;
        case 188: shift = 249; break;
        case 189: shift = 203; break;
        case 190: shift = 205; break;
        case 191: shift = 58; break;
        case 192: shift = 33; break;
        case 193: shift = 171; break;
        case 194: shift = 11; break;
        case 195: shift = 179; break;
        case 196: shift = 248; break;
        case 197: shift = 170; break;
        case 198: shift = 207; break;
        case 199: shift = 129; break;
        case 200: shift = 222; break;
        case 201: shift = 114; break;
        case 202: shift = 68; break;
        case 203: shift = 138; break;
        case 204: shift = 125; break;
        case 205: shift = 34; break;
        case 206: shift = 44; break;
        case 207: shift = 15; break;
        case 208: shift = 244; break;
        case 209: shift = 73; break;
        case 210: shift = 191; break;
        case 211: shift = 210; break;
        case 212: shift = 66; break;
        case 213: shift = 134; break;
        case 214: shift = 237; break;
        case 215: shift = 51; break;
        case 216: shift = 43; break;
        case 217: shift = 65; break;
        case 218: shift = 37; break;
        case 219: shift = 172; break;
        case 220: shift = 41; break;
        case 221: shift = 141; break;
        case 222: shift = 106; break;
        case 223: shift = 197; break;
        case 224: shift = 95; break;
        case 225: shift = 185; break;
        case 226: shift = 61; break;
        case 227: shift = 223; break;
        case 228: shift = 99; break;
        case 229: shift = 70; break;
        case 230: shift = 102; break;
        case 231: shift = 232; break;
        case 232: shift = 184; break;
        case 233: shift = 181; break;
        case 234: shift = 152; break;
        case 235: shift = 59; break;
        case 236: shift = 241; break;
        case 237: shift = 36; break;
        case 238: shift = 227; break;
        case 239: shift = 103; break;
        case 240: shift = 143; break;
        case 241: shift = 39; break;
        case 242: shift = 63; break;
        case 243: shift = 209; break;
        case 244: shift = 111; break;
        case 245: shift = 108; break;
        case 246: shift = 250; break;
        case 247: shift = 240; break;
        case 248: shift = 218; break;
        case 249: shift = 8; break;
        case 250: shift = 116; break;
        case 251: shift = 121; break;
        case 252: shift = 137; break;
        case 253: shift = 199; break;
        case 254: shift = 117; break;
        default: shift = 212; break;
      }
      // The low byte of seedKey XOR key seeds the even positions, and the next byte seeds the odd
      // positions.
      int mixed = seedKey ^ key;
      // Subtracting the table value can go below zero; adding 256 wraps it into 0 to 255, so a
      // difference of -10 becomes 246.
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions form two independent chains, each with its own mask.
      for (int pos = 0; pos < chars.length; pos++) {
        char current = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (current ^ evenMask);
          // The mask is rotated right by three within eight bits and then mixed with the character
          // just decoded, so each output depends on all earlier characters of the same parity.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (current ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning makes repeated decodes of equal text share one String instance in the cache.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable, checked or not, propagates
    // unchanged; the RuntimeException return type only lets callers write throw rethrow(thrown) so
    // the compiler treats the path as ended, and no value is ever returned.
    throw (T) thrown;
  }
}
