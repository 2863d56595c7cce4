package com.jetbrains.codeWithMe.certpath;

/** A signed payload (ticket) or its certificate path was refused. */
public class PayloadException extends Exception {
  public PayloadException(String message) {
    super(message);
  }

  public PayloadException(String message, Throwable cause) {
    super(message, cause);
  }
}
