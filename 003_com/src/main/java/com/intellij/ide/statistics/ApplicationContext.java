/*
 * Exposes a static int array through sample(), which returns the field itself; it starts null.
 */
package com.intellij.ide.statistics;

public final class ApplicationContext {
  private static int[] sample;

  public static int[] sample() {
    return sample;
  }
}
