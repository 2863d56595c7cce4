package com.intellij.ide.remote;

/** A licence check step failed; the message says why. */
public class ProcessingException extends Exception {
  public ProcessingException(String message) {
    super(message);
  }
}
