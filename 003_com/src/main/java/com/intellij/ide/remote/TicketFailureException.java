package com.intellij.ide.remote;

/** The licence server could not hand out a ticket; another request may get one. */
public class TicketFailureException extends ProcessingException {
  public TicketFailureException(String message) {
    super(message);
  }
}
