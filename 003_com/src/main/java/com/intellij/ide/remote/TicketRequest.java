package com.intellij.ide.remote;

/** A prolong request for one ticket of the floating ticket client. */
public class TicketRequest {
  final FloatingTicketClient client;
  final String ticketName;
  final Ticket ticket;

  TicketRequest(FloatingTicketClient client, char charPart, String ticketName, Ticket ticket, short shortPart, int intPart) {
    this.client = client;
    this.ticketName = ticketName;
    this.ticket = ticket;
  }
}
