/*
 * Keeps the last int array passed to touch in a static field.
 */
package com.intellij.ide.account;

public class ApplicationContext {
  private static int[] state;

  public static void touch(int[] value) {
    state = value;
  }
}
