/*
 * Checked exception with a message and a separate details text held in a private field.
 */
package com.intellij.ide.licensing;

public class SessionException extends Exception {
  private final String details;

  public SessionException(String message, String details, char keyHigh, short keyMid, int keyLow) {
    super(message);
    this.details = details;
  }
}
