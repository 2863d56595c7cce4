// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util;

/** Processes a value; false stops. */
@FunctionalInterface
public interface Processor<T> {
  boolean process(T t);
}
