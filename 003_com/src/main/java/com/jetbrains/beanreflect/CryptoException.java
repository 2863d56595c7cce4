package com.jetbrains.beanreflect;

public class CryptoException extends Exception {
  private static boolean checksDisabled;

  public CryptoException(String message) {
    super(message);
  }

  public static boolean checksDisabled() {
    return checksDisabled;
  }
}
