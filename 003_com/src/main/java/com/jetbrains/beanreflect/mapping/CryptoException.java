package com.jetbrains.beanreflect.mapping;

/**
 * Failure of a response's signature check; also holds the flow flag that {@link ResponseMapper} reads.
 */
public class CryptoException extends Exception {
  private static boolean enabled = true;

  public CryptoException(String message) {
    super(message);
  }

  public static boolean isEnabled() {
    return enabled;
  }
}
