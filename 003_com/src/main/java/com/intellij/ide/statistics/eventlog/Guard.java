/*
 * Holds a static int array that starts empty rather than null; store() replaces it wholesale.
 */
package com.intellij.ide.statistics.eventlog;

final class Guard {
  private static int[] token = new int[0];

  static int[] token() {
    return token;
  }

  static void store(int[] value) {
    token = value;
  }
}
