package com.intellij.ide.remote;

import org.jetbrains.annotations.Nullable;

/** Receives the events of a JSON document read by {@link JsonDispatcher}; false stops or skips. */
interface JsonHandler {
  boolean tryEnter(@Nullable String name, long key);

  boolean release(@Nullable String name, char keyHigh, short keyMiddle, int keyLow);

  boolean invokeByName(@Nullable String name, String value, long key);

  boolean checkAndIncrement(char keyHigh, short keyMiddle, @Nullable String name, int keyLow);

  boolean checkAndDecrement(long key, @Nullable String name);
}
