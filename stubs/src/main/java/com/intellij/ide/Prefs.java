// Stand-in for the host platform: its application preferences (here held in memory for the run).
package com.intellij.ide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Prefs {
  private static final Map<String, Object> values = new ConcurrentHashMap<>();

  private Prefs() {
  }

  public static byte[] getByteArray(String key, byte[] defaultValue) {
    Object value = values.get(key);
    return value instanceof byte[] bytes ? bytes : defaultValue;
  }

  public static long getLong(String key, long defaultValue) {
    Object value = values.get(key);
    return value instanceof Long number ? number : defaultValue;
  }

  public static void putLong(String key, long value) {
    values.put(key, value);
  }

  public static void remove(String key) {
    values.remove(key);
  }
}
