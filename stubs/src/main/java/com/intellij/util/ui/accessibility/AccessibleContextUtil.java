// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.ui.accessibility;

public final class AccessibleContextUtil {
  /** Joins two texts for a screen reader with the separator, leaving out an empty one. */
  public static String combineAccessibleStrings(String first, String separator, String second) {
    if (first == null || first.isEmpty()) return second;
    if (second == null || second.isEmpty()) return first;
    return first + separator + second;
  }
}
