/*
 * Answers requests about a session or an element by chaining reflective calls: most steps look up
 * a Method, and in two places a field, through ArgPacker from a numeric id and the caller's long
 * key, invoke it, and feed the result into the next step. Most public methods first derive
 * per-step keys by XORing the incoming key with constants, sometimes splitting them into char,
 * short and int parts, and branch on the key's sign and on a boolean read from Ma. Null arguments
 * go to a static method resolved by id, together with a point number, and failWith builds and
 * throws an exception for such a point. Message text comes from decryptString, which decodes
 * entries of a string table built once in the static initializer and caches each result.
 */
package com.intellij.ide.f.j;

import com.intellij.M.j.M;
import com.intellij.ide.f.M.Mo;
import com.intellij.ide.f.M.fL;
import com.intellij.ide.f.M.fo;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one collaborator, set at construction, and no other instance state; the two static arrays
 * are shared by every instance.
 */
public class z implements m {
  /**
   * Assigned only in the constructor after its null check and final afterwards; the shown methods
   * read instance state only through fields that ArgPacker resolves by id.
   */
  @NotNull
  private final b delegate;
  /**
   * Encoded table with 33 slots, filled by the static initializer; decryptString reads an entry
   * only while its decoded form is still missing from the cache.
   */
  private static final String[] strings;
  /**
   * Cache parallel to strings and of the same length; each slot starts null and holds the interned
   * decoded text once decryptString has handled that index.
   */
  private static final String[] decodedStrings;

  /**
   * A null collaborator goes to failWith with point 0, which ends by throwing, so the assignment
   * below is reached only with a non-null value.
   */
  public z(@NotNull long key, @NotNull b clientContext) {
    if (clientContext == null) {
      failWith(0);
    }

    this.delegate = clientContext;
  }

