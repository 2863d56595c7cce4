/*
 * A checked exception carrying only a message, plus two static flags: checksDisabled starts false
 * and enabled starts true, neither with a setter.
 */
package com.jetbrains.beanreflect;

public class CryptoException extends Exception {
  private static boolean checksDisabled;
  private static boolean enabled = true;

  public CryptoException(String message) {
    super(message);
  }

  public static boolean checksDisabled() {
    return checksDisabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }
}
