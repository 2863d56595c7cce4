// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util;

/** Maps a value to another. */
@FunctionalInterface
public interface Function<Param, Result> {
  Result fun(Param param);
}
