package com.intellij.ide.remote;

import org.jetbrains.annotations.Nullable;

/** Reads the value of the top-level property its target matches; the text given is the value when none matches. */
final class ReadRequest implements JsonHandler {
  private final InvokeTarget target;
  private String value;
  /**
   * Count of entered containers not yet released; 1 means the document's top level.
   */
  private int depth;

  ReadRequest(String text, char keyHigh, short keyMiddle, int keyLow, InvokeTarget target) {
    this.value = text;
    this.target = target;
  }

  @Override
  public boolean tryEnter(@Nullable String name, long key) {
    // Accepts only the outermost container. Nested ones get false so they are skipped, yet depth
    // still counts them and release brings it back down.
    return ++depth == 1;
  }

  @Override
  public boolean release(@Nullable String name, char keyHigh, short keyMiddle, int keyLow) {
    --depth;
    return true;
  }

  @Override
  public boolean invokeByName(@Nullable String name, String value, long key) {
    // Matches only at depth 1. The first match stores its value and returns false to stop the
    // read, so target "a" on {"a":"x"} yields "x".
    if (depth == 1 && name != null && target.matches(name)) {
      this.value = value;
      return false;
    }
    return true;
  }

  @Override
  public boolean checkAndIncrement(char keyHigh, short keyMiddle, @Nullable String name, int keyLow) {
    return false;
  }

  @Override
  public boolean checkAndDecrement(long key, @Nullable String name) {
    return true;
  }
}
