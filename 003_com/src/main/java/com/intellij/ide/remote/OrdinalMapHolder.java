package com.intellij.ide.remote;

import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds a table that maps {@link OS} ordinals to case numbers.
 * The enum values and constants are resolved reflectively.
 */
class OrdinalMapHolder {
  static {
    try {
      long key = 107116403931639L;
      Object[] args = ArgPacker.pack();
      Method valuesMethod = ArgPacker.resolveMethod(-4804838184260223911L, key);
      OS[] kinds;
      try {
        kinds = (OS[])valuesMethod.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        // The cause itself, not the reflection wrapper, goes on to the outer handler.
        throw e.getTargetException();
      }
      // One slot per OS value, so any ordinal is a valid index; a slot stays 0 unless set below.
      ordinalMap = new int[kinds.length];
      // NoSuchFieldError is ignored, so a constant missing at runtime leaves its slot at 0 and the
      // other cases are still mapped.
      try {
        ((int[])ArgPacker.resolveField(-5167184317604545801L, key).get(null))[((OS)ArgPacker.resolveField(-5158875769952713011L,
          key).get(null)).ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored) {
      }
      try {
        ((int[])ArgPacker.resolveField(-5167184317604545801L, key).get(null))[((OS)ArgPacker.resolveField(-4919672948112417470L,
          key).get(null)).ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored) {
      }
      try {
        ((int[])ArgPacker.resolveField(-5167184317604545801L, key).get(null))[((OS)ArgPacker.resolveField(-5170115207713403561L,
          key).get(null)).ordinal()] = 3;
      }
      catch (NoSuchFieldError ignored) {
      }
    }
    catch (Throwable thrown) {
      // Any failure, checked ones included, leaves this initializer unchecked, so the class fails
      // to initialize.
      throw rethrow(thrown);
    }
  }

  static final int[] ordinalMap;

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
