// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util;

/** The environment the IDE was started with. */
public final class EnvironmentUtil {
  public static String getValue(String name) {
    return System.getenv(name);
  }
}
