/*
 * Keeps, per q key, the latest published value and a list of listeners, and builds derived keys on
 * top of them. publish stores a new ValueHolder for a key and, unless a change check ends it
 * early, hands the value to each listener of that key. subscribe registers a Consumer, may pass it
 * the stored value at once, and returns a lambda that acts on the same list. fetch reads the value
 * back. subscribePair, subscribeMapped and combine subscribe consumers that look up another key
 * and either forward a Pair or publish a computed value; they call methods on this store, resolved
 * through ArgPacker, with arguments shaped like those of subscribe, fetch and publish. The public
 * methods reach fields and calls through ArgPacker reflection keyed by constants and the caller's
 * key, and a static string table, decoded on demand, supplies the messages reportNull throws.
 */
package com.intellij.ide.frontend.ui;

import com.intellij.ide.dialogs.I;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Instance state is the session and the two maps below. The static arrays are shared by all
 * instances and are filled once, by the static initializer.
 */
public class SharedStoreImpl implements W {
  @NotNull
  private final I session;
  /**
   * Per-key listener lists. subscribe asks this map for a list and supplies a CopyOnWriteArrayList
   * factory; publish looks up the list for the published key and passes the result of a
   * no-argument static helper as the second argument.
   */
  private final Map<q<?>, List<Consumer<?>>> listeners;
  /**
   * Per-key ValueHolder wrappers of published values. publish writes a fresh holder on each call,
   * fetch and subscribe read one back, and subscribe treats a null result as nothing to replay.
   */
  private final Map<q<?>, ValueHolder<?>> values;
  /**
   * Static int array exchanged through set and get. The static initializer installs a new array of
   * length 3 before it builds the string table.
   */
  private static int[] flags;
  /**
   * Raw table of 7 entries filled by the static initializer. decode reads slot i here and writes
   * its plain form into decoded at the same index.
   */
  private static final String[] encoded;
  /**
   * Lazy cache parallel to encoded, also of length 7. A null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decoded;

  // Builds the encoded string table used by reportNull.
  static {
    // The table holds at most 7 entries, and each parsed entry takes the next slot through
    // count++.
    String[] table = new String[7];
    int[] initial = new int[3];
    int count = 0;
    set(initial);
    // Parsing state: data is the input and chunk is the length of the next entry. The first length
    // is given as a char literal and later ones are read from data. pos is the cursor; it starts
    // at -1 so that the first pos++ lands on 0.
    String data = "";
    int length = "".length();
    char chunk = '>';
    int pos = -1;
    // Each outer pass reads one entry of the first input: pos++ steps past the length char, the
    // entry spans chunk chars, and xorKey is reset to 1.
    outer:
    while (true) {
      int xorKey = 1;
      pos++;
      String part = data.substring(pos, pos + chunk);
      // mode -1 marks the first input. Once that input is exhausted, parsing switches to a second
      // input with xorKey 66 and mode 0.
      int mode = -1;
      while (true) {
        char[] buffer = part.toCharArray();
        int limit = buffer.length;
        int index = 0;
        int step = xorKey;
        int phase;
        // The starting phase only decides whether the end check runs before the first XOR. For a
        // non-empty buffer, both starting points XOR char 0 first.
        if (buffer.length <= 1) {
          phase = 0;
        } else {
          phase = 1;
        }
        while (true) {
          if (phase != 0) {
            // All chars are done, so the interned text becomes the next table entry and the cursor
            // jumps past it onto the next length char.
            if (limit <= index) {
              String text = new String(buffer).intern();
              switch (mode) {
                // Second input: if data remains, the next length is read and the switch exits to
                // the xorKey 66 reload below. At the end, the finished table is stored in encoded
                // and an empty 7-slot cache is created.
                case 0:
                  table[count++] = text;
                  if ((pos += chunk) < length) {
                    chunk = data.charAt(pos);
                    break;
                  }
                  encoded = table;
                  decoded = new String[7];
                  break outer;
                // First input: if data remains, the outer loop continues with xorKey 1. Otherwise
                // the cursor is reset onto the second input, whose first entry length is the tab
                // char literal, and control falls to the reload below.
                default:
                  table[count++] = text;
                  if ((pos += chunk) < length) {
                    chunk = data.charAt(pos);
                    continue outer;
                  }
                  data = "";
                  length = "".length();
                  chunk = '\t';
                  pos = -1;
                  break;
              }
              // Reload for the second input: every later entry is XORed using 66 and is handled by
              // the mode 0 branch.
              xorKey = 66;
              pos++;
              part = data.substring(pos, pos + chunk);
              mode = 0;
              break;
            }
            // Chars remain, so control drops back to the XOR step.
            phase = 0;
            continue;
          }
          // The char at index is XORed with the step key combined with a shift chosen by index %
          // 7, so the mask repeats every 7 chars. With xorKey 1, index 0 uses 1 ^ 127 = 126, and
          // index 1 uses 1 ^ 1 = 0, which leaves that char unchanged.
          int keyPart = step;
          int at = index;
          while (true) {
            char current = buffer[at];
            int shift;
            switch (index % 7) {
              case 0:
                shift = 127;
                break;
              case 1:
                shift = 1;
                break;
              case 2:
                shift = 22;
                break;
              case 3:
                shift = 4;
                break;
              case 4:
                shift = 116;
                break;
              case 5:
                shift = 121;
                break;
              default:
                shift = 5;
                break;
            }
            buffer[at] = (char) (current ^ (keyPart ^ shift));
            index++;
            // step only ever holds 1 or 66 here, so each char is XORed once and control returns to
            // the end check.
            if (step != 0) {
              phase = 1;
              break;
            }
            keyPart = step;
            at = step;
          }
        }
      }
    }
  }

  /**
   * key is unused here. reportNull never returns normally, so a null session stops construction
   * before any field is set; otherwise both maps start as empty HashMaps.
   */
  public SharedStoreImpl(@NotNull I session, long key) {
    if (session == null) {
      reportNull(0);
    }
    listeners = new HashMap<>();
    values = new HashMap<>();
    this.session = session;
  }

