// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util;

public final class SystemInfo {
  public static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");
}
