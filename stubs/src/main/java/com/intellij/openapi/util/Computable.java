// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util;

/** Computes a value. */
@FunctionalInterface
public interface Computable<T> {
  T compute();
}
