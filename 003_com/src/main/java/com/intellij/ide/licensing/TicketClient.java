package com.intellij.ide.licensing;

import com.intellij.ide.remote.AsyncException;
import com.intellij.licensing.events.TicketListener;

/** A client holding a floating ticket: refreshes and checks it, tells listeners of it. */
public interface TicketClient {
  void refreshTicket(long seed);

  void checkTicket(long seed);

  void addListener(long seed, TicketListener listener) throws AsyncException;
}
