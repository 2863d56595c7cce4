package com.intellij.ide.remote;

/** The licence server could not be used. */
public class LicenseServerException extends ProcessingException {
  public LicenseServerException(String message) {
    super(message);
  }
}
