package com.intellij.ide.remote;

/** A licence server's answer failed its signature check. */
public class VerificationException extends Exception {
  public VerificationException() {
  }

  public VerificationException(String message) {
    super(message);
  }
}
