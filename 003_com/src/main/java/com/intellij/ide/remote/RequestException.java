package com.intellij.ide.remote;

/** A ticket request could not be made. */
public class RequestException extends Exception {
  public RequestException(String message) {
    super(message);
  }
}
