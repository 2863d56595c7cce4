package com.jetbrains.beanreflect;

/**
 * Flow flags that {@link BeanPropertyCache} reads on entry to its methods.
 */
public final class RuntimeFlags {
  private static boolean bypassed;
  private static boolean lookupEnabled = true;

  public static boolean isBypassed() {
    return bypassed;
  }

  public static boolean isLookupEnabled() {
    return lookupEnabled;
  }
}
