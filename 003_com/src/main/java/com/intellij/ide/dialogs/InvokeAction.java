/*
 * A dumb-aware IDE action that takes its text from a bundle key decoded once in a static
 * initializer, and passes its click on through reflection. When performed, it reads the value that
 * a resolved field holds on this action. It packs an argument array and resolves a method, all
 * from fixed long keys, then invokes that method on the field's value. Any failure, including an
 * exception thrown by the invoked method, is rethrown unchecked and unwrapped.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.frontend.ui.CardHost;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class InvokeAction extends DumbAwareAction {
  private final CardHost target;

  /**
   * The text is looked up in IdeBundle under messageKey with no format arguments. This works
   * because the static block sets messageKey before any constructor can run.
   */
  InvokeAction(long key, CardHost target) {
    super(IdeBundle.message(messageKey, new Object[0]));
    this.target = target;
  }

  @Override
  public void actionPerformed(AnActionEvent event) {
    try {
      long key = 131881367388571L;
      // The argument key is derived from the base key by XOR, so all three lookups hang off the
      // same base value.
      long argumentsKey = key ^ 0x568742c6a187L;
      // The receiver, the arguments and the method are resolved through keyed reflection lookups
      Object invoker = ArgPacker.resolveField(4942332968108492041L, key).get(this);
      Object[] arguments = ArgPacker.pack(argumentsKey);
      Method method = ArgPacker.resolveMethod(4988640271759059410L, key);
      try {
        method.invoke(invoker, arguments);
        return;
      } catch (InvocationTargetException invocationException) {
        // Unwraps the reflection wrapper so callers see the invoked method's own exception, not
        // InvocationTargetException.
        throw invocationException.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to the inferred type parameter lets a checked Throwable escape without being declared
   * or wrapped. The method never returns normally; its return type only lets the caller write
   * throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String messageKey;
  // Decodes the bundle key of the action text
  static {
    char[] source = "".toCharArray();
    int length = source.length;
    int index = 0;
    int limit = length;
    char[] chars = source;
    int seed = 110;
    int state;
    // State 0 transforms one character and state 1 checks whether every character has been
    // processed. An input of zero or one characters starts in state 1.
    if (length <= 1) {
      state = 0;
    } else {
      state = 1;
    }
    while (true) {
      if (state == 0) {
        int currentSeed = seed;
        char[] currentChars = chars;
        int position = index;
        while (true) {
          char[] targetChars = currentChars;
          int targetPosition = position;
          int mixSeed = currentSeed;
          char current = currentChars[position];
          int mask;
          // The mask cycles over seven values by character position and is XORed with the fixed
          // seed before being applied.
          switch (index % 7) {
            case 0: {
              mask = 83;
              break;
            }
            case 1: {
              mask = 110;
              break;
            }
            case 2: {
              mask = 60;
              break;
            }
            case 3: {
              mask = 59;
              break;
            }
            case 4: {
              mask = 25;
              break;
            }
            case 5: {
              mask = 97;
              break;
            }
            default: {
              mask = 38;
            }
          }
          targetChars[targetPosition] = (char) (current ^ (mixSeed ^ mask));
          index++;
          // seed is never reassigned from its nonzero start, so this inner loop always stops after
          // one character and hands control back to the length check.
          if (seed == 0) {
            currentSeed = seed;
            currentChars = chars;
            position = seed;
          } else {
            break;
          }
        }
        state = 1;
        continue;
      }
      int currentLimit = limit;
      char[] unusedChars = chars;
      int unusedSeed = seed;
      limit = currentLimit;
      if (currentLimit <= index) {
        // Once index reaches the length, the characters are interned and stored as the key.
        String decoded = new String(chars).intern();
        int finalLimit = limit;
        messageKey = decoded;
        break;
      }
      state = 0;
    }
  }
}
