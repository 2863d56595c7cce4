package com.intellij.ide.remote;

/** The licence server turned the ticket request down. */
public class TicketRejectedException extends ProcessingException {
  public TicketRejectedException(String message) {
    super(message);
  }
}
