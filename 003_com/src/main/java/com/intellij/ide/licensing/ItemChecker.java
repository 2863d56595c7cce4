package com.intellij.ide.licensing;

@FunctionalInterface
public interface ItemChecker {
  boolean check(Object item);
}