  /**
   * For a positive key, checks the session, reads a field resolved through ArgPacker from this
   * instance, invokes a resolved method on that field's value with the session, and reports a null
   * result with point 2 before returning it.
   */
  @Override
  @NlsSafe
  @NotNull
  public String M(@NotNull com.intellij.ide.f.t session, long key) {
    try {
      Object value = session;
      if (key > 0L) {
        if (value == null) {
          // A null session is passed to a static method resolved by id, with point 1 as its single
          // argument; if that call returns normally, execution goes on to the field lookup.
          Object[] args = ArgPacker.pack(1);
          Method method = ArgPacker.resolveMethod(-2022722873655701072L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so that callers see the exception the invoked method
            // itself threw; the outer catch then passes it on unchanged.
            throw e.getTargetException();
          }
        }

        // Field.get reads the value held by this instance; the method resolved below is then
        // invoked on that object with the session as its only argument.
        Object target = ArgPacker.resolveField(-2023413240329195755L, key).get(this);
        Object[] args = ArgPacker.pack(session);
        Method method = ArgPacker.resolveMethod(-2137714468244649902L, key);
        try {
          value = method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String result = (String) value;
      // A null result from the delegated call goes to the same static method, now with point 2;
      // failWith's switches group point 2 with 9 and build an IllegalStateException for them.
      if (key > 0L && result == null) {
        Object[] args = ArgPacker.pack(2);
        Method method = ArgPacker.resolveMethod(-2022722873655701072L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      // Any Throwable, checked or unchecked, leaves the method as is; the cast in sneakyThrow lets
      // it escape without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Forwards the session and a derived key, split into char, short and int parts, to a method on a
   * field resolved from this instance, and returns whatever String comes back, null included.
   */
  @Override
  @Nullable
  public String f(@NotNull com.intellij.ide.f.t session, long key) {
    try {
      // Example of the split below: a derived key 0x0001_0002_00000003 gives char 1 from the top
      // 16 bits, short 2 from bits 32 to 47 and int 3 from the low 32 bits.
      long nameKey = key ^ 0x2419dd23c92eL;
      int nameChar = (int) (nameKey >>> 48);
      int nameShort = (int) (nameKey << 16 >>> 48);
      int nameInt = (int) (nameKey << 32 >>> 32);
      // Unlike M above, this null check runs for every key sign and uses point 3.
      if (session == null) {
        Object[] args = ArgPacker.pack(3);
        Method method = ArgPacker.resolveMethod(4024953012602865030L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The field value is the receiver of the call, and the session travels as the first of four
      // packed arguments.
      Object target = ArgPacker.resolveField(4025441069121403683L, key).get(this);
      Object[] args = ArgPacker.pack(session, (char) nameChar, (short) nameShort, nameInt);
      Method method = ArgPacker.resolveMethod(4025476849930723833L, key);
      try {
        return (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs up to three yes-or-no checks on the element and turns the outcome into one of two
   * messages, or null when the last check that ran fails.
   */
  @Override
  @Nullable
  public String S(@NotNull M element, long key) {
    try {
      // Four separate keys are derived from the incoming one by XOR with fixed constants; the
      // filter key is also split into char, short and int parts for a call whose argument shape
      // matches matchesFilter.
      long showKey = key ^ 0x5a31787be23dL;
      long filterKey = key ^ 0x381f3cdf7299L;
      int filterChar = (int) (filterKey >>> 48);
      int filterShort = (int) (filterKey << 16 >>> 48);
      int filterInt = (int) (filterKey << 32 >>> 32);
      long messageKey = key ^ 0x54ad0bf0d0a7L;
      long availableKey = key ^ 0x3faa352d3da7L;
      // Read once, so every branch below sees the same value for the whole call.
      boolean flag = Ma.M();
      if (element == null) {
        Object[] args = ArgPacker.pack(4);
        Method method = ArgPacker.resolveMethod(6544805171118827662L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Leaving this block by break found jumps to the second message; running off its end returns
      // either the first message or null.
      found: {
        boolean matches;
        // The argument shape, a long followed by the element, matches canShow, and the method is
        // invoked on this instance.
        Object[] args = ArgPacker.pack(showKey, element);
        Method method = ArgPacker.resolveMethod(6544336201506863807L, key);
        try {
          matches = (Boolean) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        boolean checkAvailable;
        // Trace with a positive key and the flag set: a true first check breaks to the second
        // message at once; otherwise the filter check decides matches, and checkAvailable becomes
        // true.
        if (key >= 0L) {
          if (flag) {
            if (matches) {
              break found;
            }

            // The element comes first, then the three filter parts, and the result replaces the
            // first check's answer.
            args = ArgPacker.pack(element, (char) filterChar, (short) filterShort, filterInt);
            method = ArgPacker.resolveMethod(6544508848889948109L, key);
            try {
              matches = (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          checkAvailable = key > 0L;
        } else {
          checkAvailable = true;
        }

        // With the flag set and matches already true, from the first check for a negative key or
        // the filter check for a positive one, control breaks to the second message; otherwise the
        // availability check decides. With the flag clear this step is skipped and the first check
        // alone decides.
        if (checkAvailable && flag) {
          if (matches) {
            break found;
          }

          // The argument shape, the element followed by a long, matches isAvailable.
          args = ArgPacker.pack(element, availableKey);
          method = ArgPacker.resolveMethod(6544500027040786478L, key);
          try {
            matches = (Boolean) method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // Both message paths pass messageKey, a decoded format string and an empty argument array
        // to the same static method resolved by id; only the table entry differs.
        if (matches) {
          args = ArgPacker.pack(messageKey,
              decryptString(40238490 - (char) -31921, 40238490 - (char) -30832, (int) key), new Object[0]);
          method = ArgPacker.resolveMethod(6358269762691846853L, key);
          try {
            return (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Reached when the last check that ran returned false, so there is no message.
        return null;
      }

      // Reached only through break found, which needs the flag set and a true result from the
      // first check or, for a positive key, from the filter check.
      Object[] args = ArgPacker.pack(messageKey,
          decryptString(40238490 - (char) -31920, -40238490 - -(char) -32139, (int) key), new Object[0]);
      Method method = ArgPacker.resolveMethod(6358269762691846853L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Invokes a method resolved by id on the element itself with a derived key and returns its
   * Boolean; a null result fails with NullPointerException when unboxed to the boolean return
   * type.
   */
  protected boolean canShow(@NotNull long key, @NotNull M element) {
    try {
      long showKey = key ^ 0x288818252e7dL;
      boolean flag = Ma.M();
      // The null check runs only when Ma.M() is true and reports point 5.
      if (flag && element == null) {
        Object[] args = ArgPacker.pack(5);
        Method method = ArgPacker.resolveMethod(-5121002267413673293L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] args = ArgPacker.pack(showKey);
      Method method = ArgPacker.resolveMethod(-5082548261461712972L, key);
      try {
        return (Boolean) method.invoke(element, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Receives its key in three parts, rebuilds the long, then passes a further derived key, split
   * into three parts again, to a method on the element.
   */
  protected boolean matchesFilter(@NotNull M element, char keyChar, short keyShort, int keyInt) {
    try {
      // the call key arrives split into char, short and int parts
      long key = (long) keyChar << 48 | (long) keyShort << 48 >>> 16 | (long) keyInt << 32 >>> 32;
      // The rebuild above cannot spill signs: keyShort -1 widens to all ones, << 48 and then >>>
      // 16 leave 0xFFFF in bits 32 to 47 only, and << 32 >>> 32 keeps just the low 32 bits of
      // keyInt.
      long filterKey = key ^ 0x6b3af7625ba6L;
      int filterChar = (int) (filterKey >>> 48);
      int filterShort = (int) (filterKey << 16 >>> 48);
      int filterInt = (int) (filterKey << 32 >>> 32);
      // Reads Ma.f() instead of Ma.M(), and checks for null only when that value is false,
      // reporting point 6.
      boolean flag = Ma.f();
      if (!flag && element == null) {
        Object[] args = ArgPacker.pack(6);
        Method method = ArgPacker.resolveMethod(2903389919167781399L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] args = ArgPacker.pack((char) filterChar, (short) filterShort, filterInt);
      Method method = ArgPacker.resolveMethod(3013788725192668522L, key);
      try {
        return (Boolean) method.invoke(element, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns true when the element is an fL whose property, looked up with a fresh a instance,
   * equals Boolean.TRUE; null or any other value gives false.
   */
  protected boolean isAvailable(@NotNull M element, long key) {
    try {
      long holderKey = key ^ 0x9f945c521edL;
      long propertyKey = key ^ 0x7819b0f9e300L;
      boolean flag = Ma.M();
      if (flag && element == null) {
        Object[] args = ArgPacker.pack(7);
        Method method = ArgPacker.resolveMethod(7454845012631639337L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // With the flag clear the cast is made without the instanceof test; with it set, an element
      // that is not an fL falls through to false.
      if (!flag || element instanceof fL) {
        fL holder = (fL) element;
        Boolean expected = Boolean.TRUE;
        // The holder's method yields a properties object, which is the receiver of the next call.
        Object[] args = ArgPacker.pack(holderKey);
        Method method = ArgPacker.resolveMethod(7314994305172929491L, key);
        Object properties;
        try {
          properties = method.invoke(holder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // A new a object is created on each call and passed with propertyKey to a method on the
        // properties object.
        args = ArgPacker.pack(propertyKey, new com.intellij.ide.f.M.a());
        method = ArgPacker.resolveMethod(7315216739069849300L, key);
        Object value;
        try {
          value = method.invoke(properties, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Calling equals on Boolean.TRUE rather than on the value keeps a null value from
        // throwing; null just compares unequal.
        boolean equals = expected.equals(value);
        // Flag clear: the comparison is returned as is. Flag set: true returns true, and false
        // falls to the final return false, which gives the same answer.
        if (!flag) {
          return equals;
        }
        if (equals) {
          return true;
        }
      }

      return false;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a formatted message from one text value: for an fL element the text joins two property
   * values, otherwise a method on the element supplies it. The result then goes through a static
   * formatter, and a clear flag or a null formatted result is passed to the static method used by
   * the null check before the method returns.
   */
  @Override
  @NlsSafe
  @NotNull
  public String j(@NotNull char keyChar, @NotNull M element, short keyShort, int keyInt) {
    try {
      // Rebuilt the same way as in matchesFilter; four keys are then derived from it.
      long key = (long) keyChar << 48 | (long) keyShort << 48 >>> 16 | (long) keyInt << 32 >>> 32;
      long holderKey = key ^ 0x1ac13d7b6fa0L;
      long propertyKey = key ^ 0x6b21c847ad4dL;
      long textKey = key ^ 0x177ef199c3b2L;
      int textChar = (int) (textKey >>> 48);
      int textShort = (int) (textKey << 16 >>> 48);
      int textInt = (int) (textKey << 32 >>> 32);
      long messageKey = key ^ 0x783f4663a34dL;
      // Kept as an int so that it can also serve as a char argument and as a message id below.
      int flag = Ma.M() ? 1 : 0;
      if (flag != 0 && element == null) {
        Object[] args = ArgPacker.pack(8);
        Method method = ArgPacker.resolveMethod(2970683824062471012L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String text;
      int messageId;
      // Labels: break invoke skips the reflective text lookup, and break resolved would also skip
      // the messageId assignment at the end of this block.
      resolved: {
        invoke: {
          int keyPart = flag;
          // With a negative keyShort the property path is skipped and keyPart is not replaced by
          // textChar.
          if (keyShort >= 0) {
            if (flag != 0 && element instanceof fL) {
              fL holder = (fL) element;
              Object[] args = ArgPacker.pack(holderKey);
              Method method = ArgPacker.resolveMethod(3155061432579011998L, key);
              com.intellij.ide.f.M.MP properties;
              try {
                properties = (com.intellij.ide.f.M.MP) method.invoke(holder, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // The same resolved method is called twice on the properties object with the same
              // propertyKey, once with a new com.intellij.ide.f.M.M and once with a new Mj.
              args = ArgPacker.pack(propertyKey, new com.intellij.ide.f.M.M());
              method = ArgPacker.resolveMethod(3155279400258347161L, key);
              Object firstValue;
              try {
                firstValue = method.invoke(properties, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // String.valueOf turns a null value into the four-letter text null, so the emptiness
              // test below treats it as non-empty.
              String firstText = String.valueOf(firstValue);

              args = ArgPacker.pack(propertyKey, new com.intellij.ide.f.M.Mj());
              method = ArgPacker.resolveMethod(3155279400258347161L, key);
              Object secondValue;
              try {
                secondValue = method.invoke(properties, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              String secondText = String.valueOf(secondValue);

              // Example with made-up values: a first value A and a second value B give B, then a
              // decoded table entry, then A; an empty first value gives just B.
              String suffix = firstText;
              if (flag != 0) {
                if (StringUtil.isEmpty(suffix)) {
                  suffix = "";
                } else {
                  suffix = decryptString(1341501450 + 22936, -1341501450 + -(char) -17543, (int) key) + firstText;
                }
              }

              text = secondText + suffix;
              // This value is overwritten below once the invoke block ends, because break invoke
              // lands just before that assignment.
              messageId = flag;
              if (keyChar < '\0') {
                break resolved;
              }
              // On the property path the flag is set, so this break is taken and the element's own
              // text method is not called.
              if (messageId != 0) {
                break invoke;
              }
            }
            // Reached when the property path was not taken; textChar then becomes the char part of
            // the call below.
            keyPart = (char) textChar;
          }

          Object[] args = ArgPacker.pack((char) keyPart, (short) textShort, textInt);
          Method method = ArgPacker.resolveMethod(3111097197012882645L, key);
          try {
            // The three parts go to a method on the element, and its String becomes the text.
            text = (String) method.invoke(element, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Both ways out of the invoke block land here, so the message is looked up with this id.
        messageId = 1341501450 + 22937;
      }

      // The table slot comes from this id, the key's low 32 bits and a fixed mask, as computed in
      // decryptString.
      String message = decryptString(messageId, 1341501450 + (char) -29453, (int) key);
      if (keyChar < '\0') {
        return message;
      }

      // failure stays 1 when the flag is clear, so that path reports point 1 and then returns the
      // unformatted message; with the flag set it becomes 9 only if formatting returns null.
      int failure = 1;
      if (flag != 0) {
        // The text becomes the single format argument next to the decoded message.
        Object[] args = ArgPacker.pack(messageKey, message, new Object[]{text});
        Method method = ArgPacker.resolveMethod(3159046693900099887L, key);
        try {
          message = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (message != null) {
          return message;
        }
        failure = 9;
      }

      // If the reporting call returns normally, the method still returns the message, which is
      // null on the point 9 path.
      Object[] args = ArgPacker.pack(failure);
      Method method = ArgPacker.resolveMethod(2970683824062471012L, key);
      try {
        method.invoke(null, args);
        return message;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Picks one of two messages from a Boolean obtained by invoking a method on a Date, with the
   * modification date as argument; on the clear-flag path it returns null when a needed date is
   * missing.
   */
  @Override
  @NlsSafe
  @Nullable
  public String s(@NotNull long key, @NotNull M element) {
    try {
      long creationKey = key ^ 0x1c83aa9d3c99L;
      long modificationKey = key ^ 0x4464bfacd799L;
      long messageKey = key ^ 0x59ed978d5e57L;
      boolean flag = Ma.f();
      if (element == null) {
        Object[] args = ArgPacker.pack(10);
        Method method = ArgPacker.resolveMethod(-3160439658705262978L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The argument shape, a long followed by the element, matches getCreationDate, and the
      // method is invoked on this instance.
      Object[] args = ArgPacker.pack(creationKey, element);
      Method method = ArgPacker.resolveMethod(-3160528115201554936L, key);
      Date creation;
      try {
        creation = (Date) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The argument shape, the element followed by a long, matches getModificationDate; both
      // dates are fetched before any null test.
      args = ArgPacker.pack(element, modificationKey);
      method = ArgPacker.resolveMethod(-3160844919101160248L, key);
      Date modification;
      try {
        modification = (Date) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object value = creation;
      // Trace with the flag clear and a positive key: a null creation date returns null, then a
      // null modification date returns null, and with both present the receiver becomes the
      // current time from new Date(). With a non-positive key only the creation date is tested.
      if (key > 0L && !flag) {
        if (value == null) {
          return null;
        }
        value = modification;
      }

      // With the flag set both tests are skipped and the creation date itself is the receiver.
      if (!flag) {
        if (value == null) {
          return null;
        }
        value = new Date();
      }

      // The modification date is the single argument, and the result is unboxed as a boolean to
      // choose the message.
      args = ArgPacker.pack(modification);
      method = ArgPacker.resolveMethod(-3055484686116055074L, key);
      try {
        value = method.invoke(value, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean dateCheck = (Boolean) value;
      // The two messages differ only in their table entry; both are formatted with no arguments
      // through the same resolved static method.
      if (dateCheck) {
        args = ArgPacker.pack(messageKey,
            decryptString(-1642569240 - -(char) -27946, 1642569240 - 11639, (int) key),
            new Object[]{});
        method = ArgPacker.resolveMethod(-2968696883668100043L, key);
        try {
          return (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      args = ArgPacker.pack(messageKey,
          decryptString(-1642569240 - -(char) -27945, 1642569240 - (char) -25533, (int) key),
          new Object[]{});
      method = ArgPacker.resolveMethod(-2968696883668100043L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the Date that a method resolved by id gives when invoked on the element with a derived
   * key; the cast lets null through as a missing date.
   */
  @Nullable
  protected Date getCreationDate(@NotNull long key, @NotNull M element) {
    try {
      long dateKey = key ^ 0x73474532dac1L;
      boolean flag = Ma.M();
      // The null check depends on Ma.M() and reports point 11.
      if (flag && element == null) {
        Object[] args = ArgPacker.pack(11);
        Method method = ArgPacker.resolveMethod(-1676816377084781849L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] args = ArgPacker.pack(dateKey);
      Method method = ArgPacker.resolveMethod(-1640233022359776601L, key);
      try {
        return (Date) method.invoke(element, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a Date from the properties of an fL element, using the element's name to build the
   * lookup entry; with the flag clear, any other element yields null.
   */
  @Nullable
  protected Date getModificationDate(@NotNull M element, long key) {
    try {
      long holderKey = key ^ 0x7f7753394523L;
      long nameKey = key ^ 0x775ed55dfa36L;
      long entryKey = key ^ 0x245f12100649L;
      long propertyKey = key ^ 0xe97a60587ceL;
      boolean flag = Ma.f();
      // Unlike getCreationDate, this null check does not depend on the flag, and it reports point
      // 12.
      if (element == null) {
        Object[] args = ArgPacker.pack(12);
        Method method = ArgPacker.resolveMethod(268694823563440615L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Date date = null;
      // With the flag set the instanceof test is skipped and the cast below is applied to any
      // element.
      if (!flag && !(element instanceof fL)) {
        return date;
      }

      fL holder = (fL) element;
      Object[] args = ArgPacker.pack(holderKey);
      Method method = ArgPacker.resolveMethod(92994625235197725L, key);
      com.intellij.ide.f.M.MP properties;
      try {
        properties = (com.intellij.ide.f.M.MP) method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The name is read from the same holder and, together with entryKey, goes into the fo passed
      // to the property lookup.
      args = ArgPacker.pack(nameKey);
      method = ArgPacker.resolveMethod(94367036046271761L, key);
      String name;
      try {
        name = (String) method.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ArgPacker.pack(propertyKey, new fo(entryKey, name));
      method = ArgPacker.resolveMethod(93071820068194842L, key);
      Object value;
      try {
        value = method.invoke(properties, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A non-Date value fails this cast with ClassCastException; null passes through as a missing
      // date.
      date = (Date) value;
      return date;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Splits a derived key into char, short and int parts and returns what a method resolved by id
   * gives when invoked on the element with them; the null check runs only when Ma.M() is true and
   * reports point 13.
   */
  @Override
  @NlsSafe
  @Nullable
  public String M(@NotNull long key, @NotNull M element) {
    try {
      long nameKey = key ^ 0x4533552eedbaL;
      int nameChar = (int) (nameKey >>> 48);
      int nameShort = (int) (nameKey << 16 >>> 48);
      int nameInt = (int) (nameKey << 32 >>> 32);
      boolean flag = Ma.M();
      if (flag && element == null) {
        Object[] args = ArgPacker.pack(13);
        Method method = ArgPacker.resolveMethod(-6014899049919701285L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] args = ArgPacker.pack((char) nameChar, (short) nameShort, nameInt);
      Method method = ArgPacker.resolveMethod(-5963309778337840309L, key);
      try {
        return (String) method.invoke(element, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads one property of an fL element as text and formats it into a message; returns null when
   * the flag is clear, the key is positive and no text was found.
   */
  @Override
  @NlsSafe
  @Nullable
  public String f(@NotNull M element, long key) {
    try {
      long holderKey = key ^ 0x6462db388d87L;
      long propertyKey = key ^ 0x15822e044f6aL;
      long messageKey = key ^ 0x69ca020416aL;
      int flag = Ma.f() ? 1 : 0;
      if (flag == 0 && element == null) {
        Object[] args = ArgPacker.pack(14);
        Method method = ArgPacker.resolveMethod(-3810463574850143933L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String label;
      // With the flag set the cast is applied without the instanceof test.
      if (flag == 0 && !(element instanceof fL)) {
        label = null;
      } else {
        fL holder = (fL) element;
        Object[] args = ArgPacker.pack(holderKey);
        Method method = ArgPacker.resolveMethod(-3896043535263344711L, key);
        com.intellij.ide.f.M.MP properties;
        try {
          properties = (com.intellij.ide.f.M.MP) method.invoke(holder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // A new Mo object is created on each call and passed with propertyKey to the properties
        // object.
        args = ArgPacker.pack(propertyKey, new Mo());
        method = ArgPacker.resolveMethod(-3895979513095241026L, key);
        Object value;
        try {
          value = method.invoke(properties, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // toString is skipped only for a null value while the flag is clear.
        if (flag == 0 && value == null) {
          label = null;
        } else {
          label = value.toString();
        }

        // With the flag set and a non-negative key the property text is dropped and null is used
        // instead.
        if (key >= 0L && flag != 0) {
          label = null;
        }
      }

      String format = label;
      int count = flag;
      // Example with the flag clear, a positive key and a property text v: format becomes the
      // decoded table entry and params holds just v.
      if (key > 0L) {
        if (flag == 0) {
          if (format == null) {
            return null;
          }
          format = decryptString(-1447668150 - 27337, 1447668150 + 32085, (int) key);
        }
        count = 1;
      }

      // The array has count slots, which is one on the positive-key path, and slot 0 carries the
      // label.
      Object[] params = new Object[count];
      params[0] = label;
      Object[] args = ArgPacker.pack(messageKey, format, params);
      Method method = ArgPacker.resolveMethod(-3895527258830781688L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * When the filter check on the element passes, walks from a static lookup to a component, asks
   * it for a name for the session, then returns a formatted message; otherwise returns null.
   */
  @Override
  @Nullable
  public String M(@NotNull long key, @NotNull M element, @NotNull com.intellij.ide.f.t session) {
    try {
      long filterKey = key ^ 0x30c24356b177L;
      int filterChar = (int) (filterKey >>> 48);
      int filterShort = (int) (filterKey << 16 >>> 48);
      int filterInt = (int) (filterKey << 32 >>> 32);
      long serviceKey = key ^ 0x21d5b82efacaL;
      long componentKey = key ^ 0x75b7bf95323dL;
      long nameKey = key ^ 0x791020537fcbL;
      int nameChar = (int) (nameKey >>> 48);
      int nameShort = (int) (nameKey << 16 >>> 48);
      int nameInt = (int) (nameKey << 32 >>> 32);
      long messageKey = key ^ 0x5c7074791349L;
      // The element is checked for every key sign, with point 15; the session is checked only for
      // a non-negative key, with point 16.
      if (element == null) {
        Object[] args = ArgPacker.pack(15);
        Method method = ArgPacker.resolveMethod(-7404523077488039072L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object value = session;
      if (key >= 0L) {
        if (value == null) {
          Object[] args = ArgPacker.pack(16);
          Method method = ArgPacker.resolveMethod(-7404523077488039072L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // The argument shape, the element followed by three parts, matches matchesFilter, and its
        // Boolean replaces the session in value.
        Object[] args = ArgPacker.pack(element, (char) filterChar, (short) filterShort, filterInt);
        Method method = ArgPacker.resolveMethod(-7404818550202457053L, key);
        try {
          value = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      boolean matches = (Boolean) value;
      if (matches) {
        // The static call takes only serviceKey; each step's result is the receiver of the next
        // lookup.
        Object[] args = ArgPacker.pack(serviceKey);
        Method method = ArgPacker.resolveMethod(-7223087341041800611L, key);
        Object service;
        try {
          service = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        args = ArgPacker.pack(componentKey);
        method = ArgPacker.resolveMethod(-7263441223179175598L, key);
        Object component;
        try {
          component = method.invoke(service, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The name call receives the three name parts, the session, and false as its last
        // argument.
        args = ArgPacker.pack((char) nameChar, (short) nameShort, nameInt, session, false);
        method = ArgPacker.resolveMethod(-7264166168539957892L, key);
        String name;
        try {
          name = (String) method.invoke(component, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The message is formatted from a decoded table entry with an empty argument array.
        args = ArgPacker.pack(messageKey,
            decryptString(2112717330 - (char) -14225, -2112717330 - -(char) -16141, (int) key),
            new Object[]{});
        method = ArgPacker.resolveMethod(-7218403288745307861L, key);
        try {
          return (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds the message for a failed null check and throws the matching exception.
  private static void failWith(int point) {
    // The key is fixed here instead of passed in, so every string this method decodes uses the
    // same key bits.
    long key = 48995850631362L;
    boolean flag = Ma.M();
    String message;
    // Points 2 and 9 use one format string, and every other point uses another.
    switch (point) {
      case 2:
      case 9:
        message = decryptString(-1136245830 + -(char) -22558, 1136245830 + (char) -16561, (int) key);
        break;
      default:
        message = decryptString(-1136245830 + -(char) -22559, -1136245830 - 18998, (int) key);
    }

    // With the flag set the array has two slots for points 2 and 9 and three for every other
    // point.
    int size = point;
    if (flag) {
      switch (point) {
        case 2:
        case 9:
          size = 2;
          break;
        default:
          size = 3;
      }
    }

    // Trace for point 9 with the flag set: the first format string, a two-slot array, slot 0 from
    // the 2 and 9 group, slot 1 from case 9, slot 2 untouched, then an IllegalStateException.
    // Point 0 instead gets three default entries and an IllegalArgumentException.
    Object[] params = new Object[size];
    // Slot 0 gets an entry chosen by group: 1 and 3; 2 and 9; 4 to 7 with 15; 8 with 10 to 14; 16
    // alone; and a default for the rest, such as 0.
    if (flag) {
      switch (point) {
        case 1:
        case 3:
          params[0] = decryptString(-1136245830 + -(char) -22560, 1136245830 + 20476, (int) key);
          break;
        case 2:
        case 9:
          params[0] = decryptString(-1136245830 + -(char) -22563, 1136245830 + 26777, (int) key);
          break;
        case 4:
        case 5:
        case 6:
        case 7:
        case 15:
          params[0] = decryptString(-1136245830 + -(char) -22562, -1136245830 + -(char) -28951, (int) key);
          break;
        case 8:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
          params[0] = decryptString(-1136245830 + -(char) -22565, -1136245830 + -(char) -28704, (int) key);
          break;
        case 16:
          params[0] = decryptString(-1136245830 + -(char) -22564, -1136245830 - 19668, (int) key);
          break;
        default:
          params[0] = decryptString(-1136245830 + -(char) -22561, -1136245830 + -(char) -22956, (int) key);
      }
    }

    // without the flag each later entry overwrites the earlier ones
    switch (point) {
      // With the flag set each case breaks after its own assignment, so slot 1 holds one entry for
      // point 2, one for 9 and one shared by every other point.
      default:
        params[1] = decryptString(-1136245830 + -(char) -22535, -1136245830 + -(char) -31895, (int) key);
        if (flag) {
          break;
        }
      case 2:
        params[1] = decryptString(-1136245830 + -(char) -22534, -1136245830 - 24793, (int) key);
        if (flag) {
          break;
        }
      case 9:
        params[1] = decryptString(-1136245830 + -(char) -22537, -1136245830 + -(char) -24112, (int) key);
    }

    // With the flag set, points 2 and 9 break before touching slot 2, which their two-slot array
    // lacks; points 1 and 3 to 14 each get their own entry, 15 and 16 share one, and unlisted
    // points such as 0 take the default.
    switch (point) {
      default:
        params[2] = decryptString(-1136245830 + -(char) -22536, 1136245830 + 25695, (int) key);
        if (flag) {
          break;
        }
      case 1:
        params[2] = decryptString(-1136245830 + -(char) -22539, -1136245830 + -(char) -24562, (int) key);
        if (flag) {
          break;
        }
      case 2:
      case 9:
        if (flag) {
          break;
        }
      case 3:
        params[2] = decryptString(-1136245830 + -(char) -22538, -1136245830 - 32088, (int) key);
        if (flag) {
          break;
        }
      case 4:
        params[2] = decryptString(-1136245830 + -(char) -22541, -1136245830 - 17370, (int) key);
        if (flag) {
          break;
        }
      case 5:
        params[2] = decryptString(-1136245830 + -(char) -22540, 1136245830 + (char) -22306, (int) key);
        if (flag) {
          break;
        }
      case 6:
        params[2] = decryptString(-1136245830 + -(char) -22543, -1136245830 - 31722, (int) key);
        if (flag) {
          break;
        }
      case 7:
        params[2] = decryptString(-1136245830 + -(char) -22542, 1136245830 + (char) -31685, (int) key);
        if (flag) {
          break;
        }
      case 8:
        params[2] = decryptString(-1136245830 + -(char) -22545, 1136245830 + 29469, (int) key);
        if (flag) {
          break;
        }
      case 10:
        params[2] = decryptString(-1136245830 + -(char) -22544, -1136245830 + -(char) -30951, (int) key);
        if (flag) {
          break;
        }
      case 11:
        params[2] = decryptString(-1136245830 + -(char) -22547, -1136245830 - 26317, (int) key);
        if (flag) {
          break;
        }
      case 12:
        params[2] = decryptString(-1136245830 + -(char) -22546, -1136245830 - 26657, (int) key);
        if (flag) {
          break;
        }
      case 13:
        params[2] = decryptString(-1136245830 + -(char) -22549, 1136245830 + (char) -22736, (int) key);
        if (flag) {
          break;
        }
      case 14:
        params[2] = decryptString(-1136245830 + -(char) -22548, -1136245830 + -(char) -23975, (int) key);
        if (flag) {
          break;
        }
      case 15:
      case 16:
        params[2] = decryptString(-1136245830 + -(char) -22583, -1136245830 - 24994, (int) key);
    }

    // String.format fills the format's placeholders from params; the Formatter ignores extra
    // entries.
    String format = String.format(message, params);
    RuntimeException error;
    // Points 2 and 9 become IllegalStateException and every other point IllegalArgumentException;
    // the method never returns normally.
    switch (point) {
      case 2:
      case 9:
        error = new IllegalStateException(format);
        break;
      default:
        error = new IllegalArgumentException(format);
    }
    throw error;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decryptString(int id, int seed, int key) {
    // The slot comes from the low 16 bits of id XOR key XOR 0x2313, and that same slot is used for
    // both the encoded and the cached text.
    int index = (id ^ key ^ 0x2313) & 0xffff;
    // Decoding happens once per slot: later calls for the same slot return the cached string
    // whatever seed and key they pass.
    if (decodedStrings[index] == null) {
      // toCharArray returns a fresh copy, so decoding in place leaves the stored encoded text
      // unchanged.
      char[] raw = strings[index].toCharArray();
      int signature;

      signatureLookup:
      switch (raw[0] & 255) {
        case 0:
          signature = 209;
          break;
        case 1:
          signature = 17;
          break;
        case 2:
          signature = 158;
          break;
        case 3:
          signature = 80;
          break;
        case 4:
          signature = 252;
          break;
        case 5:
          signature = 61;
          break;
        case 6:
          signature = 100;
          break;
        case 7:
          signature = 13;
          break;
        case 8:
          signature = 225;
          break;
        case 9:
          signature = 19;
          break;
        case 10:
          signature = 72;
          break;
        case 11:
          signature = 48;
          break;
        case 12:
          signature = 169;
          break;
        case 13:
          signature = 84;
          break;
        case 14:
          signature = 197;
          break;
        case 15:
          signature = 230;
          break;
        case 16:
          signature = 121;
          break;
        case 17:
          signature = 180;
          break;
        case 18:
          signature = 16;
          break;
        case 19:
          signature = 229;
          break;
        case 20:
          signature = 103;
          break;
        case 21:
          signature = 92;
          break;
        case 22:
          signature = 207;
          break;
        case 23:
          signature = 239;
          break;
        case 24:
          signature = 187;
          break;
        case 25:
          signature = 78;
          break;
        case 26:
          signature = 56;
          break;
        case 27:
          signature = 162;
          break;
        case 28:
          signature = 146;
          break;
        case 29:
          signature = 190;
          break;
        case 30:
          signature = 138;
          break;
        case 31:
          signature = 1;
          break;
        case 32:
          signature = 43;
          break;
        case 33:
          signature = 220;
          break;
        case 34:
          signature = 212;
          break;
        case 35:
          signature = 232;
          break;
        case 36:
          signature = 21;
          break;
        case 37:
          signature = 114;
          break;
        case 38:
          signature = 223;
          break;
        case 39:
          signature = 118;
          break;
        case 40:
          signature = 238;
          break;
        case 41:
          signature = 141;
          break;
        case 42:
          signature = 214;
          break;
        case 43:
          signature = 163;
          break;
        case 44:
          signature = 85;
          break;
        case 45:
          signature = 115;
          break;
        case 46:
          signature = 25;
          break;
        case 47:
          signature = 165;
          break;
        case 48:
          signature = 167;
          break;
        case 49:
          signature = 210;
          break;
        case 50:
          signature = 26;
          break;
        case 51:
          signature = 62;
          break;
        case 52:
          signature = 198;
          break;
        case 53:
          signature = 79;
          break;
        case 54:
          signature = 147;
          break;
        case 55:
          signature = 126;
          break;
        case 56:
          signature = 208;
          break;
        case 57:
          signature = 150;
          break;
        case 58:
          signature = 53;
          break;
        case 59:
          signature = 219;
          break;
        case 60:
          signature = 203;
          break;
        case 61:
          signature = 168;
          break;
        case 62:
          signature = 22;
          break;
        case 63:
          signature = 133;
          break;
        case 64:
          signature = 30;
          break;
        case 65:
          signature = 122;
          break;
        case 66:
          signature = 157;
          break;
        case 67:
          signature = 37;
          break;
        case 68:
          signature = 213;
          break;
        case 69:
          signature = 82;
          break;
        case 70:
          signature = 127;
          break;
        case 71:
          signature = 68;
          break;
        case 72:
          signature = 90;
          break;
        case 73:
          signature = 88;
          break;
        case 74:
          signature = 255;
          break;
        case 75:
          signature = 237;
          break;
        case 76:
          signature = 96;
          break;
        case 77:
          signature = 111;
          break;
        case 78:
          signature = 152;
          break;
        case 79:
          signature = 51;
          break;
        case 80:
          signature = 253;
          break;
        case 81:
          signature = 46;
          break;
        case 82:
          signature = 218;
          break;
        case 83:
          signature = 201;
          break;
        case 84:
          signature = 120;
          break;
        case 85:
          signature = 224;
          break;
        case 86:
          signature = 108;
          break;
        case 87:
          signature = 247;
          break;
        case 88:
          signature = 10;
          break;
        case 89:
          signature = 222;
          break;
        case 90:
          signature = 15;
          break;
        case 91:
          signature = 64;
          break;
        case 92:
          signature = 166;
          break;
        case 93:
          signature = 194;
          break;
        case 94:
          signature = 153;
          break;
        case 95:
          signature = 81;
          break;
        case 96:
          signature = 250;
          break;
        case 97:
          signature = 221;
          break;
        case 98:
          signature = 113;
          break;
        case 99:
          signature = 140;
          break;
        case 100:
          signature = 59;
          break;
        case 101:
          signature = 107;
          break;
        case 102:
          signature = 193;
          break;
        case 103:
          signature = 102;
          break;
        case 104:
          signature = 202;
          break;
        case 105:
          signature = 110;
          break;
        case 106:
          signature = 139;
          break;
        case 107:
          signature = 251;
          break;
        case 108:
          signature = 240;
          break;
        case 109:
          signature = 32;
          break;
        case 110:
          signature = 45;
          break;
        case 111:
          signature = 71;
          break;
        case 112:
          signature = 172;
          break;
        case 113:
          signature = 184;
          break;
        case 114:
          signature = 148;
          break;
        case 115:
          signature = 248;
          break;
        case 116:
          signature = 143;
          break;
        case 117:
          signature = 124;
          break;
        case 118:
          signature = 36;
          break;
        case 119:
          signature = 9;
          break;
        case 120:
          signature = 42;
          break;
        case 121:
          signature = 2;
          break;
        case 122:
          signature = 211;
          break;
        case 123:
          signature = 89;
          break;
        case 124:
          signature = 20;
          break;
        case 125:
          signature = 233;
          break;
        case 126:
          signature = 83;
          break;
        case 127:
          signature = 76;
          break;
        case 128:
          signature = 8;
          break;
        case 129:
          signature = 28;
          break;
        case 130:
          signature = 74;
          break;
        case 131:
          signature = 159;
          break;
        case 132:
          signature = 123;
          break;
        case 133:
          signature = 128;
          break;
        case 134:
          signature = 109;
          break;
        case 135:
          signature = 104;
          break;
        case 136:
          signature = 93;
          break;
        case 137:
          signature = 129;
          break;
        case 138:
          signature = 156;
          break;
        case 139:
          signature = 160;
          break;
        case 140:
          signature = 182;
          break;
        case 141:
          signature = 6;
          break;
        case 142:
          signature = 227;
          break;
        case 143:
          signature = 137;
          break;
        case 144:
          signature = 186;
          break;
        case 145:
          signature = 11;
          break;
        case 146:
          signature = 50;
          break;
        case 147:
          signature = 58;
          break;
        case 148:
          signature = 173;
          break;
        case 149:
          signature = 66;
          break;
        case 150:
          signature = 73;
          break;
        case 151:
          signature = 40;
          break;
        case 152:
          signature = 176;
          break;
        case 153:
          signature = 119;
          break;
        case 154:
          signature = 142;
          break;
        case 155:
          signature = 217;
          break;
        case 156:
          signature = 105;
          break;
        case 157:
          signature = 34;
          break;
        case 158:
          signature = 205;
          break;
        case 159:
          signature = 12;
          break;
        case 160:
          signature = 87;
          break;
        case 161:
          signature = 154;
          break;
        case 162:
          signature = 236;
          break;
        case 163:
          signature = 55;
          break;
        case 164:
          signature = 47;
          break;
        case 165:
          signature = 149;
          break;
        case 166:
          signature = 57;
          break;
        case 167:
          signature = 69;
          break;
        case 168:
          signature = 54;
          break;
        case 169:
          signature = 95;
          break;
        case 170:
          signature = 145;
          break;
        case 171:
          signature = 206;
          break;
        case 172:
          signature = 196;
          break;
        case 173:
          signature = 24;
          break;
        case 174:
          signature = 135;
          break;
        case 175:
          signature = 204;
          break;
        case 176:
          signature = 3;
          break;
        case 177:
          signature = 199;
          break;
        case 178:
          signature = 216;
          break;
        case 179:
          signature = 101;
          break;
        case 180:
          signature = 29;
          break;
        case 181:
          signature = 228;
          break;
        case 182:
          signature = 235;
          break;
        case 183:
          signature = 177;
          break;
        case 184:
          signature = 243;
          break;
        case 185:
          signature = 91;
          break;
        case 186:
          signature = 195;
          break;
        case 187:
          signature = 188;
          break;
        case 188:
          signature = 192;
          break;
        case 189:
          signature = 97;
          break;
        case 190:
          signature = 170;
          break;
        case 191:
          signature = 144;
          break;
        case 192:
          signature = 136;
          break;
        case 193:
          signature = 242;
          break;
        case 194:
          signature = 7;
          break;
        case 195:
          signature = 231;
          break;
        case 196:
          signature = 49;
          break;
        case 197:
          signature = 60;
          break;
        case 198:
          signature = 77;
          break;
        case 199:
          signature = 249;
          break;
        case 200:
          signature = 117;
          break;
        case 201:
          signature = 181;
          break;
        default:
          // Values 202 to 254 are listed here, and the labeled break leaves both switches at once;
          // only 255 reaches the default.
          switch (raw[0] & 255) {
            case 202:
              signature = 132;
              break signatureLookup;
            case 203:
              signature = 98;
              break signatureLookup;
            case 204:
              signature = 5;
              break signatureLookup;
            case 205:
              signature = 254;
              break signatureLookup;
            case 206:
              signature = 33;
              break signatureLookup;
            case 207:
              signature = 23;
              break signatureLookup;
            case 208:
              signature = 179;
              break signatureLookup;
            case 209:
              signature = 0;
              break signatureLookup;
            case 210:
              signature = 63;
              break signatureLookup;
            case 211:
              signature = 174;
              break signatureLookup;
            case 212:
              signature = 75;
              break signatureLookup;
            case 213:
              signature = 67;
              break signatureLookup;
            case 214:
              signature = 94;
              break signatureLookup;
            case 215:
              signature = 175;
              break signatureLookup;
            case 216:
              signature = 245;
              break signatureLookup;
            case 217:
              signature = 226;
              break signatureLookup;
            case 218:
              signature = 178;
              break signatureLookup;
            case 219:
              signature = 131;
              break signatureLookup;
            case 220:
              signature = 38;
              break signatureLookup;
            case 221:
              signature = 183;
              break signatureLookup;
            case 222:
              signature = 130;
              break signatureLookup;
            case 223:
              signature = 246;
              break signatureLookup;
            case 224:
              signature = 134;
              break signatureLookup;
            case 225:
              signature = 191;
              break signatureLookup;
            case 226:
              signature = 70;
              break signatureLookup;
            case 227:
              signature = 151;
              break signatureLookup;
            case 228:
              signature = 116;
              break signatureLookup;
            case 229:
              signature = 215;
              break signatureLookup;
            case 230:
              signature = 99;
              break signatureLookup;
            case 231:
              signature = 234;
              break signatureLookup;
            case 232:
              signature = 52;
              break signatureLookup;
            case 233:
              signature = 185;
              break signatureLookup;
            case 234:
              signature = 200;
              break signatureLookup;
            case 235:
              signature = 189;
              break signatureLookup;
            case 236:
              signature = 35;
              break signatureLookup;
            case 237:
              signature = 164;
              break signatureLookup;
            case 238:
              signature = 241;
              break signatureLookup;
            case 239:
              signature = 27;
              break signatureLookup;
            case 240:
              signature = 31;
              break signatureLookup;
            case 241:
              signature = 155;
              break signatureLookup;
            case 242:
              signature = 171;
              break signatureLookup;
            case 243:
              signature = 44;
              break signatureLookup;
            case 244:
              signature = 125;
              break signatureLookup;
            case 245:
              signature = 106;
              break signatureLookup;
            case 246:
              signature = 39;
              break signatureLookup;
            case 247:
              signature = 14;
              break signatureLookup;
            case 248:
              signature = 41;
              break signatureLookup;
            case 249:
              signature = 65;
              break signatureLookup;
            case 250:
              signature = 112;
              break signatureLookup;
            case 251:
              signature = 161;
              break signatureLookup;
            case 252:
              signature = 244;
              break signatureLookup;
            case 253:
              signature = 4;
              break signatureLookup;
            case 254:
              signature = 18;
              break signatureLookup;
            default:
              signature = 86;
              break signatureLookup;
          }
      }

      // mask mixes the seed with the key; its low byte and its second byte each become a starting
      // value after the table value is subtracted modulo 256.
      int mask = seed ^ key;
      int key1 = (mask & 255) - signature;
      // Example: a low byte of 10 with a table value of 20 gives -10, corrected to 246, so both
      // starting values stay within 0 to 255.
      if (key1 < 0) {
        key1 += 256;
      }

      int key2 = ((mask & '\uffff') >>> 8) - signature;
      if (key2 < 0) {
        key2 += 256;
      }

      // Even positions use the first running value and odd positions the second, so the two
      // streams advance independently.
      for (int i = 0; i < raw.length; ++i) {
        if (i % 2 == 0) {
          raw[i] ^= (char) key1;
          // For a value under 256 this shift pair acts as an 8-bit rotate right by 3 once the &
          // 255 below drops the high bits; for example 1 becomes 32, and 8 becomes 257 and then 1.
          key1 = key1 >>> 3 | key1 << 5;
          // The next value depends on the character just decoded, so each position's result feeds
          // the following position of the same parity.
          key1 = (key1 ^ raw[i]) & 255;
        } else {
          raw[i] ^= (char) key2;
          key2 = key2 >>> 3 | key2 << 5;
          key2 = (key2 ^ raw[i]) & 255;
        }
      }

      // Interning makes every lookup of the same text share one String instance; the slot write is
      // what later calls test.
      decodedStrings[index] = (new String(raw)).intern();
    }

    return decodedStrings[index];
  }

  /**
   * The cast to E is unchecked and erased, so any Throwable, checked ones included, is rethrown as
   * is; the RuntimeException return type only lets callers write throw sneakyThrow(t) so that the
   * compiler sees the path end.
   */
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
    throw (E) t;
  }

  // Decodes the packed string table: length-prefixed chunks, the first part with salt 64, the second with salt 81.
  static {
    // The table has 33 slots, and count advances by one per decoded chunk across both parts.
    String[] decoded = new String[33];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk of the first part is 24 characters long; the second part starts with a
    // length of 12.
    char chunkLength = '\u0018';
    // Starting at -1 lets the ++offset at the top of the loop land on 0 for the first chunk and
    // step past each length character for later ones.
    int offset = -1;
    int salt = 64;
    boolean lastPart = false;

    while (true) {
      ++offset;
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mix;
        // Each character is XORed with salt XOR a value that cycles every seven positions, so
        // index 7 reuses the value for index 0.
        switch (index % 7) {
          case 0:
            mix = 93;
            break;
          case 1:
            mix = 33;
            break;
          case 2:
            mix = 102;
            break;
          case 3:
            mix = 5;
            break;
          case 4:
            mix = 13;
            break;
          case 5:
            mix = 88;
            break;
          default:
            mix = 69;
        }

        chunk[index] = (char) (chunk[index] ^ (salt ^ mix));
        ++index;
      } while (index < chunk.length);

      decoded[count++] = new String(chunk).intern();
      // Worked example: the first chunk covers positions 0 to 23, offset becomes 24, the character
      // there gives the next length, and the next ++offset moves past it to 25.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }

      // lastPart is set only once the first part is used up, so the loop runs through two parts
      // and then stops.
      if (lastPart) {
        break;
      }

      // Switching parts resets offset to -1 and changes salt to 81 and the initial length; count
      // keeps running, so the second part's strings follow the first's in the table.
      packed = "";
      packedLength = "".length();
      chunkLength = '\f';
      offset = -1;
      salt = 81;
      lastPart = true;
    }

    // The cache starts empty with the same 33 slots, so each entry is decoded lazily on first use.
    strings = decoded;
    decodedStrings = new String[33];
  }
}
