package com.intellij.ide.remote;

/** A licence server refused a ticket. */
public class TicketException extends ProcessingException {
  public TicketException(String message) {
    super(message);
  }
}