  /**
   * Reads the field that ArgPacker resolves for this id and key from this store, and returns it as
   * is. Only when key is non-negative and that value is null does it first invoke a static method,
   * resolved the same way, with the packed argument 1. If that call throws, nothing is returned.
   */
  @Override
  @NotNull
  public I findSession(long key) {
    try {
      try {
        I current = (I) ArgPacker.resolveField(2751721930819756087L, key).get(this);
        if (key >= 0L && current == null) {
          Object[] args = ArgPacker.pack(1);
          Method method = ArgPacker.resolveMethod(2751958229632582901L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return current;
      } catch (IllegalArgumentException e) {
        // wrapArgumentError returns its argument unchanged, so this just rethrows it; the outer
        // catch then passes it through rethrow.
        throw wrapArgumentError(e);
      }
    } catch (Throwable th) {
      // rethrow lets a checked Throwable escape without a throws clause. The throw keyword is
      // there only for the compiler, since rethrow never returns.
      throw rethrow(th);
    }
  }

  /**
   * Registers consumer for flagSource. It obtains that key's listener list, passes the consumer to
   * a reflected call on the list, and, when key > 0 and a holder is stored, hands the consumer
   * that holder's field value at once. The returned lambda makes one reflected call on the same
   * list with the same consumer.
   */
  @Override
  public Mx subscribe(q flagSource, long key, Consumer consumer) {
    try {
      Object listenerMap = ArgPacker.resolveField(-4936366226901374643L, key).get(this);
      // The lambda passed with flagSource supplies a fresh CopyOnWriteArrayList. Lists built this
      // way iterate over a snapshot, so publish's forEach is not disturbed by consumers added or
      // removed while it runs.
      Object[] args = ArgPacker.pack(flagSource, (Function<q, List>) missing -> new CopyOnWriteArrayList<>());
      Method method = ArgPacker.resolveMethod(-4936631506291101395L, key);
      Object result;
      try {
        result = method.invoke(listenerMap, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The result is used as this key's list and is captured by the returned lambda, so that
      // lambda keeps acting on this list object whatever the map holds later.
      List list = (List) result;
      Object[] args2 = ArgPacker.pack(consumer);
      Method method2 = ArgPacker.resolveMethod(-5061873480344791271L, key);
      try {
        method2.invoke(list, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The same flagSource is then looked up in the value map, and the ValueHolder result, or
      // null, decides whether the new consumer is called right away.
      Object valueMap = ArgPacker.resolveField(-4936289802698923710L, key).get(this);
      Object[] args3 = ArgPacker.pack(flagSource);
      Method method3 = ArgPacker.resolveMethod(-5112577865720768671L, key);
      Object found;
      try {
        found = method3.invoke(valueMap, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ValueHolder valueHolder = (ValueHolder) found;
      try {
        // Replay needs a positive key. For example, key 5 with a stored holder calls the consumer
        // once here; key -5, or no holder, calls nothing now.
        if (key > 0L && valueHolder != null) {
          Object[] args4 = ArgPacker.pack(ArgPacker.resolveField(-4936723021067499475L, key).get(valueHolder));
          Method method4 = ArgPacker.resolveMethod(-5108363291435498058L, key);
          try {
            method4.invoke(consumer, args4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      // The cleanup lambda uses its own fixed removeKey, so it does not depend on the key given to
      // subscribe. Its errors are rethrown unchecked like the rest.
      return () -> {
        try {
          long removeKey = 30338470186012L;
          Object[] args5 = ArgPacker.pack(consumer);
          Method method5 = ArgPacker.resolveMethod(1015229617805745815L, removeKey);
          try {
            method5.invoke(list, args5);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      };
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Subscribes one consumer to each of two keys. When either key fires, its consumer looks up the
   * other key through a reflected method on this and delivers a Pair whose first element comes
   * from flagSource and whose second comes from flagSource2.
   */
  @Override
  public Mx subscribePair(q flagSource, q flagSource2, long key, Consumer consumer) {
    try {
      // Both inner subscriptions are given this same derived key, key XOR a fixed mask, rather
      // than key itself.
      long subscribeKey = key ^ 0x1d983bc40d28L;
      // Fires with a flagSource value and pairs it with the lookup for flagSource2, in that order.
      // The lookup key comes from this lambda's own constant, not from key.
      Consumer consumer2 = value -> {
        try {
          long innerKey = 53357357737635L;
          Object[] args = ArgPacker.pack(flagSource2, innerKey ^ 0x376a540493daL);
          Method method = ArgPacker.resolveMethod(-6562337497646434904L, innerKey);
          Object other;
          try {
            other = method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args2 = ArgPacker.pack(new Pair(value, other));
          Method method2 = ArgPacker.resolveMethod(-6352534068551967878L, innerKey);
          try {
            method2.invoke(consumer, args2);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      };
      // Mirror of the consumer above for flagSource2 values. The Pair keeps flagSource's lookup
      // first, so the consumer sees one order whichever key changed.
      Consumer consumer3 = value -> {
        try {
          long innerKey = 64284761277386L;
          Object[] args = ArgPacker.pack(flagSource, innerKey ^ 0x3d9a180276b3L);
          Method method = ArgPacker.resolveMethod(4721160133827629249L, innerKey);
          Object other;
          try {
            other = method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args2 = ArgPacker.pack(new Pair(other, value));
          Method method2 = ArgPacker.resolveMethod(4809361835350457875L, innerKey);
          try {
            method2.invoke(consumer, args2);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      };
      // Both registrations go through the same reflected method id, and flagSource is registered
      // first.
      Object[] args = ArgPacker.pack(flagSource, subscribeKey, consumer2);
      Method method = ArgPacker.resolveMethod(-5255801868972212816L, key);
      Mx first;
      try {
        first = (Mx) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Mx subscription = first;
      Object[] args2 = ArgPacker.pack(flagSource2, subscribeKey, consumer3);
      Method method2 = ArgPacker.resolveMethod(-5255801868972212816L, key);
      Mx subscription2;
      try {
        subscription2 = (Mx) method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposal runs the same reflected method on both inner results, flagSource's first. If the
      // first call throws, the second is not reached.
      return () -> {
        try {
          long disposeKey = 111089793721892L;
          Object[] args3 = ArgPacker.pack();
          Method method3 = ArgPacker.resolveMethod(7293488979721561363L, disposeKey);
          try {
            method3.invoke(subscription, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args4 = ArgPacker.pack();
          Method method4 = ArgPacker.resolveMethod(7293488979721561363L, disposeKey);
          try {
            method4.invoke(subscription2, args4);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      };
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Stores a new ValueHolder(value) for flagSource, then decides whether to notify. When q.mode()
   * is 0 and a previous holder came back, a static check on that holder's field and the new value
   * can end the call. Otherwise it looks up the key's listener list and calls each listener with
   * value.
   */
  @Override
  public void publish(q flagSource, Object value, long key) {
    try {
      int flag = q.mode();
      Object valueMap = ArgPacker.resolveField(8073183222463638069L, key).get(this);
      // The new holder is written before any comparison, so the stored value is replaced even when
      // the check below returns without notifying.
      Object[] args = ArgPacker.pack(flagSource, new ValueHolder(value));
      Method method = ArgPacker.resolveMethod(8236690461581554779L, key);
      Object replaced;
      try {
        replaced = method.invoke(valueMap, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ValueHolder valueHolder = (ValueHolder) replaced;
      Object targets;
      try {
        lookup:
        {
          targets = valueHolder;
          if (flag != 0) {
            break lookup;
          }
          // If the value map returned no previous holder, the comparison is skipped and
          // notification follows.
          if (valueHolder != null) {
            targets = ArgPacker.resolveField(8073352540901507930L, key).get(valueHolder);
            if (flag != 0) {
              break lookup;
            }
            Object[] args2 = ArgPacker.pack(targets, value);
            Method method2 = ArgPacker.resolveMethod(8263159101015128067L, key);
            boolean unchanged;
            try {
              unchanged = (Boolean) method2.invoke(null, args2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A true result ends publish here: the new holder is already stored, and no listener
            // is called.
            if (unchanged) {
              return;
            }
          }
          // The listener lookup passes flagSource plus the result of the no-argument static
          // helper, and whatever comes back is iterated as a List.
          Object listenerMap = ArgPacker.resolveField(8073250850529026618L, key).get(this);
          Object[] args3 = ArgPacker.pack();
          Method method3 = ArgPacker.resolveMethod(8267446349343078810L, key);
          Object fallback;
          try {
            fallback = method3.invoke(null, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args4 = ArgPacker.pack(flagSource, fallback);
          Method method4 = ArgPacker.resolveMethod(8073302319726194281L, key);
          try {
            targets = method4.invoke(listenerMap, args4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapArgumentError(e);
      }
      ((List) targets).forEach((Consumer<Consumer>) listener -> {
        // Each listener receives the new value through a reflected call with a fixed key. An
        // exception from one listener is rethrown and stops the forEach, so later listeners are
        // skipped.
        try {
          long notifyKey = 87599592370359L;
          Object[] args5 = ArgPacker.pack(value);
          Method method5 = ArgPacker.resolveMethod(-1025909464300270226L, notifyKey);
          try {
            method5.invoke(listener, args5);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      });
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Returns the value stored for flagSource through a reflected chain. The holder from the value
   * map goes to a static helper, ValueHolder::getValue is applied through that helper's result,
   * and a final reflected call yields the return value.
   */
  @Override
  public Object fetch(q flagSource, long key) {
    try {
      Object valueMap = ArgPacker.resolveField(3920595357226560596L, key).get(this);
      Object[] args = ArgPacker.pack(flagSource);
      Method method = ArgPacker.resolveMethod(3754453580460317303L, key);
      Object holder;
      try {
        holder = method.invoke(valueMap, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.pack((ValueHolder) holder);
      Method method2 = ArgPacker.resolveMethod(3976661056864547689L, key);
      Object wrapped;
      try {
        wrapped = method2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The holder is not dereferenced in this method; getValue is only applied inside the
      // reflected call that receives this function.
      Object[] args3 = ArgPacker.pack((Function<ValueHolder<Object>, Object>) ValueHolder::getValue);
      Method method3 = ArgPacker.resolveMethod(3976164486888130746L, key);
      Object mapped;
      try {
        mapped = method3.invoke(wrapped, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The last reflected call's result is returned directly as the fetched value.
      Object[] args4 = ArgPacker.pack(null);
      Method method4 = ArgPacker.resolveMethod(3921468759637011188L, key);
      try {
        return method4.invoke(mapped, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Subscribes to flagSource2, with key XOR a fixed mask, a consumer that applies function to each
   * value and publishes the result under flagSource. The subscription returned by that reflected
   * call is handed back unchanged.
   */
  @Override
  public Mx subscribeMapped(q flagSource, q flagSource2, Function function, long key) {
    try {
      Object[] args = ArgPacker.pack(flagSource2, key ^ 0x1b94129ab4b9L, (Consumer<Object>) value -> {
        try {
          long innerKey = 37431029341321L;
          long publishKey = innerKey ^ 0x500cfb756f91L;
          Object[] args2 = ArgPacker.pack(value);
          Method method = ArgPacker.resolveMethod(2106196901344816428L, innerKey);
          Object mapped;
          try {
            mapped = method.invoke(function, args2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Arguments follow publish's order: target key, mapped value, then the publish key
          // derived from this lambda's constant, which is independent of the caller's key.
          Object[] args3 = ArgPacker.pack(flagSource, mapped, publishKey);
          Method method2 = ArgPacker.resolveMethod(2213874053420965591L, innerKey);
          try {
            method2.invoke(this, args3);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      });
      Method method = ArgPacker.resolveMethod(1053457517143458849L, key);
      try {
        return (Mx) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Recomputes flagSource from flagSource2 and flagSource3. A value on either input looks up the
   * other input, calls biFunction with flagSource2's value first, and publishes the result under
   * flagSource. Both inputs are subscribed with one derived key, and the returned lambda runs one
   * reflected method on each of the two subscriptions.
   */
  @Override
  public Mx combine(q flagSource, q flagSource2, q flagSource3, long key, BiFunction biFunction) {
    try {
      long subscribeKey = key ^ 0x236a85c600c9L;
      // Runs on flagSource2 values, so biFunction receives (value, flagSource3 lookup).
      Consumer consumer = value -> {
        try {
          long innerKey = 23348003691415L;
          // fetchKey and publishKey come from XORing this lambda's own constant with fixed masks,
          // so neither depends on the key given to combine.
          long fetchKey = innerKey ^ 0x12d14f296eeeL;
          long publishKey = innerKey ^ 0x673bcd37288fL;
          Object[] args = ArgPacker.pack(flagSource3, fetchKey);
          Method method = ArgPacker.resolveMethod(6474418607171504284L, innerKey);
          Object other;
          try {
            other = method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args2 = ArgPacker.pack(value, other);
          Method method2 = ArgPacker.resolveMethod(6378283840444972637L, innerKey);
          Object combined;
          try {
            combined = method2.invoke(biFunction, args2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args3 = ArgPacker.pack(flagSource, combined, publishKey);
          Method method3 = ArgPacker.resolveMethod(6460261451383577033L, innerKey);
          try {
            method3.invoke(this, args3);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      };
      // Runs on flagSource3 values. The arguments are swapped to (flagSource2 lookup, value) so
      // biFunction sees the same order as above.
      Consumer consumer2 = value -> {
        try {
          long innerKey = 20114969595655L;
          long fetchKey = innerKey ^ 0x15a60fc03a7eL;
          long publishKey = innerKey ^ 0x604c8dde7c1fL;
          Object[] args = ArgPacker.pack(flagSource2, fetchKey);
          Method method = ArgPacker.resolveMethod(957514222966299660L, innerKey);
          Object other;
          try {
            other = method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args2 = ArgPacker.pack(other, value);
          Method method2 = ArgPacker.resolveMethod(870373596659149517L, innerKey);
          Object combined;
          try {
            combined = method2.invoke(biFunction, args2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args3 = ArgPacker.pack(flagSource, combined, publishKey);
          Method method3 = ArgPacker.resolveMethod(952356258461470041L, innerKey);
          try {
            method3.invoke(this, args3);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      };
      // flagSource2 is registered before flagSource3, and both go through one reflected method id.
      Object[] args = ArgPacker.pack(flagSource2, subscribeKey, consumer);
      Method method = ArgPacker.resolveMethod(-4976870142616948655L, key);
      Mx first;
      try {
        first = (Mx) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Mx subscription = first;
      Object[] args2 = ArgPacker.pack(flagSource3, subscribeKey, consumer2);
      Method method2 = ArgPacker.resolveMethod(-4976870142616948655L, key);
      Mx subscription2;
      try {
        subscription2 = (Mx) method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same two-step disposal as subscribePair: the flagSource2 side first, then flagSource3. A
      // throw from the first call stops the second.
      return () -> {
        try {
          long disposeKey = 24616394937354L;
          Object[] args3 = ArgPacker.pack();
          Method method3 = ArgPacker.resolveMethod(-2947079290961848515L, disposeKey);
          try {
            method3.invoke(subscription, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args4 = ArgPacker.pack();
          Method method4 = ArgPacker.resolveMethod(-2947079290961848515L, disposeKey);
          try {
            method4.invoke(subscription2, args4);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable th) {
          throw rethrow(th);
        }
      };
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Never returns normally. It builds a format string and arguments from decode, formats them with
   * String.format and throws. When q.mode() is 0, index 1 ends in an IllegalStateException and any
   * other index in an IllegalArgumentException.
   */
  private static void reportNull(int index) {
    long key = 28133681261662L;
    int flag = q.mode();
    String format;
    // Each decode call passes the low 32 bits of the fixed long key. ids that differ in their low
    // 16 bits map to different slots, because XOR with the same key and mask is one-to-one.
    switch (index) {
      case 1:
        format = decode(1645452780 - 6937, -1645452780 - 5636, (int) key);
        break;
      default:
        format = decode(1645452780 - 6938, 1645452780 - 5282, (int) key);
        break;
    }
    // With q.mode() 0, the argument array has 2 slots for index 1 and 3 for any other index,
    // matching the slots filled below; otherwise index itself is the size.
    int size;
    if (flag != 0) {
      size = index;
    } else {
      switch (index) {
        case 1:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] objArr = new Object[size];
    if (flag == 0) {
      switch (index) {
        case 1:
          objArr[0] = decode(1645452780 - 6939, 1645452780 + 13136, (int) key);
          break;
        default:
          objArr[0] = decode(1645452780 - 6940, 1645452780 + 513, (int) key);
          break;
      }
    }
    // Slot 1 is always written. For a non-zero q.mode(), the default branch overwrites it with the
    // entry that index 1 uses.
    switch (index) {
      case 1:
        objArr[1] = decode(1645452780 - 6933, 1645452780 - 5956, (int) key);
        break;
      default:
        objArr[1] = decode(1645452780 - 6934, 1645452780 + 3146, (int) key);
        if (flag != 0) {
          objArr[1] = decode(1645452780 - 6933, 1645452780 - 5956, (int) key);
        }
        break;
    }
    // Only the three-slot case fills slot 2, so index 1 formats with two arguments.
    switch (index) {
      case 1:
        break;
      default:
        objArr[2] = decode(1645452780 - 6936, (-1645452780) - 23501, (int) key);
        break;
    }
    String message = String.format(format, objArr);
    RuntimeException error;
    switch (index) {
      case 1:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  /**
   * Stores the given array reference itself as the shared static state; the static initializer and
   * all instances see this same reference.
   */
  public static void set(int[] iArr) {
    flags = iArr;
  }

  /**
   * Returns that same reference, so a caller that mutates it changes the shared state.
   */
  public static int[] get() {
    return flags;
  }

  /**
   * Returns its argument unchanged, so callers that write throw wrapArgumentError(e) rethrow the
   * exception with its original type and stack trace.
   */
  private static IllegalArgumentException wrapArgumentError(IllegalArgumentException e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int id, int salt, int key) {
    // The slot index is the low 16 bits of id ^ key ^ 0x6e8c. Callers must choose ids that land
    // inside the 7-slot arrays.
    int index = (id ^ key ^ 0x6e8c) & 0xffff;
    // Once a slot is filled, later calls return the cached interned string without reading encoded
    // again.
    if (decoded[index] == null) {
      char[] charArray = encoded[index].toCharArray();
      int seed;
      // The first char's low byte picks a seed from a fixed 256-way table, and 255 falls through
      // to the default case.
      switch (charArray[0] & 0xff) {
        case 0: seed = 112; break;
        case 1: seed = 252; break;
        case 2: seed = 196; break;
        case 3: seed = 115; break;
        case 4: seed = 12; break;
        case 5: seed = 27; break;
        case 6: seed = 241; break;
        case 7: seed = 7; break;
        case 8: seed = 228; break;
        case 9: seed = 175; break;
        case 10: seed = 205; break;
        case 11: seed = 222; break;
        case 12: seed = 75; break;
        case 13: seed = 147; break;
        case 14: seed = 224; break;
        case 15: seed = 50; break;
        case 16: seed = 104; break;
        case 17: seed = 194; break;
        case 18: seed = 244; break;
        case 19: seed = 48; break;
        case 20: seed = 155; break;
        case 21: seed = 126; break;
        case 22: seed = 93; break;
        case 23: seed = 29; break;
        case 24: seed = 73; break;
        case 25: seed = 250; break;
        case 26: seed = 138; break;
        case 27: seed = 37; break;
        case 28: seed = 74; break;
        case 29: seed = 245; break;
        case 30: seed = 25; break;
        case 31: seed = 30; break;
        case 32: seed = 109; break;
        case 33: seed = 195; break;
        case 34: seed = 118; break;
        case 35: seed = 100; break;
        case 36: seed = 19; break;
        case 37: seed = 153; break;
        case 38: seed = 219; break;
        case 39: seed = 13; break;
        case 40: seed = 99; break;
        case 41: seed = 162; break;
        case 42: seed = 96; break;
        case 43: seed = 238; break;
        case 44: seed = 220; break;
        case 45: seed = 101; break;
        case 46: seed = 44; break;
        case 47: seed = 190; break;
        case 48: seed = 2; break;
        case 49: seed = 62; break;
        case 50: seed = 209; break;
        case 51: seed = 148; break;
        case 52: seed = 10; break;
        case 53: seed = 18; break;
        case 54: seed = 215; break;
        case 55: seed = 72; break;
        case 56: seed = 110; break;
        case 57: seed = 32; break;
        case 58: seed = 117; break;
        case 59: seed = 24; break;
        case 60: seed = 65; break;
        case 61: seed = 127; break;
        case 62: seed = 113; break;
        case 63: seed = 203; break;
        case 64: seed = 33; break;
        case 65: seed = 40; break;
        case 66: seed = 186; break;
        case 67: seed = 135; break;
        case 68: seed = 152; break;
        case 69: seed = 236; break;
        case 70: seed = 88; break;
        case 71: seed = 70; break;
        case 72: seed = 197; break;
        case 73: seed = 142; break;
        case 74: seed = 139; break;
        case 75: seed = 11; break;
        case 76: seed = 6; break;
        case 77: seed = 76; break;
        case 78: seed = 71; break;
        case 79: seed = 0; break;
        case 80: seed = 136; break;
        case 81: seed = 225; break;
        case 82: seed = 158; break;
        case 83: seed = 120; break;
        case 84: seed = 78; break;
        case 85: seed = 151; break;
        case 86: seed = 248; break;
        case 87: seed = 213; break;
        case 88: seed = 173; break;
        case 89: seed = 157; break;
        case 90: seed = 254; break;
        case 91: seed = 3; break;
        case 92: seed = 178; break;
        case 93: seed = 149; break;
        case 94: seed = 237; break;
        case 95: seed = 103; break;
        case 96: seed = 132; break;
        case 97: seed = 146; break;
        case 98: seed = 122; break;
        case 99: seed = 98; break;
        case 100: seed = 51; break;
        case 101: seed = 174; break;
        case 102: seed = 191; break;
        case 103: seed = 154; break;
        case 104: seed = 230; break;
        case 105: seed = 28; break;
        case 106: seed = 208; break;
        case 107: seed = 77; break;
        case 108: seed = 82; break;
        case 109: seed = 119; break;
        case 110: seed = 168; break;
        case 111: seed = 249; break;
        case 112: seed = 130; break;
        case 113: seed = 231; break;
        case 114: seed = 221; break;
        case 115: seed = 31; break;
        case 116: seed = 192; break;
        case 117: seed = 57; break;
        case 118: seed = 9; break;
        case 119: seed = 8; break;
        case 120: seed = 166; break;
        case 121: seed = 114; break;
        case 122: seed = 52; break;
        case 123: seed = 26; break;
        case 124: seed = 179; break;
        case 125: seed = 164; break;
        case 126: seed = 181; break;
        case 127: seed = 218; break;
        case 128: seed = 123; break;
        case 129: seed = 202; break;
        case 130: seed = 253; break;
        case 131: seed = 189; break;
        case 132: seed = 55; break;
        case 133: seed = 92; break;
        case 134: seed = 56; break;
        case 135: seed = 59; break;
        case 136: seed = 16; break;
        case 137: seed = 239; break;
        case 138: seed = 199; break;
        case 139: seed = 4; break;
        case 140: seed = 170; break;
        case 141: seed = 124; break;
        case 142: seed = 234; break;
        case 143: seed = 35; break;
        case 144: seed = 180; break;
        case 145: seed = 128; break;
        case 146: seed = 61; break;
        case 147: seed = 43; break;
        case 148: seed = 137; break;
        case 149: seed = 15; break;
        case 150: seed = 91; break;
        case 151: seed = 63; break;
        case 152: seed = 107; break;
        case 153: seed = 125; break;
        case 154: seed = 102; break;
        case 155: seed = 211; break;
        case 156: seed = 95; break;
        case 157: seed = 42; break;
        case 158: seed = 47; break;
        case 159: seed = 207; break;
        case 160: seed = 5; break;
        case 161: seed = 143; break;
        case 162: seed = 160; break;
        case 163: seed = 60; break;
        case 164: seed = 34; break;
        case 165: seed = 184; break;
        case 166: seed = 223; break;
        case 167: seed = 129; break;
        case 168: seed = 85; break;
        case 169: seed = 97; break;
        case 170: seed = 233; break;
        case 171: seed = 1; break;
        case 172: seed = 177; break;
        case 173: seed = 68; break;
        case 174: seed = 240; break;
        case 175: seed = 243; break;
        case 176: seed = 46; break;
        case 177: seed = 182; break;
        case 178: seed = 105; break;
        case 179: seed = 206; break;
        case 180: seed = 106; break;
        case 181: seed = 80; break;
        case 182: seed = 66; break;
        case 183: seed = 86; break;
        case 184: seed = 111; break;
        case 185: seed = 187; break;
        case 186: seed = 204; break;
        case 187: seed = 79; break;
        case 188: seed = 134; break;
        case 189: seed = 131; break;
        case 190: seed = 89; break;
        case 191: seed = 22; break;
        case 192: seed = 133; break;
        case 193: seed = 17; break;
        case 194: seed = 20; break;
        case 195: seed = 159; break;
        case 196: seed = 169; break;
        case 197: seed = 161; break;
        case 198: seed = 242; break;
        case 199: seed = 212; break;
        case 200: seed = 69; break;
        case 201: seed = 121; break;
        case 202: seed = 38; break;
        case 203: seed = 156; break;
        case 204: seed = 198; break;
        case 205: seed = 229; break;
        case 206: seed = 87; break;
        case 207: seed = 83; break;
        case 208: seed = 90; break;
        case 209: seed = 185; break;
        case 210: seed = 23; break;
        case 211: seed = 235; break;
        case 212: seed = 67; break;
        case 213: seed = 172; break;
        case 214: seed = 41; break;
        case 215: seed = 54; break;
        case 216: seed = 183; break;
        case 217: seed = 140; break;
        case 218: seed = 36; break;
        case 219: seed = 58; break;
        case 220: seed = 232; break;
        case 221: seed = 81; break;
        case 222: seed = 84; break;
        case 223: seed = 246; break;
        case 224: seed = 14; break;
        case 225: seed = 94; break;
        case 226: seed = 171; break;
        case 227: seed = 210; break;
        case 228: seed = 217; break;
        case 229: seed = 21; break;
        case 230: seed = 108; break;
        case 231: seed = 53; break;
        case 232: seed = 163; break;
        case 233: seed = 141; break;
        case 234: seed = 165; break;
        case 235: seed = 255; break;
        case 236: seed = 200; break;
        case 237: seed = 176; break;
        case 238: seed = 201; break;
        case 239: seed = 227; break;
        case 240: seed = 193; break;
        case 241: seed = 247; break;
        case 242: seed = 145; break;
        case 243: seed = 39; break;
        case 244: seed = 64; break;
        case 245: seed = 188; break;
        case 246: seed = 214; break;
        case 247: seed = 45; break;
        case 248: seed = 216; break;
        case 249: seed = 251; break;
        case 250: seed = 167; break;
        case 251: seed = 144; break;
        case 252: seed = 226; break;
        case 253: seed = 150; break;
        case 254: seed = 116; break;
        default: seed = 49; break;
      }
      // Two running keys come from salt ^ key: the low byte minus seed for even positions and the
      // next byte minus seed for odd ones, each wrapped into 0..255. For example, with low 16 bits
      // 0x12F0 and seed 112, evenKey = 240 - 112 = 128 and oddKey = 18 - 112 + 256 = 162.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each char is XORed with its parity's key; that key is then rotated right by 3 bits within
      // a byte and XORed with the char just produced. For example, key 128 (0x80) rotates to 16
      // before that XOR. Since the update uses the output char, each position depends on all
      // earlier ones of the same parity.
      for (int i = 0; i < charArray.length; i++) {
        char current = charArray[i];
        if (i % 2 == 0) {
          charArray[i] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xff;
        } else {
          charArray[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xff;
        }
      }
      // Interning makes equal decoded texts share one String instance.
      decoded[index] = new String(charArray).intern();
    }
    return decoded[index];
  }

  /**
   * Casts to the inferred unchecked T and throws, so any Throwable, checked or not, escapes
   * unwrapped. The RuntimeException return type only lets callers write throw rethrow(th); the
   * method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
