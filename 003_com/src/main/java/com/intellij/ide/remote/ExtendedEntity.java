/*
 * Base of the floating licence client, a managed channel of tickets. It keeps the product's info
 * source, the server URL and the runtime flags, and leaves getting, prolonging and releasing
 * tickets to subclasses.
 */
package com.intellij.ide.remote;

import com.intellij.ide.licensing.ApplicationInfoSource;

import java.util.function.Consumer;

/** The floating licence client's base: the product's info source, the licence server it asks, the runtime flags. */
public abstract class ExtendedEntity implements ManagedChannel<Ticket> {
  protected final ApplicationInfoSource info;
  protected final String serverUrl;
  protected final RuntimeFlags flags;

  protected ExtendedEntity(ApplicationInfoSource info, long key, String serverUrl, RuntimeFlags flags) {
    this.info = info;
    this.serverUrl = serverUrl;
    this.flags = flags;
  }

  protected abstract String getSessionKey(char charPart, short shortPart, int intPart);

  protected abstract TicketState requestFloatingTicket(char charPart, short shortPart, int intPart, Ticket ticket);

  /**
   * Releases the ticket with the given key on the given server and answers with a boolean outcome.
   */
  protected abstract boolean releaseTicket(long seed, String serverUrl, String ticketKey);

  /**
   * Fetches a ticket from the server. A demand to sign in comes as TicketAuthException, an
   * unreachable or failing server as TicketServerException, and a failed signature check as
   * VerificationException.
   */
  protected abstract Ticket obtainTicket(long seed, String serverUrl, Consumer consumer)
          throws TicketException, TicketAuthException, TicketServerException, VerificationException;
}
