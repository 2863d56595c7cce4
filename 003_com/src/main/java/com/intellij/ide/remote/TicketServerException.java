package com.intellij.ide.remote;

/** A licence server could not be reached or answered with an error. */
public class TicketServerException extends Exception {
  final String details;

  public TicketServerException(String message) {
    this(message, null);
  }

  public TicketServerException(String message, String details) {
    super(message);
    this.details = details;
  }
}
