// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Opens addresses in the browser; the example host has none, so it keeps them in order. */
public final class BrowserUtil {
  public static final List<String> opened = new CopyOnWriteArrayList<>();

  public static void browse(String url) {
    opened.add(url);
  }
}
