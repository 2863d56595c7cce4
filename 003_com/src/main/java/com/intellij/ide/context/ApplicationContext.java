/*
 * Keeps the last int array passed to verify in a static field.
 */
package com.intellij.ide.context;

public final class ApplicationContext {
  private static int[] state;

  public static void verify(int[] value) {
    state = value;
  }
}
