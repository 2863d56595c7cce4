// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util;

/** Takes a value. */
@FunctionalInterface
public interface Consumer<T> {
  void consume(T t);
}
